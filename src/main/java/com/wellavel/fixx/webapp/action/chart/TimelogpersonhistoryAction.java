/*
 * Draws a pie chart of how much effort each person logged on one project between two dates. index
 * resolves the date bounds from the request strings. A blank or unparsable start becomes 30 days
 * before today, and a blank end becomes today. Then, for each user that TimeLogManager reports as
 * having time logs on the project, it adds one slice holding that user's effort between the
 * bounds. The dataset goes to SummaryChart, and the chart is written to the response at 300 by
 * 300.
 */
package com.wellavel.fixx.webapp.action.chart;

import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.utils.Day;
import com.wellavel.fixx.utils.chart.ChartOutput;
import com.wellavel.fixx.utils.chart.SummaryChart;

import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.util.DateUtil;
import org.syvetra.webapp.action.BaseAction;
import org.jfree.data.general.DefaultPieDataset;

public class TimelogpersonhistoryAction extends BaseAction {

    private TimeLogManager timeLogManager;
    private ProjectManager projectManager;

    private int project;
    private String startDate;
    private String endDate;

    public void setTimeLogManager(TimeLogManager timeLogManager) {
        this.timeLogManager = timeLogManager;
    }

    public void setProjectManager(ProjectManager projectManager) {
        this.projectManager = projectManager;
    }

    public HttpHeaders index() {
        Day dStartDate = null;
        Day dEndDate = null;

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

        // An unparsable end depends on the raw startDate string. If that string was given, even
        // blank or unparsable, dStartDate is already set and the end becomes 30 days after it.
        // Otherwise the end is today.
        if (endDate != null && endDate.length() > 0) {
            try {
                dEndDate = new Day(DateUtil.convertStringToDate(endDate));
            } catch (ParseException e) {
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

        DefaultPieDataset dataset = new DefaultPieDataset();

        // The int project is boxed into a Long for projectManager.get, which picks whose slices
        // appear. The effort queries take the int directly.
        for (User u : timeLogManager.getPeopleWithTimeLogs(projectManager.get(new Long(this.project)))) {
            // Slices are keyed "First L."; setValue replaces an existing key, so a name already
            // there gets the username added. Both bounds are the start of their day.
            String name = u.getFirstName() + " " + StringUtils.left(StringUtils.defaultString(u.getLastName()), 1) + ".";
            // Example: two users, Sam Ray and Sam Rowe, both give "Sam R."; the second one met
            // becomes "Sam R. (username)". A null last name leaves just the first name, a space
            // and a dot.
            if (dataset.getIndex(name) >= 0) {
                name += " (" + u.getUsername() + ")";
            }
            // Each slice's value is the user's effort on the project from the first instant of the
            // start day to the first instant of the end day.
            dataset.setValue(name, timeLogManager.getEffortForUser(this.project, u, new org.jfree.data.time.Day(dStartDate.getDayOfMonth(), dStartDate.getMonthNo(), dStartDate.getYear()).getStart(), new org.jfree.data.time.Day(dEndDate.getDayOfMonth(), dEndDate.getMonthNo(), dEndDate.getYear()).getStart()));
        }

        ChartOutput.output(getResponse(), SummaryChart.getPersonEffortChat(dataset), 300, 300);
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
