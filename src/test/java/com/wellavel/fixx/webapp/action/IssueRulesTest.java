/*
 * Runs issue requests as different users and checks whose request is refused and what reaches the
 * database. A client sees only the issues of projects he is made client of, never the hidden ones,
 * and on those he may only comment. A restricted project is open to its members only and to no
 * anonymous visitor. The effort tests check the written forms of an hour and a half that are
 * accepted and those that are refused, and harmless mistakes produce an alert or are ignored
 * instead of failing the request.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.springframework.security.context.SecurityContextHolder;

import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import org.syvetra.service.RoleManager;

/**
 * Who may see and change an issue, the effort formats that logging time reads, and the harmless
 * mistakes the issue page reports.
 */
public class IssueRulesTest extends IssuesTestCase {

    /**
     * Each test works on this issue and on its project and URL.
     */
    @Before
    public void makeIssue() throws Exception {
        anIssue("Slow start");
    }

    @Test
    public void clientsSeeTheirProjectsIssuesUnlessHiddenAndMayOnlyComment() throws Exception {
        // The admin clients form creates the user carla with matching password and confirmation.
        run("POST", "/admin/clients", "username", "carla", "email", "carla@example.com",
                "password", "pw", "confirmPassword", "pw");
        Issue hidden = newIssue(project, "Internal", "hideFromClient", "true");
        String carla = ((UserManager) bean("userManager")).getUserByUsername("carla").getId().toString();

        // The URL of something attached to the hidden issue, so the test can check that carla may
        // not open it either.
        String note = attachTo(hidden);

        loginAs("carla");
        // carla is not yet the project's client, so reading, editing and creating are all refused.
        assertEquals("accessdenied", run("GET", url));
        assertEquals("accessdenied", run("PUT", url, "title", "Renamed"));
        assertEquals("accessdenied", run("POST", "/issues", "title", "Mine",
                "frmSubProject.id", issue.getSubProject().getId().toString()));
        // The refused PUT stored nothing: the title is still the original one.
        assertEquals("Slow start", issue(issue).getTitle());
        loginAs("administrator");
        // Making carla the project's client opens its visible issues to her, but not the hidden
        // one or its attachment.
        run("PUT", "/admin/projects/" + project.getId(), "client_id", carla);
        loginAs("carla");
        assertEquals("edit", run("GET", url));
        assertEquals("accessdenied", run("GET", "/issues/" + hidden.getId()));
        assertEquals("accessdenied", run("PUT", "/issues/" + hidden.getId(), "title", "Seen"));
        assertEquals("accessdenied", run("GET", note));

        String fixed = issueService.getAllResolutions(project).get(0).getId().toString();
        // The issue page comes back, but the resolution is not stored; the logTime below also
        // leaves no time log, and only the comment is saved.
        assertEquals("edit", run("POST", url + "/resolve", "frmResolution.id", fixed));
        assertNull(issue(issue).getResolution());
        assertEquals("edit", run("POST", url + "/logTime", "frmTimeLog_effort", "1", "frmTimeLog_createdAt", "01/12/2026"));
        assertTrue(issueService.getAllTimeLogs(issue).isEmpty());
        assertEquals("redirect", run("POST", url + "/addComment", "frmComment.text", "Any news?"));
        assertEquals(1, issue(issue).getComments().size());
    }

    @Test
    public void restrictedProjectIsForItsMembersAndNoneIsForAnonymous() throws Exception {
        // Makes the project restricted, so only its members may see its issues.
        run("PUT", "/admin/projects/" + project.getId(), "_overview", "true", "restricted", "true");
        UserManager users = bean("userManager");
        User ulla = new User();
        ulla.setUsername("ulla");
        ulla.setPassword("x");
        ulla.setEmail("ulla@example.com");
        ulla.setEnabled(true);
        ulla.addRole(((RoleManager) bean("roleManager")).getRole("ROLE_USER"));
        // ulla has ROLE_USER but is not yet a member, so her first request is refused.
        ulla = users.save(ulla);
        try {
            loginAs("ulla");
            assertEquals("accessdenied", run("GET", url));
            loginAs("administrator");
            // Adding ulla as a project user gives her access to the issue.
            run("PUT", "/admin/projects/" + project.getId(), "user_id", ulla.getId().toString());
            loginAs("ulla");
            assertEquals("edit", run("GET", url));
            // with a second user there is no valid licence: a change is refused and nothing of it saved
            loginAs("administrator");
            run("PUT", url, "title", "Renamed");
            assertEquals("Slow start", issue(issue).getTitle());
        } finally {
            // a second user ends the single-user install's right to change issues
            ulla = users.getUserByUsername("ulla");
            // Disabling ulla again in finally runs even when an assertion above fails.
            ulla.setEnabled(false);
            users.save(ulla);
        }
        SecurityContextHolder.clearContext();
        // With the security context cleared the request is anonymous and is refused.
        assertEquals("accessdenied", run("GET", url));
    }

    @Test
    public void effortIsReadAsHoursMinutesOrDecimalUnderADay() throws Exception {
        // Every one of these forms means an hour and a half, stored as 1.5; each log is deleted
        // again, so get(0) is always the log just made.
        for (String effort : new String[] {"1.5", "1:30", "1 hours 30 minutes", "1h 30m"}) {
            run("POST", url + "/logTime", "frmTimeLog_effort", effort, "frmTimeLog_createdAt", "01/12/2026",
                    "frmTimeLog.createdBy.id", "1");
            assertEquals(effort, 1.5f, issueService.getAllTimeLogs(issue).get(0).getEffort(), 0);
            run("POST", url + "/deleteTime", "timelog", issueService.getAllTimeLogs(issue).get(0).getId().toString());
        }
        // These forms are refused with an alert, among them a full day "24:00" and "1h30m" written
        // without a space, so no time log remains.
        for (String effort : new String[] {"90 min", "24:00", "1h30m"}) {
            run("POST", url + "/logTime", "frmTimeLog_effort", effort, "frmTimeLog_createdAt", "01/12/2026",
                    "frmTimeLog.createdBy.id", "1");
            assertEquals(effort, "[The time log date is not valid.]", issuesAction().getAlertMessages().toString());
        }
        assertTrue(issueService.getAllTimeLogs(issue).isEmpty());
    }

    @Test
    public void harmlessMistakesAreReportedOrIgnored() throws Exception {
        // The date names a day the month does not have, so the log is refused with an alert.
        run("POST", url + "/logTime", "frmTimeLog_effort", "2", "frmTimeLog_createdAt", "31/02/2026",
                "frmTimeLog.createdBy.id", "1");
        assertEquals("[The time log date is not valid.]", issuesAction().getAlertMessages().toString());
        assertTrue(issueService.getAllTimeLogs(issue).isEmpty());

        // A non-numeric estimate leaves the stored value at 0 and shows an alert.
        run("PUT", url, "estimated_time", "soon");
        assertEquals("[The estimated time is not a number.]", issuesAction().getAlertMessages().toString());
        assertEquals(Long.valueOf(0), issue(issue).getEstimatedTime());
        run("PUT", url, "estimated_time", "2.5");
        // The estimate is stored as a whole number: 2.5 becomes 2.
        assertEquals(Long.valueOf(2), issue(issue).getEstimatedTime());

        // Without a resolution id the request still redirects, but the issue stays unresolved.
        assertEquals("redirect", run("POST", url + "/resolve", "frmComment.text", "no resolution chosen"));
        assertNull(issue(issue).getResolution());

        // forceLogTime makes resolving require a time log; an effort that cannot be read blocks
        // the resolution with an alert.
        run("PUT", "/admin/projects/" + project.getId(), "_overview", "true", "forceLogTime", "true");
        run("POST", url + "/resolve", "frmResolution.id", issueService.getAllResolutions(project).get(0).getId().toString(),
                "frmTimeLog_effort", "a while", "frmTimeLog_createdAt", "01/12/2026", "frmTimeLog.createdBy.id", "1");
        assertEquals("[The time log date is not valid.]", issuesAction().getAlertMessages().toString());
        assertNull(issue(issue).getResolution());
        // no time log at all: refused, and the refusal shows on the page the redirect leads to
        run("POST", url + "/resolve", "frmResolution.id", issueService.getAllResolutions(project).get(0).getId().toString());
        // The GET that follows the refused resolve shows the refusal as an action error.
        run("GET", url);
        assertEquals("[This project needs the time spent to be logged when an issue is resolved.]",
                issuesAction().getActionErrors().toString());
        assertNull(issue(issue).getResolution());
    }
}
