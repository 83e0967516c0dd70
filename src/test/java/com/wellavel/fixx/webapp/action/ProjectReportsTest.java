package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.apache.struts2.ServletActionContext;
import org.junit.Before;
import org.junit.Test;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.util.ValueStack;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Jobs 20 and 21: the project pages (overview, roadmap, change log, release notes, time reports)
 * and the four chart images, on a project made through the pages: versions 1.0 and 1.1 (released),
 * two issues for 1.1, one closed, with time logged on both.
 */
public class ProjectReportsTest extends FixxTestCase {

    private static boolean made;

    private Project project;
    private Version released;

    @Before
    public void makeProject() throws Exception {
        loginAs("administrator");
        if (!made) {
            post("/admin/projects", "name", "Apollo", "owner_id", "1", "_overview", "true");
            String id = projectId();
            post("/admin/versions", "qProject", id, "name", "1.1");
            for (String title : new String[] {"Crash", "Slow"}) {
                post("/issues", "title", title, "frmProject.id", id, "frmSubProject.id", firstArea(),
                        "frmAssignedTo.id", "1", "frmIssueType.id", "1", "frmPriority.id", "3",
                        "frmFixFor.id", version("1.1").getId().toString(), "frmFixIn.id", "-1");
            }
            post("/issues/1/logTime", "frmTimeLog_createdAt", today(), "frmTimeLog_effort", "2.5", "frmTimeLog.createdBy.id", "1");
            post("/issues/2/logTime", "frmTimeLog_createdAt", today(), "frmTimeLog_effort", "1:30", "frmTimeLog.createdBy.id", "1");
            post("/issues/1/resolve", "frmResolution.id", "1", "chkNoTimeToLog", "true", "chkCloseWhileResolve", "true");
            Version version = version("1.1");
            version.setReleased(true);
            ((VersionManager) bean("versionManager")).save(version);
            made = true;
        }
        project = ((ProjectService) bean("projectService")).getProjects().get(0);
        released = version("1.1");
    }

    @Test
    public void overviewListsTheProjectWithItsIssueCounts() throws Exception {
        assertEquals("/WEB-INF/pages/projects-index.jsp", get("/projects"));
        ProjectsAction action = action();
        assertEquals(Arrays.asList(project), action.getActiveProjects());
        assertEquals(1, action.getOpenIssueCount(project));
        assertEquals(1, action.getClosedIssueCount(project));

        newRequest();
        assertEquals("/WEB-INF/pages/projects-show.jsp", get("/projects/" + project.getId()));
    }

    @Test
    public void roadmapShowsUnreleasedVersionsAndTheChangeLogTheProjectsEvents() throws Exception {
        assertEquals("/WEB-INF/pages/projects-roadmap.jsp", get("/projects/" + project.getId() + "?view=roadmap"));
        assertEquals(Arrays.asList(version("1.0")), ((ProjectsAction) action()).getOrderedVersions());

        newRequest();
        assertEquals("/WEB-INF/pages/projects-changelog.jsp", get("/projects/" + project.getId() + "/changelog"));
        assertEquals(7, ((ProjectsAction) action()).getChangeLogs().size());
    }

    @Test
    public void releaseNotesListTheClosedIssuesOfAVersionAsHtmlOrText() throws Exception {
        String url = "/projects/" + project.getId() + "/releasenotes";
        assertEquals("/WEB-INF/pages/projects-releasenotes.jsp", get(url));
        assertEquals(Arrays.asList(released), ((ProjectsAction) action()).getOrderedVersions());

        newRequest();
        assertEquals("/WEB-INF/pages/projects-releasenotes-html.jsp", get(url + "?version=" + released.getId() + "&format=html"));
        ProjectsAction action = action();
        assertEquals(released, action.getCurrentExportVersion());
        assertEquals("Crash", action.getClosedIssues(released).get(0).getTitle());

        newRequest();
        assertEquals("/WEB-INF/pages/projects-releasenotes-text.jsp", get(url + "?version=" + released.getId() + "&format=text"));
    }

    @Test
    public void timeReportsSumTheTimeLoggedBetweenTheDates() throws Exception {
        String url = "/projects/" + project.getId() + "/timereports";
        assertEquals("/WEB-INF/pages/projects-timereports.jsp", get(url + "?person=1"));
        assertEquals(4.0, ((ProjectsAction) action()).getTotalEffort(), 0.001);

        newRequest();
        get(url + "?startDate=01/01/2000&endDate=31/01/2000");
        assertEquals(0, ((ProjectsAction) action()).getTimeLogs().size());
    }

    @Test
    public void theFourChartsArePngImages() throws Exception {
        String dates = "?project=" + project.getId() + "&startDate=01/01/2000&endDate=" + today();
        for (String chart : new String[] {"myactivitysummary", "systemactivitysummary",
                "timeloghistory" + dates, "timelogpersonhistory" + dates}) {
            newRequest();
            get("/chart/" + chart);
            assertEquals(chart, "image/png", response.getContentType());
            assertArrayEquals(chart, new byte[] {(byte) 0x89, 'P', 'N', 'G'},
                    Arrays.copyOf(response.getContentAsByteArray(), 4));
        }
    }

    private void post(String uri, String... params) throws Exception {
        // a new request in a session of its own, as in the browser
        closeSessionAndLogOut();
        installAndOpenSession();
        loginAs("administrator");
        newRequest();
        request.setMethod("POST");
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        try { executeAction(uri); } catch (Exception e) { ((Throwable) request.getAttribute("javax.servlet.error.exception")).printStackTrace(System.out); throw e; }
        java.sql.ResultSet rs = ((javax.sql.DataSource) bean("dataSource")).getConnection().createStatement().executeQuery("select id, project_id from area"); while (rs.next()) System.out.println("DBG " + uri + " area " + rs.getLong(1) + " " + rs.getObject(2));
        assertTrue(uri, response.getForwardedUrl().endsWith("-redirect.jsp"));
    }

    /** Runs a GET request and gives the page it was forwarded to. */
    private String get(String uri) throws Exception {
        request.setMethod("GET");
        int query = uri.indexOf('?');
        if (query > 0) {
            for (String pair : uri.substring(query + 1).split("&")) {
                request.addParameter(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            uri = uri.substring(0, query);
        }
        try { executeAction(uri); } catch (Exception e) { ((Throwable) request.getAttribute("javax.servlet.error.exception")).printStackTrace(System.out); throw e; }
        java.sql.ResultSet rs = ((javax.sql.DataSource) bean("dataSource")).getConnection().createStatement().executeQuery("select id, project_id from area"); while (rs.next()) System.out.println("DBG " + uri + " area " + rs.getLong(1) + " " + rs.getObject(2));
        return response.getForwardedUrl();
    }

    @SuppressWarnings("unchecked")
    private <A> A action() {
        ValueStack stack = (ValueStack) request.getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY);
        return (A) ((ActionInvocation) stack.getContext().get(ActionContext.ACTION_INVOCATION)).getAction();
    }

    private String projectId() {
        return ((ProjectService) bean("projectService")).getProjects().get(0).getId().toString();
    }

    private String firstArea() {
        ProjectService projects = bean("projectService");
        return projects.getSubProjectsForProject(projects.getProjects().get(0)).get(0).getId().toString();
    }

    private Version version(String name) {
        ProjectService projects = bean("projectService");
        for (Version v : projects.getVersions(projects.getProjects().get(0))) {
            if (name.equals(v.getName())) {
                return v;
            }
        }
        return null;
    }

    private static String today() {
        return new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
    }
}
