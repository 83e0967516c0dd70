/*
 * Draws a chart of issue activity across all users over the last eight days. index fills three
 * daily time series (created, resolved, updated) from ChangeLogManager queries that take no user.
 * Each query covers a one-day window stepping back from today. The series go to SummaryChart, and
 * ChartOutput writes the chart to the response. changeLogManager must be set through its setter
 * before index runs.
 */
package com.wellavel.fixx.webapp.action.chart;

import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.utils.Day;
import com.wellavel.fixx.utils.chart.ChartOutput;
import com.wellavel.fixx.utils.chart.SummaryChart;

import java.util.Date;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;
import org.jfree.data.time.TimeSeries;

public class SystemactivitysummaryAction extends BaseAction {
    private ChangeLogManager changeLogManager;

    public HttpHeaders index() {
        /*
           Get a list of the last days:
             today
             yesterday
             -2
             -3
             -4
             -5 etc
         */
        Date now = new Date();

        // Both bounds come from the same instant, and endDate is pushed one day ahead, so each
        // pair spans a single day. Shifting both by the same amount keeps that span.
        Day startDate = new Day(now);
        Day endDate = new Day(now);
        endDate.addDays(1);

        TimeSeries issuesCreated = new TimeSeries(getText("text.chart.issuescreated"), org.jfree.data.time.Day.class);
        TimeSeries issuesResolved = new TimeSeries(getText("text.chart.issuesresolved"), org.jfree.data.time.Day.class);
        TimeSeries issuesModified = new TimeSeries(getText("text.chart.issuesupdated"), org.jfree.data.time.Day.class);

        for (int i = 0; i < 8; i++) {
            // step back one day per iteration (the first iteration stays on today)
            endDate.subtractDays(i > 0 ? 1 : 0);
            startDate.subtractDays(i > 0 ? 1 : 0);

            // Each point is keyed by startDate's day, today first and the oldest last.
            // TimeSeries.add rejects a repeated period, so the eight days must stay distinct.
            issuesCreated.add(new org.jfree.data.time.Day(startDate.getDate()), changeLogManager.getLogsBetween(AuditableEvent.ISSUE_CREATED, startDate.getDate(), endDate.getDate()));
            issuesResolved.add(new org.jfree.data.time.Day(startDate.getDate()), changeLogManager.getLogsBetween(AuditableEvent.ISSUE_RESOLVED, startDate.getDate(), endDate.getDate()));
            issuesModified.add(new org.jfree.data.time.Day(startDate.getDate()), changeLogManager.getUpdatedIssuesBetween(startDate.getDate(), endDate.getDate()));
        }

        ChartOutput.output(getResponse(), SummaryChart.getActivitySummaryChart(issuesCreated, issuesResolved, issuesModified));
        return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_OK);
    }

    public void setChangeLogManager(ChangeLogManager changeLogManager) {
        this.changeLogManager = changeLogManager;
    }
}
