/*
 * Drives the iPhone pages as the administrator: a @Before step creates a project "Apollo" and an
 * issue "Crash" on its first sub-project, but only while the static issue path is still unset.
 * Each test then sends requests as method, path and name/value pairs, checks the JSP path that run
 * returns, and reads the action's state after the request. next() comes between two requests in
 * the same test.
 */
package com.wellavel.fixx.webapp.action.iphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.PagesTestCase;

/**
 * The iPhone pages: the dashboard views, an issue, its comments and time, adding a
 * comment and logging time (a wrong date refused).
 */
public class IphonePagesTest extends PagesTestCase {

    private static final String PAGES = "/WEB-INF/pages/iphone/";

    /**
     * Static, so it outlives the new test instance JUnit makes for each test; the setup posts run
     * only while it is null.
     */
    private static String issue;

    @Before
    public void makeIssue() throws Exception {
        loginAs("administrator");
        if (issue == null) {
            run("POST", "/admin/projects", "name", "Apollo", "owner_id", "1");
            ProjectService projects = bean("projectService");
            next();
            // Takes the first sub-project of the first listed project as the issue's sub-project.
            run("POST", "/issues", "title", "Crash", "frmIssueType.id", "1", "frmSubProject.id",
                    projects.getSubProjectsForProject(projects.getProjects().get(0)).get(0).getId().toString());
            // Builds the issue path from the id of the first listed issue; for example, id 7 gives
            // /iphone/issues/7.
            issue = "/iphone/issues/" + ((IssueService) bean("issueService")).getAllIssues().get(0).getId();
            next();
        }
    }

    @Test
    public void aDashboardViewHasItsPage() throws Exception {
        assertEquals(PAGES + "dashboard-index.jsp", run("GET", "/iphone/dashboard"));
        next();
        assertEquals(PAGES + "dashboard-activity.jsp", run("GET", "/iphone/dashboard", "view", "activity"));
    }

    @Test
    public void anIssueItsCommentsAndTimeAreShownAndAdded() throws Exception {
        assertEquals(PAGES + "issues-edit.jsp", run("GET", issue));

        next();
        assertEquals(PAGES + "issues-comments.jsp", run("POST", issue + "/addComment", "frmComment.text", "Seen on the phone"));
        assertEquals("Seen on the phone", ((IssuesAction) action()).getIssuesComments().get(0).getText());

        next();
        assertEquals(PAGES + "issues-time.jsp", run("GET", issue + "/time"));
        assertNotNull(((IssuesAction) action()).getFrmTimeLog().getCreatedAt());

        // Today's date in the day/month/year form the time form takes, so this entry passes the
        // date check.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        next();
        run("POST", issue + "/logTime", "frmTimeLog_createdAt", today, "frmTimeLog_effort", "0:45", "frmTimeLog.createdBy.id", "1");
        // "0:45" is 45 minutes, which is 45/60 = 0.75 hours.
        assertEquals(0.75f, ((IssuesAction) action()).getTimeLogList().get(0).getEffort(), 0.001f);

        next();
        // 31 February does not exist, so the log is refused and the time page is shown again.
        assertEquals(PAGES + "issues-time.jsp", run("POST", issue + "/logTime", "frmTimeLog_createdAt", "31/02/2020",
                "frmTimeLog_effort", "1", "frmTimeLog.createdBy.id", "1"));
        // Still a single log, the 0.75 one, because the refused date added nothing.
        assertEquals(1, ((IssuesAction) action()).getTimeLogList().size());
        assertEquals("The time log date is not valid.", ((IssuesAction) action()).getAlertMessages().get(0));
    }
}
