/*
 * Runs the issue list and the saved-filter actions through their URLs and checks the filter that
 * the list action holds after each request. The @Before step creates an untagged and a tagged
 * issue in a new project, so a tag criterion has exactly one issue to match. Criteria given on one
 * request remain in force for the requests that follow until qFilterRemove clears them. The
 * displaytag sort, order, page and export parameters are turned into the filter's sort, page and
 * page size.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;

/**
 * Named filters and the list parameters that IssueFilterInterceptor reads: q* criteria,
 * the displaytag sort, order, page and export parameters of the table "issueList", the session copy.
 */
public class IssueFiltersTest extends IssuesTestCase {

    /**
     * The issue that carries the tag, and that tag's id as text, which the tests pass as qTag.
     */
    private Issue tagged;
    private String tag;

    @Before
    public void twoIssues() throws Exception {
        Project project = newProject();
        newIssue(project, "Untagged");
        // The project id in the tag label keeps this tag apart from those of other tests in the
        // class, which share one install.
        tagged = newIssue(project, "Tagged", "frmTags", "filtered" + project.getId());
        tag = issue(tagged).getTags().get(0).getId().toString();
    }

    @Test
    public void savedFilterIsAppliedAndDeleted() throws Exception {
        // This list request puts the criteria into the current filter; the POST that follows saves
        // that filter under the name "Mine".
        run("GET", "/issues", "qTag", tag, "qStatus", "All");
        assertEquals("redirect", run("POST", "/issueFilters", "fldFilterName", "Mine"));
        User admin = ((IssueFiltersAction) action).getCurrentUser();
        IssueFilter saved = issueService.getAllIssueFiltersByUser(admin).get(0);
        assertEquals("Mine", saved.getTitle());
        // The saved filter's text carries its criteria as query parameters, so the tag id must
        // appear in the qTag part.
        assertTrue(saved.toString(), saved.toString().contains("&qTag=" + tag + ","));

        assertEquals("redirect", run("GET", "/issueFilters/" + saved.getId()));
        assertEquals("destroy", run("DELETE", "/issueFilters/" + saved.getId()));
        assertTrue(issueService.getAllIssueFiltersByUser(admin).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void criteriaNarrowTheListAndStayInTheSessionUntilRemoved() throws Exception {
        // The upper date bound is not a date; it is dropped without an error while the lower bound
        // is kept.
        run("GET", "/issues", "qTag", tag, "qStatus", "All", "qCreatedOnLowerRange", "01/01/2000",
                "qCreatedOnUpperRange", "not a date");
        IssueFilter filter = issuesAction().getIssueFilter();
        assertEquals(IssueFilterStatusField.All, filter.getStatus());
        assertTrue(filter.getCreatedOnLowerRange() != null && filter.getCreatedOnUpperRange() == null);
        List<Issue> list = (List<Issue>) issuesAction().getModel();
        // Only the tagged issue matches, as the untagged one fails the tag criterion.
        assertEquals(1, list.size());
        assertEquals(tagged.getId(), list.get(0).getId());

        // A request with no parameters still shows the tag criterion from the earlier request.
        run("GET", "/issues");
        assertEquals(1, issuesAction().getIssueFilter().getTag().size());
        run("GET", "/issues", "qFilterRemove", "1");
        assertTrue(issuesAction().getIssueFilter().isEmpty());
        // After removal the filter is empty and sorts by priority again.
        assertEquals("priority", issuesAction().getIssueFilter().getSortBy());

        // The tagged issue is open, so status Closed together with its tag leaves the list empty.
        run("GET", "/issues", "qTag", tag, "qStatus", "Closed");
        assertTrue(((List<Issue>) issuesAction().getModel()).isEmpty());
    }

    @Test
    public void tableParametersSortPageAndExportEverything() throws Exception {
        // Page parameter 3 is kept as current page 2, one less, and the page size stays at 50.
        run("GET", "/issues", "d-3658821-s", "title", "d-3658821-o", "1", "d-3658821-p", "3");
        IssueFilter filter = issuesAction().getIssueFilter();
        assertEquals("title", filter.getSortBy());
        assertEquals(1, filter.getSortOrder());
        assertEquals(2, filter.getCurrentPage());
        assertEquals(50, filter.getPageSize());
        // Export parameters set the page size to 0, so the export takes every row; the next plain
        // request goes back to 50.
        run("GET", "/issues", "d-3658821-e", "1", "6578706f7274", "1");
        assertEquals(0, issuesAction().getIssueFilter().getPageSize());
        run("GET", "/issues");
        assertEquals(50, issuesAction().getIssueFilter().getPageSize());
    }

    @Test
    public void anIdThatIsNoNumberIsReported() throws Exception {
        // "me" in the assignee ids is not a number, so the filter is not applied: the status stays
        // null and one action error is shown.
        run("GET", "/issues", "qAssignedTo", "1,me");
        assertEquals("[The filter contains an invalid value.]", issuesAction().getActionErrors().toString());
        assertNull(issuesAction().getIssueFilter().getStatus());
    }
}
