/*
 * Builds one project through the pages on the first setup, marked by the static made flag, and
 * later tests reuse it from the database. It holds a project "Apollo", a version 1.1, and issues
 * "Crash" and "Slow" fixed for 1.1. 2.5 hours are logged on the first issue and 1:30 on the
 * second, and "Crash" is resolved and closed before 1.1 is marked released. Each test then runs
 * GET requests against the project pages and charts and checks the chosen page and the numbers the
 * action gives.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.PagesTestCase;

/**
 * The project pages (overview, roadmap, change log, release notes, time reports)
 * and the four chart images, on a project made through the pages: the default version 1.0 and a
 * released 1.1 with two issues, one of them closed, with time logged on both.
 */
public class ProjectReportsTest extends PagesTestCase {

    /**
     * Dates are written in the day/month/year form used by the time-log and date fields.
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    private static boolean made;

    private Project project;

    @Before
    public void makeProject() throws Exception {
        loginAs("administrator");
        ProjectService projects = bean("projectService");
        // made is static, so only the first test in the run builds the data; the rest depend on it
        // still being stored.
        if (!made) {
            run("POST", "/admin/projects", "name", "Apollo", "owner_id", "1");
            // The project is taken as the first the service lists, as version and every test also
            // do.
            project = projects.getProjects().get(0);
            next();
            run("POST", "/admin/versions", "qProject", project.getId().toString(), "name", "1.1");
            for (String title : new String[] {"Crash", "Slow"}) {
                next();
                run("POST", "/issues", "title", title, "frmSubProject.id", projects.getSubProjectsForProject(project).get(0).getId().toString(),
                        "frmIssueType.id", "1", "frmFixFor.id", version("1.1").getId().toString());
            }
            next();
            // The issues are addressed as 1 and 2, so they must be the first issues stored.
            run("POST", "/issues/1/logTime", "frmTimeLog_createdAt", TODAY, "frmTimeLog_effort", "2.5", "frmTimeLog.createdBy.id", "1");
            next();
            run("POST", "/issues/2/logTime", "frmTimeLog_createdAt", TODAY, "frmTimeLog_effort", "1:30", "frmTimeLog.createdBy.id", "1");
            next();
            // Closing while resolving makes "Crash" closed, which the overview, change log and
            // release notes count on.
            run("POST", "/issues/1/resolve", "frmResolution.id", "1", "chkNoTimeToLog", "true", "chkCloseWhileResolve", "true");
            Version released = version("1.1");
            released.setReleased(true);
            ((VersionManager) bean("versionManager")).save(released);
            made = true;
            next();
        }
        // Read again on each setup, since project is an instance field and each test runs on a new
        // instance with it unset.
        project = projects.getProjects().get(0);
    }

    @Test
    public void overviewListsTheProjectWithItsIssueCounts() throws Exception {
        assertEquals("/WEB-INF/pages/projects-index.jsp", run("GET", "/projects"));
        ProjectsAction action = action();
        assertEquals(Arrays.asList(project), action.getActiveProjects());
        // "Slow" is still open and "Crash" is closed, one of each.
        assertEquals(1, action.getOpenIssueCount(project));
        assertEquals(1, action.getClosedIssueCount(project));

        next();
        assertEquals("/WEB-INF/pages/projects-show.jsp", run("GET", "/projects/" + project.getId()));
    }

    @Test
    public void roadmapShowsTheUnreleasedVersionsAndTheChangeLogTheProjectsEvents() throws Exception {
        assertEquals("/WEB-INF/pages/projects-roadmap.jsp", run("GET", "/projects/" + project.getId(), "view", "roadmap"));
        // 1.1 is released, so the roadmap lists only 1.0.
        assertEquals(Arrays.asList(version("1.0")), ((ProjectsAction) action()).getOrderedVersions());

        next();
        assertEquals("/WEB-INF/pages/projects-changelog.jsp", run("GET", "/projects/" + project.getId() + "/changelog"));
        assertEquals(6, ((ProjectsAction) action()).getChangeLogs().size()); // 2 created, 2 time, resolved, closed
    }

    @Test
    public void releaseNotesListTheClosedIssuesOfAVersionAsHtmlOrText() throws Exception {
        String url = "/projects/" + project.getId() + "/releasenotes";
        String released = version("1.1").getId().toString();
        assertEquals("/WEB-INF/pages/projects-releasenotes.jsp", run("GET", url));
        // Release notes default to the released version, 1.1.
        assertEquals(Arrays.asList(version("1.1")), ((ProjectsAction) action()).getOrderedVersions());

        next();
        assertEquals("/WEB-INF/pages/projects-releasenotes-html.jsp", run("GET", url, "version", released, "format", "html"));
        ProjectsAction action = action();
        // Only "Crash" is closed in 1.1, so it is the first closed issue.
        assertEquals("Crash", action.getClosedIssues(action.getCurrentExportVersion()).get(0).getTitle());

        next();
        assertEquals("/WEB-INF/pages/projects-releasenotes-text.jsp", run("GET", url, "version", released, "format", "text"));
    }

    @Test
    public void timeReportsSumTheTimeLoggedBetweenTheDates() throws Exception {
        String url = "/projects/" + project.getId() + "/timereports";
        assertEquals("/WEB-INF/pages/projects-timereports.jsp", run("GET", url, "person", "1"));
        // 2.5 hours plus 1:30 (1.5 hours) gives 4.0 for person 1, who logged both.
        assertEquals(4.0, ((ProjectsAction) action()).getTotalEffort(), 0.001);

        next();
        run("GET", url, "startDate", "01/01/2000", "endDate", "31/01/2000");
        // Both logs are dated today, so a range in January 2000 holds none.
        assertEquals(0, ((ProjectsAction) action()).getTimeLogs().size());
    }

    @Test
    public void theFourChartsArePngImages() throws Exception {
        String[] dates = {"project", project.getId().toString(), "startDate", "01/01/2000", "endDate", TODAY};
        for (String chart : new String[] {"myactivitysummary", "systemactivitysummary", "timeloghistory", "timelogpersonhistory"}) {
            next();
            // Only the two time-log charts take the project and date range; the activity charts
            // get no parameters.
            run("GET", "/chart/" + chart, chart.startsWith("timelog") ? dates : new String[0]);
            assertEquals(chart, "image/png", response.getContentType());
            // The first four bytes must be the PNG signature.
            assertArrayEquals(chart, new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(response.getContentAsByteArray(), 4));
        }
    }

    /**
     * Finds a version of the first project by name, or null when none has that name.
     */
    private Version version(String name) {
        ProjectService projects = bean("projectService");
        for (Version v : projects.getVersions(projects.getProjects().get(0))) {
            if (name.equals(v.getName())) {
                return v;
            }
        }
        return null;
    }
}
