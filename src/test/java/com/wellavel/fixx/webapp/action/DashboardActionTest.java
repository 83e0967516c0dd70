/*
 * Builds a project with three issues for the administrator, changes them through the issue
 * service, then runs the /dashboard action as him and checks the counts it exposes. The action is
 * taken from the Struts value stack of the finished request, so its getters are read after it has
 * run. The data is set up so each count tells a different case apart: one issue is watched, one is
 * overdue and one is closed.
 */
package com.wellavel.fixx.webapp.action;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;

import com.opensymphony.xwork2.util.ValueStack;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * The dashboard's counts for a user with issues: two open (one overdue, one watched) and
 * one closed, all assigned to the administrator.
 */
public class DashboardActionTest extends FixxTestCase {

    @Test
    public void theDashboardCountsTheUsersIssues() throws Exception {
        IssueService issueService = bean("issueService");
        User admin = ((UserManager) bean("userManager")).getUserByUsername("administrator");
        Project project = new Project();
        project.setName("Dashboard");
        project.setOwner(admin);
        // The project has to be saved first: the issues go into the first of its areas, which the
        // save creates.
        project = ((ProjectService) bean("projectService")).saveProject(project);
        Issue[] issues = new Issue[3];
        for (int i = 0; i < issues.length; i++) {
            issues[i] = new Issue();
            issues[i].setTitle("Issue " + i);
            // admin is passed as the last argument; the counts below expect this to assign each
            // issue to him.
            issues[i] = issueService.saveIssue(issues[i], issueService.getSubProjectsByProject(project).get(0),
                    null, null, null, null, null, admin);
        }
        issueService.addWatchedIssue(issues[0], admin);
        // 86400000 ms is one day, so the due date lies a day in the past and only issue 1 is
        // overdue.
        issues[1].setDueOn(new Date(System.currentTimeMillis() - 86400000L));
        issueService.saveIssue(issues[1]);
        // Closing issue 2 is what keeps the open counts at 2 while the count that includes closed
        // issues reaches 3.
        issues[2].setClosed(true);
        issueService.saveIssue(issues[2]);

        // The dashboard reports on the logged-in user, so the login has to come before the action
        // runs.
        loginAs("administrator");
        request.setMethod("GET");
        executeAction("/dashboard");
        assertEquals("/WEB-INF/pages/dashboard-index.jsp", response.getForwardedUrl());
        ValueStack stack = (ValueStack) request.getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY);
        // The action is read back from the request's value stack to get the instance that just
        // served the request.
        DashboardAction dashboard = (DashboardAction) stack.findValue("action");

        assertEquals(2, dashboard.getMyIssuesCount());
        assertEquals(1, dashboard.getWatchingIssuesCount());
        assertEquals(2, dashboard.getAllIssuesCount());
        assertEquals(3, dashboard.getAllIncludingClosedIssuesCount());
        assertEquals(asList(issues[1]), dashboard.getMyOverdueIssues());
        // All three issues count as recently created, the closed one included.
        assertEquals(3, dashboard.getRecentlyCreated(true).size());
    }
}
