/*
 * Draws a chart of the current user's issue activity over the last eight days. index builds three
 * daily time series for issues created, resolved and updated. It fills them by asking
 * ChangeLogManager for the user's counts in one-day windows that step back from today, then hands
 * them to SummaryChart and streams the chart to the response through ChartOutput. changeLogManager
 * must be injected through its setter before index runs.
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

public class MyactivitysummaryAction extends BaseAction {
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

        // endDate is kept one day ahead of startDate, so every query spans from startDate to the
        // next day. The loop moves both together to keep that one-day gap.
        Day startDate = new Day(now);
        Day endDate = new Day(now);
        endDate.addDays(1);

        TimeSeries issuesCreated = new TimeSeries(getText("text.chart.issuescreated"), org.jfree.data.time.Day.class);
        TimeSeries issuesResolved = new TimeSeries(getText("text.chart.issuesresolved"), org.jfree.data.time.Day.class);
        TimeSeries issuesModified = new TimeSeries(getText("text.chart.issuesupdated"), org.jfree.data.time.Day.class);

        // Eight passes are made: the first stays on today and seven more step back, so the oldest
        // point is seven days before today.
        for (int i = 0; i < 8; i++) {
            // step back one day per iteration (the first iteration stays on today)
            endDate.subtractDays(i > 0 ? 1 : 0);
            startDate.subtractDays(i > 0 ? 1 : 0);

            // TimeSeries.add rejects a period already in the series, so each pass must land on a
            // different day. Every count here is limited to the current user.
            issuesCreated.add(new org.jfree.data.time.Day(startDate.getDate()), changeLogManager.getLogsBetween(this.getCurrentUser(), AuditableEvent.ISSUE_CREATED, startDate.getDate(), endDate.getDate()));
            issuesResolved.add(new org.jfree.data.time.Day(startDate.getDate()), changeLogManager.getLogsBetween(this.getCurrentUser(), AuditableEvent.ISSUE_RESOLVED, startDate.getDate(), endDate.getDate()));
            issuesModified.add(new org.jfree.data.time.Day(startDate.getDate()), changeLogManager.getUpdatedIssuesBetween(this.getCurrentUser(), startDate.getDate(), endDate.getDate()));
        }
        
        ChartOutput.output(getResponse(), SummaryChart.getActivitySummaryChart(issuesCreated, issuesResolved, issuesModified));
        return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_OK);
    }

    public void setChangeLogManager(ChangeLogManager changeLogManager) {
        this.changeLogManager = changeLogManager;
    }
}
