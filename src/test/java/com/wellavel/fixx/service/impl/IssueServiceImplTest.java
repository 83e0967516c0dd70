package com.wellavel.fixx.service.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;

import com.wellavel.fixx.dao.search.Reindexer;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * The issue paths of IssueServiceImpl that the issue pages rest on: saving, comments, time,
 * tags, filters and full-text search.
 */
public class IssueServiceImplTest extends FixxTestCase {

    private IssueService issueService;
    private User admin;
    private Project project;

    @Before
    public void createProject() {
        issueService = bean("issueService");
        admin = ((UserManager) bean("userManager")).getUserByUsername("administrator");
        project = new Project();
        project.setName("Project " + System.nanoTime());
        project.setOwner(admin);
        project = ((ProjectService) bean("projectService")).saveProject(project);
    }

    /** As IssuesAction.create saves a new issue in the project's first area. */
    private Issue newIssue(String title) {
        Issue issue = new Issue();
        issue.setTitle(title);
        return issueService.saveIssue(issue, issueService.getSubProjectsByProject(project).get(0),
                null, null, null, null, null, admin);
    }

    /** The issue as the next request loads it (the web filter opens a fresh session per request). */
    private Issue reload(Issue issue) {
        ((SessionFactory) bean("sessionFactory")).getCurrentSession().clear();
        return issueService.getById(issue.getId().toString());
    }

    private List<AuditableEvent> events(Issue issue) {
        List<AuditableEvent> events = new ArrayList<AuditableEvent>();
        for (ChangeLog log : issueService.getAllChangeLogs(issue)) {
            events.add(log.getEvent());
        }
        return events;
    }

    @Test
    public void savingANewIssueFillsItsDefaultsAndLogsItsCreation() {
        Issue issue = issueService.getById(newIssue("Crash on start").getId().toString());

        assertFalse(issue.isClosed());
        assertNotNull(issue.getCreatedOn());
        assertEquals(admin, issue.getAssignedTo());
        assertEquals(issueService.getLowestPriority(), issue.getPriority());
        assertEquals(1, issue.getPriority().getWeight());
        assertEquals("Bug", issue.getType().getName());
        assertEquals(Long.valueOf(0), issue.getEstimatedTime());
        assertTrue(issue.getDueOn().after(new Date()));
        List<ChangeLog> logs = issueService.getAllChangeLogs(issue);
        assertEquals(1, logs.size());
        assertEquals(AuditableEvent.ISSUE_CREATED, logs.get(0).getEvent());
        assertEquals("Crash on start", logs.get(0).getComment());
    }

    @Test
    public void commentsTimeLogsAndTagsAreAddedAndLogged() {
        Issue issue = newIssue("Slow search");
        Comment comment = new Comment();
        comment.setText("Seen with large projects");
        issueService.addCommentToIssue(issue, comment, admin);
        TimeLog time = new TimeLog();
        time.setEffort(1.5f);
        time.setDescription("Profiling");
        time.setCreatedBy(admin);
        issueService.addTimeLogToIssue(time, issue);

        issue = reload(issue);
        assertEquals("Seen with large projects", issueService.getIssuesComments(issue).get(0).getText());
        assertEquals(admin.getFullName(), issueService.getAllTimeLogs(issue).get(0).getCreatedByUser());
        assertTrue(events(issue).containsAll(asList(AuditableEvent.COMMENT_CREATED, AuditableEvent.TIME_CREATED)));

        // labels are stored in lower case; a label that exists already is reused, not stored twice
        issue = issueService.addTags(issue, "Performance, search");
        Issue other = issueService.addTags(newIssue("Slow index"), "performance");
        assertEquals(2, issue.getTags().size());
        Tag shared = other.getTags().get(0);
        assertEquals("performance", shared.getLabel());
        assertTrue(issue.getTags().contains(shared));
        assertEquals(2, issueService.getIssuesForTag("performance").size());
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
        assertEquals(asList(printer), issueService.findByIssueFilter(filter));
        filter.setTag(printer.getTags());
        filter.setStatus(IssueFilterStatusField.All);
        assertEquals(asList(printer), issueService.findByIssueFilter(filter));

        ((Reindexer) bean("reindexer")).doReIndex();
        List<Issue> found = issueService.search(admin, "garbled", 10, 0);
        assertEquals(asList(printer), found);
        assertEquals(2, issueService.search(admin, "printer", 10, 0).size());
    }
}
