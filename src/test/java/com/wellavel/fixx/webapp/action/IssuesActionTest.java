/*
 * Runs each of the administrator's issue actions through its URL once: create, show, search, edit,
 * comment, log time, attach, resolve, move, watch, tag and delete. The @Before step creates an
 * issue with a description, two tags and a watch, and every test starts from it. The results are
 * checked by reading the issue again with issue(...) and through the issue service or managers,
 * rather than from the object in hand. labels() reduces a tag set to its sorted labels, so
 * comparisons do not depend on order.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;

import com.opensymphony.xwork2.ActionProxy;
import com.wellavel.fixx.managers.AttachmentManager;
import com.wellavel.fixx.managers.TagManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TagCloudEntry;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.webapp.action.snippets.TagsAction;

/**
 * The issue pages' actions, each done once by the administrator.
 */
public class IssuesActionTest extends IssuesTestCase {

    @Before
    public void makeIssue() throws Exception {
        // "zebra" in the description is what the search test looks for; the tags are given in
        // mixed case, separated by a comma.
        anIssue("Login page crashes", "description", "A zebra stampede on submit.",
                "frmTags", "ui, Login", "watchIssue", "true");
    }

    @Test
    public void createdWithTagsAndWatchedThenShownWithItsSnippets() throws Exception {
        issue = issue(issue);
        // The tags are stored in lower case without surrounding spaces, "Login" as "login".
        assertEquals("[login, ui]", labels(issue.getTags()));
        assertEquals("administrator", issue.getWatchers().get(0).getUsername());
        assertEquals(AuditableEvent.ISSUE_CREATED, issueService.getAllChangeLogs(issue).get(0).getEvent());

        assertEquals("edit", run("GET", url));
        assertEquals(project.getId(), issuesAction().getFrmProject().getId());
        // The issue page places the issue within the current filter's results, at a position above
        // 0.
        assertTrue(issuesAction().getCurrentIssueIndexInFilterResults() > 0);
        assertEquals("show", run("GET", "/snippets/issues/" + issue.getId()));
        assertEquals("complete", run("GET", "/snippets/issues/" + issue.getId() + "/complete"));
    }

    @Test
    public void createAnotherLeadsToTheNewIssueFormInTheSameContext() throws Exception {
        // The proxy is prepared first so the context path can be set before it runs; the redirect
        // below must carry that path.
        ActionProxy proxy = proxy("POST", "/issues", "title", "Second", "btnCreateAnotherIssue", "1",
                "frmSubProject.id", issue.getSubProject().getId().toString());
        request.setContextPath("/fixx");
        proxy.execute();
        // btnCreateAnotherIssue leads to the new-issue form, with the just-created issue's id as
        // "from".
        assertEquals("/fixx/issues/new?from=" + issuesAction().getIssue().getId(), response.getRedirectedUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void foundByAWordOfItsDescriptionOrByItsNumber() throws Exception {
        assertEquals("index", run("GET", "/issues", "query", "zebra"));
        assertEquals(issue.getId(), ((List<Issue>) issuesAction().getModel()).get(0).getId());
        // A query that is an issue number gives the "specific" result instead of the list.
        assertEquals("specific", run("GET", "/issues", "query", issue.getId().toString()));
    }

    @Test
    public void editLogsEachChange() throws Exception {
        run("GET", url + "/stopwatch"); // so the assignee is notified as such
        assertEquals("redirect", run("PUT", url, "title", "Login fails", "frmPriority.id", "5", "notifyAssignee", "true",
                "frmSubProject.id", issue.getSubProject().getId().toString()));
        // The newest change log comes first, so get(0) is the edit just made.
        ChangeLog log = issueService.getAllChangeLogs(issue).get(0);
        assertEquals(AuditableEvent.ISSUE_MODIFIED, log.getEvent());
        assertTrue(log.getComment(), log.getComment().contains("Title changed from Login page crashes to Login fails"));
        assertTrue(log.getComment(), log.getComment().contains("Priority changed from"));
    }

    @Test
    public void commentsAreAddedEditedAndRemoved() throws Exception {
        assertEquals("redirect", run("POST", url + "/addComment", "frmComment.text", "First"));
        Comment comment = issue(issue).getComments().get(0);
        // The edit form puts the chosen comment into the editable comment.
        assertEquals("edit", run("GET", url + "/editComment", "commentId", comment.getId().toString()));
        assertEquals(comment.getId(), issuesAction().getEditableComment().getId());
        run("POST", url + "/updateComment", "frmComment.id", comment.getId().toString(), "frmComment.text", "Edited");
        assertEquals("Edited", issue(issue).getComments().get(0).getText());
        assertEquals("redirect", run("POST", url + "/removeComment", "commentId", comment.getId().toString()));
        assertTrue(issue(issue).getComments().isEmpty());
    }

    @Test
    public void timeIsLoggedAndDeleted() throws Exception {
        assertEquals("redirect", run("POST", url + "/logTime", "frmTimeLog_effort", "1h 30m",
                "frmTimeLog_createdAt", "18/12/2026", "frmTimeLog.createdBy.id", "1"));
        // "1h 30m" is stored as an effort of 1.5 hours.
        assertEquals(1.5f, issueService.getAllTimeLogs(issue).get(0).getEffort(), 0);
        run("POST", url + "/deleteTime", "timelog", issueService.getAllTimeLogs(issue).get(0).getId().toString());
        assertTrue(issueService.getAllTimeLogs(issue).isEmpty());
    }

    @Test
    public void imageAttachmentHasAThumbnailIsZippedAndDeleted() throws Exception {
        File png = File.createTempFile("shot", ".png");
        // A 300 by 200 pixel PNG, so that the thumbnail has to be scaled down.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        ActionProxy proxy = proxy("POST", url + "/addAttachment");
        // The upload is set on the action directly between preparing the proxy and running it,
        // since files cannot be sent as plain request parameters.
        issuesAction().setFrmFile(new File[] {png});
        issuesAction().setFrmFileFileName(new String[] {"shot.png"});
        issuesAction().setFrmFileContentType(new String[] {"image/png"});
        assertEquals("redirect", proxy.execute());
        Attachment attachment = issue(issue).getAttachments().get(0);
        // The file is stored under data/attachments named by the attachment id, and the thumbnail
        // next to it with "_thumb" added.
        File stored = new File("data/attachments", attachment.getId().toString());
        File thumb = new File("data/attachments", attachment.getId() + "_thumb");
        assertEquals(png.length(), stored.length());
        // The thumbnail is 96 pixels wide.
        assertEquals(96, ImageIO.read(thumb).getWidth());

        run("GET", "/attachments/" + attachment.getId() + "/download", "thumbnail", "1");
        // With the thumbnail parameter the download serves exactly the thumbnail file's bytes.
        assertEquals(thumb.length(), response.getContentAsByteArray().length);
        run("GET", url + "/downloadZip");
        assertEquals("application/zip", response.getContentType());

        assertEquals("destroy", run("DELETE", "/attachments/" + attachment.getId()));
        // Deleting the attachment removes both files and the attachment record.
        assertFalse(stored.exists() || thumb.exists());
        assertFalse(((AttachmentManager) bean("attachmentManager")).exists(attachment.getId()));
    }

    @Test
    public void resolvedClosedReopenedAndUnresolved() throws Exception {
        String fixed = issueService.getAllResolutions(project).get(0).getId().toString();
        run("POST", url + "/resolve", "frmResolution.id", fixed, "frmComment.text", "Done");
        assertEquals(fixed, issue(issue).getResolution().getId().toString());
        run("POST", url + "/close");
        assertTrue(issue(issue).isClosed());
        // Reopening the issue clears both the closed flag and the resolution.
        run("GET", url + "/reopen");
        assertFalse(issue(issue).isClosed());
        assertNull(issue(issue).getResolution());
        run("POST", url + "/resolve", "frmResolution.id", fixed);
        run("GET", url + "/unresolve");
        assertNull(issue(issue).getResolution());
        assertEquals("index", run("GET", "/resolutions", "project", project.getId().toString()));
        // The project's resolution list starts with the resolution used above.
        assertEquals(fixed, ((Resolution) ((ResolutionsAction) action).getList().get(0)).getId().toString());
    }

    @Test
    public void movedToAnotherArea() throws Exception {
        // Adds an area named "Backend" to the issue's project; the loop below finds it by name
        // among the project's areas.
        run("POST", "/admin/subprojects", "qProject", project.getId().toString(), "name", "Backend");
        SubProject backend = null;
        for (SubProject area : issueService.getSubProjectsByProject(project)) {
            backend = "Backend".equals(area.getName()) ? area : backend;
        }
        // The move is given the area id as subProject_id.
        assertEquals("redirect", run("POST", url + "/move", "subProject_id", backend.getId().toString()));
        assertEquals(backend.getId(), issue(issue).getSubProject().getId());
    }

    @Test
    public void watchedAndNoLonger() throws Exception {
        // The issue was created watched, so stopwatch leaves no watcher and watch adds exactly
        // one.
        run("GET", url + "/stopwatch");
        assertTrue(issue(issue).getWatchers().isEmpty());
        run("GET", url + "/watch");
        assertEquals(1, issue(issue).getWatchers().size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tagsAreAddedCompletedCountedAndRemoved() throws Exception {
        // Adding a tag through an edit keeps the existing ones, and "Urgent" is stored in lower
        // case.
        run("PUT", url, "frmTags", "Urgent");
        assertEquals("[login, ui, urgent]", labels(issue(issue).getTags()));
        Tag urgent = ((TagManager) bean("tagManager")).findByTagLabel("urgent").get(0);
        // The tag suggestions for "urg" list the new tag first.
        assertEquals("index", run("GET", "/snippets/tags", "term", "urg"));
        assertEquals(urgent.getId(), ((List<Tag>) ((TagsAction) action).getModel()).get(0).getId());
        boolean counted = false;
        for (TagCloudEntry entry : issueService.getTagCloud()) {
            // The tag cloud has to hold an entry for this tag with a count of one issue.
            counted |= entry.getTag().getId().equals(urgent.getId()) && entry.getIssueCount() == 1;
        }
        assertTrue(counted);
        assertEquals("redirect", run("POST", url + "/deleteTag", "tag", urgent.getId().toString()));
        assertEquals("[login, ui]", labels(issue(issue).getTags()));
        // After it is removed from its only issue, the tag itself no longer exists.
        assertFalse(((TagManager) bean("tagManager")).exists(urgent.getId()));
    }

    @Test
    public void deletedOnlyWhenConfirmed() throws Exception {
        // Without confirm the delete request only shows the issue page, and the issue remains.
        assertEquals("edit", run("DELETE", url));
        assertTrue(issueService.isValidIssue(issue.getId().toString()));
        assertEquals("destroy", run("DELETE", url, "confirm", "1"));
        assertFalse(issueService.isValidIssue(issue.getId().toString()));
        // Deleting the issue also removes its change logs; the issue page then answers notFound.
        assertTrue(issueService.getAllChangeLogs(issue).isEmpty());
        assertEquals("notFound", run("GET", url));
    }

    /**
     * The TreeSet sorts the labels and drops duplicates, and its toString gives the "[a, b]" form
     * the checks compare against.
     */
    private static String labels(Collection<Tag> tags) {
        Set<String> labels = new TreeSet<String>();
        for (Tag tag : tags) {
            labels.add(tag.getLabel());
        }
        return labels.toString();
    }
}
