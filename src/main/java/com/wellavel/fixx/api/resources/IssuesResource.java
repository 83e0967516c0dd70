/*
 * Exposes issues and their comments, time logs, tags, watchers and change logs over REST in JSON
 * or XML. Nearly every handler loads the issue through IssueService and runs the inherited
 * canPerformGenericIssueAction check, answering 401 when it fails. It then reads or changes the
 * issue and wraps any collection in an API model holder. Creations answer 201 and missing records
 * answer 404. Each handler is synchronized on the single shared instance, so requests to this
 * resource run one at a time.
 */
package com.wellavel.fixx.api.resources;

import com.wellavel.fixx.api.model.ChangeLogs;
import com.wellavel.fixx.api.model.Comments;
import com.wellavel.fixx.api.model.Tags;
import com.wellavel.fixx.api.model.TimeLogs;
import com.wellavel.fixx.api.model.Users;
import com.wellavel.fixx.managers.CommentManager;
import com.wellavel.fixx.managers.TagManager;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.comparator.CommentAgeComparator;
import com.wellavel.fixx.service.IssueService;
import com.sun.jersey.spi.resource.Singleton;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Spring and Jersey each hold one instance, so the synchronized handlers serialize every request
 * that reaches this class.
 */
@Singleton
@Path("/issues")
@Component
@Scope("singleton")
public class IssuesResource extends BaseResource
{
	@Autowired
	private IssueService issueService;

	@Autowired
	private TagManager tagManager;

	@Autowired
	private CommentManager commentManager;

	@Autowired
	private TimeLogManager timelogManager;

	@GET
	@Path("{id}")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getIssue(@PathParam("id") String id)
	{
		Issue issue = issueService.getById(id);

		// The check returns false when nobody is logged in and true for administrators. Otherwise
		// it applies the project restriction and client visibility rules from BaseResource.
		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// An administrator passes the check even when the issue was not found, so this branch
		// turns that case into a 404.
		if (issue != null)
		{
			return Response.ok(issue).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/comments")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getComments(@PathParam("id") String id)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		Comments comments = new Comments();

		List<Comment> tmpComments = issue.getComments();
		// Sorting happens in place on the list returned by the issue, using CommentAgeComparator,
		// before that list is wrapped.
		Collections.sort(tmpComments, new CommentAgeComparator());
		comments.setComments(tmpComments);

		return Response.ok(comments).build();
	}

	@GET
	@Path("{issueid}/comments/{id}")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getComment(@PathParam("issueid") String issueid, @PathParam("id") String id)
	{
		Issue issue = issueService.getById(issueid);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// The lookup takes both the issue id and the comment id, and a null result becomes a 404.
		Comment comment = issueService.getCommentByIdInIssue(issueid, id);

		if (comment != null)
		{
			return Response.ok(comment).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/timelogs")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getTimeLogs(@PathParam("id") String id)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// getCurrentUser is non-null here because the check above rejects anonymous callers.
		// Clients are also refused when the issue's project hides logged time from them.
		if (getCurrentUser().isClient() && issue.getSubProject().getProject().isHideLogTimeFromClient())
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		TimeLogs timelogs = new TimeLogs();
		timelogs.setTimelogs(issue.getTimelogs());

		return Response.ok(timelogs).build();
	}

	@GET
	@Path("{id}/tags")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getTags(@PathParam("id") String id)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		Tags tags = new Tags();
		tags.setTags(issue.getTags());
		
		return Response.ok(tags).build();
	}

	@GET
	@Path("{id}/watchers")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getWatchers(@PathParam("id") String id)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		Users users = new Users();
		users.setUsers(issue.getWatchers());

		return Response.ok(users).build();		
	}

	@GET
	@Path("{id}/changelogs")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getChangeLogs(@PathParam("id") String id)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		ChangeLogs logs = new ChangeLogs();
		// Change logs come from the service rather than from the issue object.
		logs.setChangeLogs(issueService.getAllChangeLogs(issue));
		return Response.ok(logs).build();
	}
	
	@POST
	@Consumes({"application/json", "application/xml"})
	@Produces({"application/json", "application/xml"})
	public synchronized Response postIssue(Issue issue)
	{
		// The short-circuit keeps hasProjectPermission from seeing a null user. That method
		// accepts administrators, clients listed on the project, listed users of a restricted
		// project, and anyone on an unrestricted one.
		if (getCurrentUser() == null || 
			  !hasProjectPermission(issue.getSubProject().getProject(), getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();
		}

		// The creator is always the authenticated caller, which overwrites any value supplied in
		// the request body.
		issue.setCreatedBy(getCurrentUser());
		// The saved instance replaces the incoming one, so the response carries what the service
		// returned.
		issue = issueService.saveIssue(issue);			
		return Response.ok(issue).status(Status.CREATED).build();
	}

	@POST
	@Path("{id}/tags")
	@Consumes({"application/json", "application/xml"})
	@Produces({"application/json", "application/xml"})
	public synchronized Response postTag(@PathParam("id") String id, Tag tag)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (issue != null)
		{
			issueService.addTags(issue, tag.getLabel());
		}
		
		// The response is the first tag whose label matches, fetched after adding, so it reflects
		// the stored tag rather than the request body.
		return Response.ok(tagManager.findByTagLabel(tag.getLabel()).get(0)).status(Status.CREATED).build();
	}

	@POST
	@Path("{id}/comments")
	@Consumes({"application/json", "application/xml"})
	@Produces({"application/json", "application/xml"})
	public synchronized Response postComment(@PathParam("id") String id, Comment comment)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (issue != null)
		{
			// The caller is passed to the service along with the issue and the comment. The
			// response carries the comment the service returns.
			comment =  issueService.addCommentToIssue(issue, comment, getCurrentUser());
			return Response.ok(comment).status(Status.CREATED).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@POST
	@Path("{id}/timelogs")
	@Consumes({"application/json", "application/xml"})
	@Produces({"application/json", "application/xml"})
	public synchronized Response postTimelog(@PathParam("id") String id, TimeLog log)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (issue != null)
		{
			// Author and timestamp are set on the server before saving, so any values for them in
			// the request body are replaced.
			log.setCreatedBy(getCurrentUser());
			log.setCreatedAt(new Date());
			log = issueService.addTimeLogToIssue(log, issue);

			return Response.ok(log).status(Status.CREATED).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@PUT
	@Path("{id}/watchers/{watcher_id}")
	@Produces({"application/json", "application/xml"})
	public synchronized Response postWatcher(@PathParam("id") String id, @PathParam("watcher_id") String watcher)
	{
		Issue issue = issueService.getById(id);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// The watcher must resolve to a user with a non-null id, or the call answers 404. After
		// adding, the response lists all of the issue's watchers, not just the new one.
		User user = issueService.getUserById(watcher);
		if (user != null && user.getId() != null)
		{
			issueService.addWatchedIssue(issue, user);
			
			Users users = new Users();
			users.setUsers(issue.getWatchers());
			
			return Response.ok(users).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@PUT
	@Consumes({"application/json", "application/xml"})
	@Produces({"application/json", "application/xml"})
	@Path("{id}")
	public synchronized Response putIssue(@PathParam("id") String id, Issue source)
	{
		Issue existingIssue = issueService.getById(id);

		if (!canPerformGenericIssueAction(existingIssue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (existingIssue != null)
		{
			// Fields from the request body are merged into the loaded entity, which is then saved.
			// The body itself is never saved directly.
			existingIssue.merge(source);
			return Response.ok(issueService.saveIssue(existingIssue)).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@PUT
	@Consumes({"application/json", "application/xml"})
	@Produces({"application/json", "application/xml"})
	@Path("{issueid}/comments/{id}")
	public synchronized Response putComment(@PathParam("issueid") String issueid, 
																					@PathParam("id") String id, 
																					Comment comment)
	{
		Comment oldComment = issueService.getCommentById(id);

		// The permission check runs only for an existing comment; an unknown comment id falls
		// through to 404.
		if (oldComment != null && !canPerformGenericIssueAction(oldComment.getIssue()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// The comment must belong to the issue in the path. For example, comment 7 of issue 3
		// requested as /issues/5/comments/7 gives 403, since 3 does not equal Long.valueOf("5").
		if (oldComment != null && !oldComment.getIssue().getId().equals(Long.valueOf(issueid)))
		{
			return Response.status(Status.FORBIDDEN).build();
		}
		else if (oldComment != null)
		{
			oldComment.merge(comment);
			oldComment = commentManager.save(oldComment);

			return Response.ok(oldComment).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@DELETE	
	@Path("{id}")		
	public synchronized Response deleteIssue(@PathParam("id") String id)
	{
		Issue destination = issueService.getById(id);

		if (!canPerformGenericIssueAction(destination))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// Deleting needs more than generic access: the caller must be an administrator or the
		// owner of the issue's project. getCurrentUser is non-null here because the check above
		// already passed.
		if (!(getCurrentUser().isAdministrator() ||
			  destination.getSubProject().getProject().getOwner().equals(getCurrentUser())))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (destination != null)
		{
			issueService.deleteIssue(destination);
			return Response.status(Status.OK).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@DELETE
	@Path("{issueid}/comments/{id}")
	public synchronized Response deleteComment(@PathParam("issueid") String issueid,
																			       @PathParam("id") String id)
	{
		Comment commentToDelete = issueService.getCommentById(id);

		if (commentToDelete != null && !canPerformGenericIssueAction(commentToDelete.getIssue()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// Unlike putComment, a comment that belongs to a different issue yields 404 here rather
		// than 403.
		if (commentToDelete != null && 
			  commentToDelete.getIssue().getId().equals(Long.valueOf(issueid)))
		{
			commentManager.remove(Long.valueOf(id));
			return Response.status(Status.OK).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@DELETE
	@Path("{issueid}/tags/{id}")
	public synchronized Response deleteTag(@PathParam("issueid") String issueid,
																			   @PathParam("id") String id)
	{
		// Both the tag and the issue are loaded, and the tag is removed only when its issue list
		// contains this issue.
		Tag tagToDelete = issueService.getTagById(id);
		Issue issue = issueService.getById(issueid);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (tagToDelete != null && 
			tagToDelete.getIssues().contains(issue))
		{
			issueService.removeTag(id, issue);
			return Response.status(Status.OK).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@DELETE
	@Path("{issueid}/timelogs/{id}")
	public synchronized Response deleteTimelog(@PathParam("issueid") String issueid,
																						 @PathParam("id") String id)
	{
		Issue issue = issueService.getById(issueid);

		if (!canPerformGenericIssueAction(issue))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// The path id is parsed as a Long. The log is removed only when it appears in this issue's
		// time logs, and the service also receives the caller.
		TimeLog log = timelogManager.get(Long.valueOf(id));

		if (log != null && issue.getTimelogs().contains(log))
		{
			issueService.removeTime(id, issue, getCurrentUser());
			return Response.status(Status.OK).build();			
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}
}
