/*
 * Runs the issue service against the Spring context and database of FixxTestCase. Before each test
 * a project with a unique name is saved with the administrator as owner, and newIssue saves issues
 * in its first area, so each test starts from the defaults the service fills in. Results are read
 * back through the service and through the DAO and manager beans behind it.
 */
package com.wellavel.fixx.service.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.collection.PersistentCollection;
import org.junit.Before;
import org.junit.Test;

import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.dao.search.Reindexer;
import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.managers.IssueManager;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * The issue paths of IssueServiceImpl that the issue pages rest on: saving, tags, filters and
 * full-text search.
 */
public class IssueServiceImplTest extends FixxTestCase {

    /**
     * These three are set again before each test by createProject.
     */
    private IssueService issueService;
    private User admin;
    private Project project;

    @Before
    public void createProject() {
        issueService = bean("issueService");
        admin = ((UserManager) bean("userManager")).getUserByUsername("administrator");
        project = new Project();
        // nanoTime gives each test's project its own name.
        project.setName("Project " + System.nanoTime());
        project.setOwner(admin);
        // The returned project is kept, since it carries the id and the areas the save created.
        project = ((ProjectService) bean("projectService")).saveProject(project);
    }

    /** As IssuesAction.create saves a new issue in the project's first area. */
    private Issue newIssue(String title) {
        Issue issue = new Issue();
        issue.setTitle(title);
        // The other arguments are left null, as the create action leaves them when not chosen.
        return issueService.saveIssue(issue, issueService.getSubProjectsByProject(project).get(0),
                null, null, null, null, null, admin);
    }

    @Test
    public void savingANewIssueFillsItsDefaultsAndLogsItsCreation() {
        // Read again by id to check what was stored, not the object in memory.
        Issue issue = issueService.getById(newIssue("Crash on start").getId().toString());

        assertFalse(issue.isClosed());
        assertNotNull(issue.getCreatedOn());
        // With nothing chosen, the creator becomes assignee, the lowest priority (weight 1) and
        // the Bug type are set, the estimate is 0 and the due date lies ahead.
        assertEquals(admin, issue.getAssignedTo());
        assertEquals(issueService.getLowestPriority(), issue.getPriority());
        assertEquals(1, issue.getPriority().getWeight());
        assertEquals("Bug", issue.getType().getName());
        assertEquals(Long.valueOf(0), issue.getEstimatedTime());
        assertTrue(issue.getDueOn().after(new Date()));
        List<ChangeLog> logs = issueService.getAllChangeLogs(issue);
        assertEquals(1, logs.size());
        assertEquals(AuditableEvent.ISSUE_CREATED, logs.get(0).getEvent());
        // The one creation log carries the title as its comment.
        assertEquals("Crash on start", logs.get(0).getComment());
    }

    /** A label is stored in lower case; one that exists already is reused, not stored twice. */
    @Test
    public void aTagThatExistsIsReused() {
        // The comma-separated text gives two labels; "performance" later matches the first one
        // after lower-casing.
        Issue issue = issueService.addTags(newIssue("Slow search"), "Performance, search");
        Issue other = issueService.addTags(newIssue("Slow index"), "performance");
        assertEquals(2, issue.getTags().size());
        Tag shared = other.getTags().get(0);
        assertEquals("performance", shared.getLabel());
        assertTrue(issue.getTags().contains(shared));
        assertEquals(2, issueService.getIssuesForTag("performance").size());

        ((SessionFactory) bean("sessionFactory")).getCurrentSession().clear();
        PersistentCollection loaded = (PersistentCollection) issueService.getById(issue.getId().toString()).getTags();
        assertFalse(loaded.isDirty()); // loading an issue changes none of its tags
        assertEquals(2, issueService.addTags(issue, "performance").getTags().size()); // not twice
    }

    /**
     * Without an area the save must throw instead of returning an issue.
     */
    @Test(expected = RuntimeException.class)
    public void anIssueThatCannotBeSavedIsNotReturnedAsSaved() {
        issueService.saveIssue(new Issue(), null, null, null, null, null, null, admin); // no area
    }

    /** A project lead removes time logged on his project's issues, not on another project's. */
    @Test
    public void aProjectLeadRemovesNoTimeLoggedInAnotherProject() {
        // The lead has no role and owns a second project, not the one from createProject.
        User lead = new User();
        lead.setUsername("lead");
        lead.setPassword("x");
        lead.setEmail("lead@example.com");
        lead = ((UserManager) bean("userManager")).save(lead);
        Project own = new Project();
        own.setName("Own " + System.nanoTime());
        own.setOwner(lead);
        own = ((ProjectService) bean("projectService")).saveProject(own);
        Issue ownIssue = issueService.saveIssue(new Issue(), issueService.getSubProjectsByProject(own).get(0),
                null, null, null, null, null, lead);
        Issue other = newIssue("Logged");
        TimeLog log = new TimeLog();
        log.setEffort(1F);
        log.setCreatedBy(admin);
        // The time is logged on an issue of the createProject project, not the lead's.
        log = issueService.addTimeLogToIssue(log, other);

        // The lead passes his own issue with the other issue's log id; the log must stay, leaving
        // one.
        issueService.removeTime(log.getId().toString(), ownIssue, lead);
        assertEquals(1, issueService.getAllTimeLogs(other).size());
    }

    @Test
    public void issuesAreFoundByFilterAndByFullTextSearchAfterAReindex() {
        Issue printer = issueService.addTags(newIssue("Printer output garbled"), "printing");
        Issue closed = newIssue("Printer offline");
        closed.setClosed(true);
        issueService.saveIssue(closed);

        IssueFilter filter = new IssueFilter();
        filter.setProject(asList(project));
        filter.setCreatedBy(admin);
        // The closed issue is left out here; the second query asks for every status but filters by
        // the "printing" tag, which only the first issue has.
        assertEquals(asList(printer), issueService.findByIssueFilter(filter));
        filter.setTag(printer.getTags());
        filter.setStatus(IssueFilterStatusField.All);
        assertEquals(asList(printer), issueService.findByIssueFilter(filter));

        ((Reindexer) bean("reindexer")).doReIndex();
        List<Issue> found = issueService.search(admin, "garbled", 10, 0);
        assertEquals(asList(printer), found);
        // "printer" matches both titles, so search also returns the closed issue.
        assertEquals(2, issueService.search(admin, "printer", 10, 0).size());
    }

    /** An issue must carry each selected tag and have each selected watcher. */
    @Test
    public void twoTagsOrTwoWatchersNarrowTheFilter() throws Exception {
        // The first issue gets "red" and "blue", the second only "red".
        Issue both = issueService.addTags(newIssue("Red and blue"), "red, blue");
        Issue red = issueService.addTags(newIssue("Red"), "red");
        User jane = ((UserService) bean("userService")).save(UserServiceImplTest.user("jane", "jane@example.com"));
        for (User u : asList(admin, jane)) {
            issueService.addWatchedIssue(both, u);
        }
        issueService.addWatchedIssue(red, admin);
        IssueFilter filter = new IssueFilter();
        filter.setProject(asList(project));
        filter.setCreatedBy(admin);
        filter.setTag(both.getTags());
        // Filtering by both tags keeps only the issue carrying both; the list's text form is
        // expected to show the title.
        assertEquals("[Red and blue]", issueService.findByIssueFilter(filter).toString());
        // Tags are cleared so the watchers alone decide: the administrator watches both issues,
        // jane only the first.
        filter.setTag(new ArrayList<Tag>());
        filter.setWatcher(asList(admin, jane));
        assertEquals("[Red and blue]", issueService.findByIssueFilter(filter).toString());
    }

    /** The look-ups by area, by time logger and of a project's logs, each on its own. */
    @Test
    public void anAreasIssuesATimeLoggerAndAllOfAProjectsLogs() {
        Issue open = newIssue("Open");
        Issue closed = newIssue("Closed");
        closed.setClosed(true);
        issueService.saveIssue(closed);
        SubProject area = issueService.getSubProjectsByProject(project).get(0);
        // The DAO and the manager both return the closed issue with the open one.
        assertEquals(new HashSet<Issue>(asList(open, closed)), new HashSet<Issue>(((IssueDao) bean("issueDao")).findBySubProject(area)));
        assertEquals(2, ((IssueManager) bean("issueManager")).findBySubProject(area).size());

        TimeLog time = new TimeLog();
        time.setEffort(1f);
        time.setCreatedBy(admin);
        time.setCreatedAt(new Date());
        issueService.addTimeLogToIssue(time, open);
        // The owner look-up is expected to give a list holding only the administrator.
        assertEquals(asList(admin), ((TimeLogManager) bean("timeLogManager")).findByOwner(admin));

        ChangeLogManager logs = bean("changeLogManager");
        // Every log of the project's two issues, the count the project's first page is checked
        // against.
        int all = logs.getLogsForSpecificObject(AuditableObject.ISSUE, open.getId()).size()
                + logs.getLogsForSpecificObject(AuditableObject.ISSUE, closed.getId()).size();
        logs.getLatest(project);
        // getLatest before and page 1 below are called for their effect only; the first page must
        // keep the full count after each.
        assertEquals(all, logs.getLogsForProject(project, 0).size());
        logs.getLogsForProject(project, 1);
        assertEquals(all, logs.getLogsForProject(project, 0).size());
    }
}
