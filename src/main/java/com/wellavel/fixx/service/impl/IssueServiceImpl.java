/*
 * Issue-tracking service that passes storage to a set of injected managers and adds defaulting,
 * HTML filtering, an audit trail and permission filtering on top. Writes such as new issues,
 * comments and time logs are filtered through XssFilter, saved through their manager, and then
 * recorded as a ChangeLog entry via addChangeLogToIssue. logChanges compares an issue before and
 * after an edit and stores one ISSUE_MODIFIED entry that joins every detected difference.
 * Visibility is decided by getPermissionedProjects from the user's role, and getPermissionedIssues
 * keeps only issues whose sub-project's project is in that set. Most lookups by string id check
 * existence first and return null when the record is missing.
 */
package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.AttachmentManager;
import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.managers.CommentManager;
import com.wellavel.fixx.managers.IssueFilterManager;
import com.wellavel.fixx.managers.IssueManager;
import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.managers.TagManager;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.TagCloudEntry;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.utils.Day;
import com.wellavel.fixx.utils.XssFilter;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.syvetra.util.StringUtil;
import org.springframework.dao.DataIntegrityViolationException;

public class IssueServiceImpl extends BaseServiceImpl implements IssueService
{
	/**
	 * Each manager is set only through its setter further down and none is null-checked here, so
	 * all of them must be wired before any method that uses them runs.
	 */
	private AttachmentManager attachmentManager;
	private ChangeLogManager changeLogManager;
	private CommentManager commentManager;
	private IssueFilterManager issueFilterManager;
	private IssueManager issueManager;
	private IssueTypeManager issueTypeManager;
	private PriorityManager priorityManager;
	private ProjectManager projectManager;
	private ResolutionManager resolutionManager;
	private SubProjectManager subProjectManager;
	private TagManager tagManager;
	private TimeLogManager timeLogManager;
	private UserManager userManager;
	private VersionManager versionManager;
	
	/**
	 * Links the attachment to the issue before saving and returns the manager's result, so callers
	 * should use the returned object rather than the one they passed in.
	 */
	@Override
	public Attachment addAttachmentToIssue(Issue issue, Attachment attachment)
	{
		attachment.setIssue(issue);
		attachment = attachmentManager.save(attachment);
		
		return attachment;
	}
	
	/**
	 * Builds and saves one audit entry for the given issue; used by the comment, time log and
	 * issue creation paths so they all share the same truncation and user handling.
	 */
	@Override
	public ChangeLog addChangeLogToIssue(String comment, AuditableEvent event, Issue issue, User user)
	{
		ChangeLog changeLog = new ChangeLog();
		changeLog.setCreated(new Date());
		if (comment != null) 
		{
			// Long text is cut to its first 250 characters and four dots are appended, so a
			// 300-character comment is stored as 254 characters; a null comment leaves the field
			// unset.
			if (comment.length() > 250)
			{
				changeLog.setComment(comment.substring(0, 250).concat("...."));
			}
			else
			{
				changeLog.setComment(comment);
			}
		}
		changeLog.setObject_reference(issue.getId());
		changeLog.setObject_type(AuditableObject.ISSUE);
		changeLog.setUser(user);
		changeLog.setEvent(event);
		// The user's full name is stored as separate text only when a user is given; with a null
		// user both the user reference and the name stay empty.
		if (user != null) changeLog.setStaticUserName(user.getFullName());
		changeLog = changeLogManager.save(changeLog);
		return changeLog;
	}
	
	/**
	 * The text is filtered before saving, and the audit entry is written after saving, using the
	 * excerpt of the saved comment.
	 */
	@Override
	public Comment addCommentToIssue(Issue issue, Comment comment, User user)
	{
		comment.setIssue(issue);
		comment.setUser(user);
		XssFilter filter = new XssFilter(false);
		comment.setText(filter.filter(comment.getText()));
		comment = commentManager.save(comment);
		
		addChangeLogToIssue(comment.getExcerpt(), AuditableEvent.COMMENT_CREATED, issue, user);
		return comment;
	}

	/**
	 * An empty filter is neither saved nor given a creator; it is returned exactly as passed in.
	 */
	@Override
	public IssueFilter addIssueFilter(IssueFilter issueFilter, User user)
	{
		if (!issueFilter.isEmpty())
		{
			issueFilter.setCreatedBy(user);
			issueFilter = issueFilterManager.save(issueFilter);
		}
		return issueFilter;
	}
	
	/**
	 * Splits the comma-separated input, lowercases and trims each piece, so "Bug, UI" becomes the
	 * labels "bug" and "ui".
	 */
	@Override
	public Issue addTags(Issue issue, String frmTags)
	{
		String[] tags = frmTags.split(",");
		ArrayList<Tag> newTags = new ArrayList<Tag>();
		for(int i = 0;i < tags.length;i++)
		{
			Tag tmpTag = new Tag();
			tmpTag.setLabel(tags[i].toLowerCase().trim());
			try
			{
				// A DataIntegrityViolationException on save is treated as the label already
				// existing, and the stored tag with that label is used instead of creating a new
				// one.
				newTags.add(tagManager.save(tmpTag));
			}
			catch (DataIntegrityViolationException e)
			{
				newTags.add(tagManager.getByTagLabel(tmpTag.getLabel()));
			}
		}
		// All resolved tags are added to the issue and the issue is saved, which persists the
		// association.
		issue.getTags().addAll(newTags);
		issue = issueManager.save(issue);
		return issue;
	}
	
	/**
	 * The description is filtered before being saved and before it is copied into the audit entry,
	 * where it is cut at 250 characters.
	 */
	@Override
	public TimeLog addTimeLogToIssue(TimeLog timeLog, Issue owner)
	{
		XssFilter filter = new XssFilter(true);
		timeLog.setDescription(filter.filter(timeLog.getDescription()));
		// The creator is reloaded by id from the user manager so the stored full name comes from
		// the saved user; the incoming time log must already carry a creator with a non-null id.
		timeLog.setCreatedBy(userManager.getUser(timeLog.getCreatedBy().getId().toString()));
		timeLog.setCreatedByUser(timeLog.getCreatedBy().getFullName());
		timeLog.setOwner(owner);
		timeLog = timeLogManager.save(timeLog);
		addChangeLogToIssue(timeLog.getDescription(), AuditableEvent.TIME_CREATED, owner, timeLog.getCreatedBy());
		return timeLog;
	}
	
	/**
	 * Adds the user to the watcher collection and saves the issue; the saved result is not
	 * returned.
	 */
	@Override
	public void addWatchedIssue(Issue issue, User user)
	{
		issue.getWatchers().add(user);
		issueManager.save(issue);
	}
	
	/**
	 * Removes by id only, the same as removeIssue further down.
	 */
	@Override
	public void deleteIssue(Issue issue)
	{
		issueManager.remove(issue.getId());
	}
	
	@Override
	public List<Issue> findByIssueFilter(IssueFilter issueFilter)
	{
		return issueManager.findByIssueFilter(issueFilter);
	}
	
	@Override
	public List<ChangeLog> getAllChangeLogs(Issue issue)
	{
		return changeLogManager.getLogsForSpecificObject(AuditableObject.ISSUE, issue.getId());
	}
	
	@Override
	public List<IssueFilter> getAllIssueFiltersByUser(User user)
	{
		return issueFilterManager.getAllByUser(user);
	}
	
	@Override
	public List<Issue> getAllIssues()
	{
		return issueManager.getAll();
	}
	
	/**
	 * For a restricted project the members are copied into a new list before the administrators
	 * are added, so the project's own collection is not changed; a member who is also an
	 * administrator appears twice.
	 */
	@Override
	public List<User> getUsersBelongingToProject(Project project)
	{
		if(project.isRestricted())
		{
			List<User> result = new ArrayList<User>(project.getUsers());
			result.addAll(userManager.getAllAdministrators());
			return result;
		}
		else
		{
			// Unrestricted projects are open to every user, so the full user list is returned.
			return userManager.getAll();
		}
	}
	
	@Override
	public List<Issue> getIssuesForProject(Project project)
	{
		return issueManager.findByProject(project);
	}
	
	@Override
	public Issue getFromDatabaseAndOverrideCache(Long id)
	{
		return issueManager.getFromDatabaseAndOverrideCache(id);
	}
	
	@Override
	public List<IssueType> getAllIssueTypes(Project project)
	{
		return issueTypeManager.getList(project);
	}
	
	@Override
	public List<Priority> getAllPriorities()
	{
		return priorityManager.getPriorityList();
	}
	
	@Override
	public List<Project> getAllProjects()
	{
		return projectManager.getProjects();
	}
	
	@Override
	public List<Resolution> getAllResolutions(Project project)
	{
		return resolutionManager.getResolutionList(project);
	}
	
	@Override
	public List<TimeLog> getAllTimeLogs(Issue issue)
	{
		return timeLogManager.getTimeLogsByIssue(issue);
	}
	
	@Override
	public List<User> getAllUsers()
	{
		// Passes a newly created, empty User as the argument to getUsers.
		return userManager.getUsers(new User());
	}
	
	@Override
	public Issue getById(String id)
	{
		// Unlike the other id lookups there is no existence check; a non-numeric id throws
		// NumberFormatException.
		return issueManager.get(new Long(id));
	}
	
	@Override
	public Comment getCommentById(String parameter)
	{
		// Returns null for an id with no stored comment; a non-numeric id still throws
		// NumberFormatException.
		if(commentManager.exists(Long.valueOf(parameter)))
		{
			return commentManager.get(Long.valueOf(parameter));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Comment getCommentByIdInIssue(String issueId, String commentId)
	{
		// Loads the issue's comments and scans them linearly; the loop does not stop at a match,
		// so if several comments shared an id the last one would be returned, and null is returned
		// when none matches.
		List<Comment> comments = getIssuesComments(getById(issueId));
		Comment comment = null;
		for(Comment c : comments)
		{
			if(c.getId().equals(Long.valueOf(commentId)))
			{
				comment = c;
			}
		}
		return comment;
	}
	
	@Override
	public Project getFirstProject()
	{
		List<Project> projects = projectManager.getProjects();
		if(projects.size() > 0)
		{
			return projects.get(0);
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Same as the no-argument version but only over the projects this user may see, so it returns
	 * null when the user can see nothing.
	 */
	public Project getFirstProject(User currentUser)
	{
		List<Project> projects = getPermissionedProjects(currentUser);
		if(projects.size() > 0)
		{
			return projects.get(0);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public List<Comment> getIssuesComments(Issue issue)
	{
		// Defaults to newest-last reversed order, that is the stored order turned around.
		return getIssuesComments(issue, true);
	}
	
	@Override
	public List<Comment> getIssuesComments(Issue issue, boolean reverseOrder)
	{
		// The issue is reloaded by id so the comment list comes from the manager, not from
		// whatever state the passed object carries.
		issue = issueManager.get(issue.getId());
		if (reverseOrder)
		{
			// The comments are copied before reversing so the issue's own list keeps its order;
			// stored [c1, c2, c3] is returned as [c3, c2, c1].
			List<Comment> reverseList = new ArrayList<Comment>();
			Iterator it = issue.getComments().listIterator();
			while(it.hasNext())
			{
				reverseList.add((Comment) it.next());
			}
			Collections.reverse(reverseList);
			return reverseList;
		}
		else
		{
			// Without reversing, the issue's own list is returned directly, so changes made by the
			// caller affect that list.
			return issue.getComments();
		}
	}
	
	@Override
	public List<Issue> getIssuesForTag(String tag)
	{
		// Resolves the tag by its exact label and returns the issues linked to it.
		return tagManager.getByTagLabel(tag).getIssues();
	}
	
	@Override
	public List<Issue> getIssuesForUser(User user)
	{
		return issueManager.findByAssignedTo(user);
	}
	
	@Override
	public IssueType getIssueTypeById(String parameter)
	{
		if(issueTypeManager.exists(Long.valueOf(parameter)))
		{
			return issueTypeManager.get(Long.valueOf(parameter));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Priority getLowestPriority()
	{
		return priorityManager.getLowestPriority();
	}
	
	@Override
	public int getPageResultsCount(IssueFilter issueFilter)
	{
		return issueManager.getResultsCount(issueFilter);
	}
	
	@Override
	public Priority getPriorityById(String id)
	{
		if(priorityManager.exists(Long.valueOf(id)))
		{
			return priorityManager.get(Long.valueOf(id));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Project getProjectById(String id)
	{
		if(projectManager.exists(Long.valueOf(id)))
		{
			return projectManager.get(Long.valueOf(id));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Resolution getResolution(Long id)
	{
		if(resolutionManager.exists(id))
		{
			return resolutionManager.get(id);
		}
		return null;
	}
	
	@Override
	public SubProject getSubProjectById(String id)
	{
		if(subProjectManager.exists(Long.valueOf(id)))
		{
			return subProjectManager.get(Long.valueOf(id));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public List<SubProject> getSubProjectsByProject(Project project)
	{
		if (project != null)
		{
			return subProjectManager.getSubProjectsByProjectID(project.getId());
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public Tag getTagById(String id)
	{
		if(tagManager.exists(Long.valueOf(id)))
		{
			return tagManager.get(Long.valueOf(id));
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public List<TagCloudEntry> getTagCloud()
	{
		return tagManager.getTagCloud();
	}
	
	@Override
	public User getUserById(String id)
	{
		if(userManager.exists(Long.valueOf(id)))
		{
			return userManager.getUser(id);
		}
		else
		{
			return null;
		}
	}
	
	@Override
	public List<Version> getVersionsByProjectID(Long id)
	{
		return versionManager.getVersionsByProjectID(id);
	}
	
	@Override
	public boolean isValidIssue(String query)
	{
		try
		{
			Long possibleId = Long.parseLong(query);
			if (possibleId <= 0)
			{
				return false;
			}
			return issueManager.exists(possibleId);
		}
		catch(NumberFormatException n)
		{
			return false;
		}
	}
	
	@Override
	public List<String> logChanges(Issue oldIssue, Issue newIssue, User currentUser)
	{
		List<String> changes = new ArrayList<String>();
		ChangeLog master = new ChangeLog();
		master.setCreated(new Date());
		master.setObject_reference(oldIssue.getId());
		master.setObject_type(AuditableObject.ISSUE);
		master.setUser(currentUser);
		// The current user must not be null here because its full name is read directly.
		master.setStaticUserName(currentUser.getFullName());
		master.setEvent(AuditableEvent.ISSUE_MODIFIED);
		
		// Priority, type, sub-project and assignee are reloaded by id on both sides so the
		// comparison uses stored entities; each of them must be set on both issues or a
		// NullPointerException follows.
		Priority oldPriority = priorityManager.get(oldIssue.getPriority().getId());
		Priority newPriority = priorityManager.get(newIssue.getPriority().getId());
		if(!oldPriority.equals(newPriority))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.priority"));
			args.add(oldPriority.getName());
			args.add(newPriority.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		
		IssueType oldIssueType = issueTypeManager.get(oldIssue.getType().getId());
		IssueType newIssueType = issueTypeManager.get(newIssue.getType().getId());
		if(!oldIssueType.equals(newIssueType))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.issueType"));
			args.add(oldIssueType.getName());
			args.add(newIssueType.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		
		SubProject oldSubProject = subProjectManager.get(oldIssue.getSubProject().getId());
		SubProject newSubProject = subProjectManager.get(newIssue.getSubProject().getId());
		if(!oldSubProject.equals(newSubProject))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.subProject"));
			args.add(oldSubProject.getName());
			args.add(newSubProject.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		
		User oldAssignedTo = userManager.getUser(oldIssue.getAssignedTo().getId().toString());
		User newAssignedTo = userManager.getUser(newIssue.getAssignedTo().getId().toString());
		if(!oldAssignedTo.equals(newAssignedTo))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.assignedto"));
			args.add(oldAssignedTo.getFullName());
			args.add(newAssignedTo.getFullName());
			changes.add(getText("text.changelog.modified", args));
		}
		
		// Title and estimated time are compared directly, so both must be non-null on the old
		// issue.
		if(!oldIssue.getTitle().equals(newIssue.getTitle()))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.title"));
			args.add(oldIssue.getTitle());
			args.add(newIssue.getTitle());
			changes.add(getText("text.changelog.modified", args));
		}
		
		// Due dates are compared by their formatted text in the localised pattern, so two dates
		// that differ only in parts the pattern leaves out count as equal; when the old due date
		// is null the check is skipped, so setting a first due date is not logged.
		SimpleDateFormat spFormat = new SimpleDateFormat(getText("i18n.date.key"));	
		if(oldIssue.getDueOn() != null && !spFormat.format(oldIssue.getDueOn()).equals(spFormat.format(newIssue.getDueOn())))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.dueOn"));
			args.add(spFormat.format(oldIssue.getDueOn()));
			args.add(spFormat.format(newIssue.getDueOn()));
			changes.add(getText("text.changelog.modified", args));
		}
		
		if(!oldIssue.getEstimatedTime().equals(newIssue.getEstimatedTime()))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.estimated"));
			args.add(oldIssue.getEstimatedTime().toString());
			args.add(newIssue.getEstimatedTime().toString());
			changes.add(getText("text.changelog.modified", args));
		}
		
		// Affected versions have three logged cases: both set and different, newly set with
		// "text.undecided" as the old value, and cleared with "text.undecided" as the new value;
		// both null logs nothing.
		Version oldAffected = (oldIssue.getAffected() == null) ? null : versionManager.get(oldIssue.getAffected().getId());
		Version newAffected = (newIssue.getAffected() == null) ? null : versionManager.get(newIssue.getAffected().getId());
		if(oldAffected != null && newAffected != null && !oldAffected.equals(newAffected))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.affectedVersion"));
			args.add(oldAffected.getName());
			args.add(newAffected.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		else if(oldAffected == null && newAffected != null)
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.affectedVersion"));
			args.add(getText("text.undecided"));
			args.add(newAffected.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		else if(oldAffected != null && newAffected == null)
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.affectedVersion"));
			args.add(oldAffected.getName());
			args.add(getText("text.undecided"));
			changes.add(getText("text.changelog.modified", args));
		}
		
		// Fix-for versions use the same three cases as affected versions.
		Version oldFixfor = (oldIssue.getFixfor() == null) ? null : versionManager.get(oldIssue.getFixfor().getId());
		Version newFixfor = (newIssue.getFixfor() == null) ? null : versionManager.get(newIssue.getFixfor().getId());
		if(oldFixfor != null && newFixfor != null && !oldFixfor.equals(newFixfor))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.fixforVersion"));
			args.add(oldFixfor.getName());
			args.add(newFixfor.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		else if(oldFixfor == null && newFixfor != null)
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.fixforVersion"));
			args.add(getText("text.undecided"));
			args.add(newFixfor.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		else if(oldFixfor != null && newFixfor == null)
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.fixforVersion"));
			args.add(oldFixfor.getName());
			args.add(getText("text.undecided"));
			changes.add(getText("text.changelog.modified", args));
		}
		
		// Resolution is logged only when both sides are set and differ, so setting or clearing a
		// resolution adds no message.
		Resolution oldResolution = (oldIssue.getResolution() == null) ? null : resolutionManager.get(oldIssue.getResolution().getId());
		Resolution newResolution = (newIssue.getResolution() == null) ? null : resolutionManager.get(newIssue.getResolution().getId());
		if(oldResolution != null && newResolution != null && !oldResolution.equals(newResolution))
		{
			List<String> args = new ArrayList<String>();
			args.add(getText("label.issue.resolution"));
			args.add(oldResolution.getName());
			args.add(newResolution.getName());
			changes.add(getText("text.changelog.modified", args));
		}
		// The messages are joined with newlines into the entry's comment; the entry is saved even
		// when the list is empty.
		master.setComment(StringUtil.join((AbstractCollection) changes, "\n"));
		changeLogManager.save(master);
		return changes;
	}
	
	@Override
	public void removeChangeLogsForIssue(Issue model)
	{
		changeLogManager.removeAllForIssue(model);
	}
	
	/**
	 * Only positive ids of existing comments are removed; any other number is ignored silently,
	 * and non-numeric text throws NumberFormatException.
	 */
	@Override
	public void removeComment(String parameter)
	{
		if(Long.valueOf(parameter) > 0 && commentManager.exists(Long.valueOf(parameter)))
		{
			commentManager.remove(Long.valueOf(parameter));
		}
	}
	
	@Override
	public void removeIssue(Issue model)
	{
		issueManager.remove(model.getId());
	}
	
	@Override
	public void removeWatchedIssue(Issue issue, User user)
	{
		issue.getWatchers().remove(user);
		issueManager.save(issue);
	}
	
	@Override
	public Issue saveIssue(Issue model)
	{
		boolean isNew = false;
		// A null id marks a new issue, which is opened with a creation time; an existing issue
		// only gets its update time refreshed.
		if(model.getId() == null)
		{
			isNew = true;
			model.setClosed(false);
			model.setCreatedOn(new Date());
		}
		else
		{
			model.setUpdatedOn(new Date());
		}
		
		// A missing, public or client assignee is replaced by the owner of the sub-project's
		// project, or, when that owner is null, by the first user returned for the project, which
		// fails if that list is empty.
		if(model.getAssignedTo() == null || model.getAssignedTo().isPublicUser() || model.getAssignedTo().isClient())
		{
			User lead = getSubProjectById(model.getSubProject().getId().toString()).getProject().getOwner();
			if (lead != null)
			{
				model.setAssignedTo(lead);
			}
			else
			{
				model.setAssignedTo(userManager.
						getUsersForProject(getSubProjectById(model.getSubProject().getId().toString()).getProject()).get(0));
			}
		}
		
		if(model.getDueOn() == null)
		{
			// A missing due date takes the fix-for version's release date when there is one,
			// otherwise seven days from now.
			if (model.getFixfor() != null && model.getFixfor().getRelease() != null)
			{
				model.setDueOn(model.getFixfor().getRelease());
			}
			else
			{
				Day aWeekOn = new Day();
				aWeekOn.addDays(7);
				model.setDueOn(aWeekOn.getDate());
			}
		}
		
		if(model.getEstimatedTime() == null)
		{
			model.setEstimatedTime(new Long(0));
		}
		
		if(model.getTitle() == null)
		{
			model.setTitle(getText("label.issue.title.empty"));
		}
		
		if(model.getDescription() == null)
		{
			model.setDescription(getText("label.issue.description.empty"));
		}
		
		// A priority or type that is missing, has no id, or has id -1 counts as not chosen;
		// priority then falls back to the lowest priority and type to the first issue type listed
		// for the project.
		if(model.getPriority() == null || model.getPriority().getId() == null || model.getPriority().getId() == -1)
		{
			model.setPriority(getLowestPriority());
		}
		
		if(model.getType() == null || model.getType().getId() == null || model.getType().getId() == -1)
		{
			model.setType(getAllIssueTypes(getSubProjectById(model.getSubProject().getId().toString()).getProject()).get(0));
		}
		
		// Filtering runs after the defaults are applied, so placeholder title and description text
		// passes through the same filters; the description and the title use filters built with
		// different flags.
		XssFilter filter = new XssFilter(false);
		model.setDescription(filter.filter(model.getDescription()));
		
		filter = new XssFilter(true);
		model.setTitle(filter.filter(model.getTitle()));
		
		Issue issue = issueManager.save(model);
		// The flag was taken before saving, so the creation entry is written only when the
		// incoming model had no id, and it is attributed to the issue's creator.
		if(isNew)
		{
			addChangeLogToIssue(issue.getTitle(), AuditableEvent.ISSUE_CREATED, issue, issue.getCreatedBy());
		}
		return issue;
	}
	
	@Override
	public Issue saveIssue(Issue issue, SubProject subProject, IssueType type, Priority priority, Version affected, Version fixFor, User assignedTo, User createdBy)
	{
		try
		{
			if (issue.getId() == null)
			{
				issue.setCreatedBy(createdBy);
			}
			if (priority != null)
			{
				issue.setPriority(priority);
			}
			if (assignedTo != null)
			{
				issue.setAssignedTo(assignedTo);
			}
			if (subProject != null)
			{
				issue.setSubProject(subProject);
			}
			if (type != null)
			{
				issue.setType(type);
			}
			if (affected != null)
			{
				// A version whose id is -1 clears the field instead of being assigned; for example
				// a fixFor with id -1 clears fix-for, and a missing due date then defaults to a
				// week from now.
				if (affected.getId() == -1)
				{
					issue.setAffected(null);
				}
				else
				{
					issue.setAffected(affected);
				}
			}
			if (fixFor != null)
			{
				if (fixFor.getId() == -1)
				{
					issue.setFixfor(null);
				}
				else
				{
					issue.setFixfor(fixFor);
				}
			}
			issue = saveIssue(issue);
		}
		catch (Exception e)
		{
			throw e;
		}
		return issue;
	}
	
	@Override
	public List<Issue> search(String query, int searchPageSize, int searchCurrentPage)
	{
		return issueManager.search(query, searchPageSize, searchCurrentPage);
	}
	
	/**
	 * Setter injection point; each setter below stores one manager in the matching field.
	 */
	public void setAttachmentManager(AttachmentManager attachmentManager)
	{
		this.attachmentManager = attachmentManager;
	}
	
	public void setChangeLogManager(ChangeLogManager changeLogManager)
	{
		this.changeLogManager = changeLogManager;
	}
	
	public void setCommentManager(CommentManager commentManager)
	{
		this.commentManager = commentManager;
	}
	
	public void setIssueFilterManager(IssueFilterManager issueFilterManager)
	{
		this.issueFilterManager = issueFilterManager;
	}
	
	public void setIssueManager(IssueManager issueManager)
	{
		this.issueManager = issueManager;
	}
	
	public void setIssueTypeManager(IssueTypeManager issueTypeManager)
	{
		this.issueTypeManager = issueTypeManager;
	}
	
	public void setPriorityManager(PriorityManager priorityManager)
	{
		this.priorityManager = priorityManager;
	}
	
	public void setProjectManager(ProjectManager projectManager)
	{
		this.projectManager = projectManager;
	}
	
	public void setResolutionManager(ResolutionManager resolutionManager)
	{
		this.resolutionManager = resolutionManager;
	}
	
	public void setSubProjectManager(SubProjectManager subProjectManager)
	{
		this.subProjectManager = subProjectManager;
	}
	
	public void setTagManager(TagManager tagManager)
	{
		this.tagManager = tagManager;
	}
	
	public void setTimeLogManager(TimeLogManager timeLogManager)
	{
		this.timeLogManager = timeLogManager;
	}
	
	public void setUserManager(UserManager userManager)
	{
		this.userManager = userManager;
	}
	
	public void setVersionManager(VersionManager versionManager)
	{
		this.versionManager = versionManager;
	}
	
	@Override
	public Comment updateComment(Comment frmComment)
	{
		// Null or empty text leaves the comment unchanged and returns null.
		if(frmComment.getText()!= null && frmComment.getText().length() > 0)
		{
			// The stored comment is loaded and only its text is replaced after filtering, so any
			// other field on the incoming comment is ignored; no audit entry is written.
			Comment tmpComment = commentManager.get(frmComment.getId());
			XssFilter filter = new XssFilter(false);
			tmpComment.setText(filter.filter(frmComment.getText()));
			return commentManager.save(tmpComment);
		}
		else
		{
			return null;
		}
	}

	@Override
	public Issue removeTag(String id, Issue model)
	{
		Tag tmpTag = null;
		if(Long.valueOf(id) > 0)
		{
			if(tagManager.exists(Long.valueOf(id)))
			{
				tmpTag = tagManager.get(Long.valueOf(id));
			}
		}
		
		if (tmpTag != null)
		{
			model.getTags().remove(tmpTag);
			tmpTag.getIssues().remove(model);
			model = issueManager.save(model);
			// The tag's issue list was already changed in memory above, so this emptiness check
			// includes the removal just made.
			if(tmpTag.getIssues().isEmpty())
			{
				tagManager.remove(tmpTag.getId());
			}
		}
		return model;
	}

	@Override
	public List<Issue> getAllClientIssues(User currentUser)
	{
		return issueManager.getAllClientIssues(currentUser);
	}

	@Override
	public Version getVersionById(String id)
	{
		if(versionManager.exists(Long.valueOf(id)))
		{
			return versionManager.get(Long.valueOf(id));
		}
		else
		{
			return null;
		}
	}

	@Override
	public void removeFilter(IssueFilter issueFilter, User currentUser)
	{
		// Deletes the filter by its id.
		issueFilterManager.remove(issueFilter.getId());
	}

	@Override
	public IssueFilter getIssueFilterById(String id)
	{
		// No existence check; a non-numeric id throws NumberFormatException.
		return issueFilterManager.get(Long.parseLong(id));
	}

	@Override
	public Issue addTags(Issue i, List<Tag> tags)
	{
		List<Tag> newTags = new ArrayList<Tag>();
		for(Tag tmpTag: tags)
		{
			try
			{
				newTags.add(tagManager.save(tmpTag));
			}
			catch (DataIntegrityViolationException e)
			{
				newTags.add(tagManager.getByTagLabel(tmpTag.getLabel()));
			}
		}
		
		i.getTags().addAll(newTags);
		i = issueManager.save(i);
		return i;
	}

	@Override
	public List<ChangeLog> getChangeLogsWithoutTime(Issue model)
	{
		return changeLogManager.getLogsForSpecificObjectExcludingTime(AuditableObject.ISSUE, model.getId());
	}

	@Override
	public Issue removeTime(String id, Issue model, User currentUser)
	{
		TimeLog tmpTimeLog = null;
		if(Long.valueOf(id) > 0)
		{
			if(timeLogManager.exists(Long.valueOf(id)))
			{
				tmpTimeLog = timeLogManager.get(Long.valueOf(id));
			}
		}
		
		if(tmpTimeLog != null)
		{
			// The time log is deleted only by its creator, the owner of the issue's project, or an
			// administrator; anyone else is ignored silently, and currentUser must not be null.
			if(tmpTimeLog.getCreatedBy().equals(currentUser) || 
					tmpTimeLog.getOwner().getSubProject().getProject().getOwner().equals(currentUser) ||
					currentUser.isAdministrator())
			{
				timeLogManager.remove(tmpTimeLog.getId());
			}
		}
		// The issue is always reloaded after the attempt so the caller sees its current time logs.
		return issueManager.get(model.getId());
	}

	@Override
	public Issue moveIssue(Issue model, String id)
	{
		SubProject subProject = null;
		if(Long.valueOf(id) > 0)
		{
			if(subProjectManager.exists(Long.valueOf(id)))
			{
				subProject = subProjectManager.get(Long.valueOf(id));
				if(subProject != null && !subProject.getProject().isArchived())
				{
					model.setSubProject(subProject);
					model = issueManager.save(model);
				}
			}
		}
		return model;
	}

	@Override
	public List<Version> getVersionsByProjectID(Long id, boolean released)
	{
		return versionManager.getVersionsByProjectID(id, released);
	}

	@Override
	public List<Issue> getOverdueIssues(User currentUser, int count)
	{
		// At most count overdue issues are fetched before permission filtering, so fewer than
		// count may be returned.
		return getPermissionedIssues(currentUser, issueManager.getOverdueIssues(currentUser, count));
	}

	@Override
	public List<Project> getPermissionedProjects(User currentUser)
	{
		List<Project> tmpProjects = getAllProjects();
		List<Project> projects = new ArrayList<Project>();
		if(currentUser == null)
		{
			for(Project p : tmpProjects)
			{
				if(!p.isRestricted())
				{
					projects.add(p);
				}
			}
		}
		else
		{
			// The client check comes before the administrator check, so a user who is both gets
			// only their client projects.
			if(currentUser.isClient())
			{
				return currentUser.getClientProjects();
			}
			else if(currentUser.isAdministrator())
			{
				return tmpProjects;
			}
			else
			{
				for(Project p : tmpProjects)
				{
					if(p.isRestricted())
					{
						if(p.getUsers().contains(currentUser))
						{
							projects.add(p);
						}
					}
					else
					{
						projects.add(p);
					}
				}
			}
		}
		return projects;
	}

	@Override
	public List<Issue> search(User currentUser, String query, int pageSize, int currentPage)
	{
		// Filtering happens after the page is fetched, so a page can hold fewer than pageSize
		// issues.
		return getPermissionedIssues(currentUser, issueManager.search(query, pageSize, currentPage));
	}
	
	/**
	 * Keeps the input order and drops every issue whose sub-project's project is not in the user's
	 * visible set; membership uses Project equality through contains.
	 */
	public List<Issue> getPermissionedIssues(User currentUser, List<Issue> tmpIssues)
	{
		List<Issue> issues = new ArrayList<Issue>();
		List<Project> allowedProjects = getPermissionedProjects(currentUser);
		for(Issue i : tmpIssues)
		{
			if(allowedProjects.contains(i.getSubProject().getProject()))
			{
				issues.add(i);
			}
		}
		return issues;
	}
}
