/*
 * Draws a line of the effort logged per day on one project, over a date range taken from request
 * parameters. index turns the startDate and endDate strings into Day bounds, with defaults when
 * they are blank or fail to parse. It then walks forward one day at a time, asks TimeLogManager
 * for that day's effort and plots the totals through SummaryChart. The chart is written straight
 * to the response, and the returned headers only carry status 200.
 */
package com.wellavel.fixx.webapp.action.chart;

import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.utils.Day;
import com.wellavel.fixx.utils.chart.ChartOutput;
import com.wellavel.fixx.utils.chart.SummaryChart;

import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.util.DateUtil;
import org.syvetra.webapp.action.BaseAction;
import org.jfree.data.time.TimeSeries;

public class TimeloghistoryAction extends BaseAction {

    private TimeLogManager timeLogManager;

    /**
     * These are filled from the request through the setters. project is passed as is to
     * getEffortForDate, and the two strings are parsed with DateUtil.convertStringToDate.
     */
    private int project;
    private String startDate;
    private String endDate;

    public void setTimeLogManager(TimeLogManager timeLogManager) {
        this.timeLogManager = timeLogManager;
    }

    public HttpHeaders index() {
        Day dStartDate = null;
        Day dEndDate = null;

        // A blank or unparsable start falls back to 30 days before today.
        if (startDate != null && startDate.length() > 0) {
            try {
                dStartDate = new Day(DateUtil.convertStringToDate(startDate));
            } catch (ParseException e) {
                dStartDate = new Day(new Date());
                dStartDate.subtractDays(30);
            }
        } else {
            dStartDate = new Day(new Date());
            dStartDate.subtractDays(30);
        }

        if (endDate != null && endDate.length() > 0) {
            try {
                dEndDate = new Day(DateUtil.convertStringToDate(endDate));
            } catch (ParseException e) {
                // This tests the raw startDate string, not whether it parsed. When it is present,
                // dStartDate is already set, parsed or defaulted, and an unparsable end becomes 30
                // days after it. With no startDate the end is today.
                if (startDate != null) {
                    dEndDate = new Day(dStartDate.getDate());
                    dEndDate.addDays(30);
                } else {
                    dEndDate = new Day(new Date());
                }
            }
        } else {
            dEndDate = new Day(new Date());
        }

        TimeSeries effortSeries = new TimeSeries("", org.jfree.data.time.Day.class);

        int loop = dEndDate.daysBetween(dStartDate);

        // dStartDate is advanced before each point, so the first point is the day after the start
        // bound. The loop runs as many times as daysBetween returns, and a count of zero or less
        // plots nothing.
        for (int i = 0; i < loop; i++) {
            dStartDate.addDays(1);

            // The point's period and the effort query use the same JFreeChart day, and getStart
            // gives its first instant.
            effortSeries.add(new org.jfree.data.time.Day(dStartDate.getDayOfMonth(), dStartDate.getMonthNo(), dStartDate.getYear()), timeLogManager.getEffortForDate(this.project, new org.jfree.data.time.Day(dStartDate.getDayOfMonth(), dStartDate.getMonthNo(), dStartDate.getYear()).getStart()));
        }

        // The chart is output at an explicit size of 275 by 120.
        ChartOutput.output(getResponse(), SummaryChart.getEffortHistoryChart(effortSeries), 275, 120);
        return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_OK);
    }

    public int getProject() {
        return project;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
