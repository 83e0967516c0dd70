/*
 * Declares the issue-tracking operations over issues and the entities tied to them: projects,
 * sub-projects, versions, priorities, types, resolutions, tags, comments, attachments, change
 * logs, time logs, watchers and saved filters. Lookups take ids as String, except getResolution,
 * getVersionsByProjectID and getFromDatabaseAndOverrideCache, which take Long. Several operations
 * come as overloads whose extra arguments narrow or order the result or pass related entities
 * separately.
 */
package com.wellavel.fixx.service;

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

import java.util.List;

/**
 * Business Service Interface for fixx
 */
public interface IssueService
{

    public List<Project> getAllProjects();

    /**
     * Takes a User, unlike getAllProjects, so the result can differ from user to user.
     */
    public List<Project> getPermissionedProjects(User user);

    public List<Issue> getAllIssues();

    public List<Priority> getAllPriorities();

    /**
     * Issue types and resolutions are looked up per Project, while getAllPriorities takes no
     * project.
     */
    public List<IssueType> getAllIssueTypes(Project project);

    public List<Resolution> getAllResolutions(Project project);

    public SubProject getSubProjectById(String id);

    public List<SubProject> getSubProjectsByProject(Project project);

    public Tag getTagById(String id);

    public User getUserById(String id);

    public List<Issue> getAllClientIssues(User user);

    public Issue getById(String id);

    public Priority getPriorityById(String id);

    public Project getProjectById(String id);

    public Resolution getResolution(Long id);

    public List<User> getUsersBelongingToProject(Project project);

    public List<Version> getVersionsByProjectID(Long id);

    /**
     * released selects the released versions (true) or those not released yet (false); the
     * one-argument overload returns both.
     */
    public List<Version> getVersionsByProjectID(Long id, boolean released);

    /**
     * Tags can be given either as one String or as a list of Tag objects; both overloads return an
     * Issue.
     */
    public Issue addTags(Issue issue, String tags);

    public Issue addTags(Issue issue, List<Tag> tags);

    public Issue saveIssue(Issue issue);

    public Comment addCommentToIssue(Issue issue, Comment comment, User commentAuthor);

    public Attachment addAttachmentToIssue(Issue issue, Attachment attachment);

    public List<Comment> getIssuesComments(Issue issue);

    /**
     * reverseOrder returns the comments in reverse order.
     */
    public List<Comment> getIssuesComments(Issue issue, boolean reverseOrder);

    public List<TagCloudEntry> getTagCloud();

    public List<Issue> getIssuesForTag(String tag);

    public List<Issue> getIssuesForProject(Project project);

    /**
     * Saved filters are tied to an owning User here and again in removeFilter and
     * getAllIssueFiltersByUser.
     */
    public IssueFilter addIssueFilter(IssueFilter filter, User owner);

    public List<Issue> getIssuesForUser(User user);

    public List<Issue> findByIssueFilter(IssueFilter filter);

    public boolean isValidIssue(String issueId);

    /**
     * Overload of saveIssue that receives the sub-project, type, priority, the affected and
     * fix-for versions, and the assigned and creating users as separate arguments alongside the
     * issue.
     */
    public Issue saveIssue(Issue issue, SubProject subProject, IssueType issueType,
                           Priority priority, Version affected, Version fixFor,
                           User assignedTo, User createdBy);

    /**
     * addWatchedIssue and removeWatchedIssue take the same issue and user pair.
     */
    public void addWatchedIssue(Issue issue, User user);

    public void removeWatchedIssue(Issue issue, User user);

    /**
     * Takes the earlier and the current Issue with the modifying user and returns a list of
     * strings; addChangeLogToIssue takes the description and AuditableEvent separately.
     */
    public List<String> logChanges(Issue oldIssue, Issue currentIssue, User modifyingUser);

    public ChangeLog addChangeLogToIssue(String description, AuditableEvent event, Issue issue, User user);

    public List<ChangeLog> getAllChangeLogs(Issue issue);

    public List<TimeLog> getAllTimeLogs(Issue issue);

    public TimeLog addTimeLogToIssue(TimeLog timeLog, Issue issue);

    public Project getFirstProject();

    public Project getFirstProject(User userWithProjects);

    /**
     * pageSize and currentPage select one page of matches.
     */
    public List<Issue> search(String query, int pageSize, int currentPage);

    /**
     * Same paging arguments as the search above, with a User placed first.
     */
    public List<Issue> search(User user, String query, int pageSize, int currentPage);

    public Priority getLowestPriority();

    /**
     * Returns an int for an IssueFilter, next to findByIssueFilter, which returns the matching
     * list.
     */
    public int getPageResultsCount(IssueFilter issueFilter);

    public List<User> getAllUsers();

    public void deleteIssue(Issue issue);

    public void removeIssue(Issue currentIssue);

    public void removeChangeLogsForIssue(Issue removedIssue);

    public IssueType getIssueTypeById(String id);

    public void removeComment(String commentId);

    public Comment getCommentById(String id);

    /**
     * Unlike getCommentById, needs the issue id as well as the comment id, both as strings.
     */
    Comment getCommentByIdInIssue(String issueId, String commentId);

    public Comment updateComment(Comment comment);

    public Issue removeTag(String tagId, Issue issue);

    public Version getVersionById(String versionId);

    public void removeFilter(IssueFilter issueFilter, User user);

    public IssueFilter getIssueFilterById(String id);

    List<ChangeLog> getChangeLogsWithoutTime(Issue issue);

    /**
     * The time log is named by its string id, with the issue and current user; an Issue is
     * returned.
     */
    Issue removeTime(String timeLogId, Issue issue, User currentUser);

    /**
     * The target sub-project is given by its string id, not as a SubProject.
     */
    Issue moveIssue(Issue issue, String targetSubProjectId);

    public List<Issue> getOverdueIssues(User user,int pageLength);
    public List<IssueFilter> getAllIssueFiltersByUser(User user);

    /**
     * The only issue lookup here keyed by a Long id rather than a String.
     */
    public Issue getFromDatabaseAndOverrideCache(Long id);
}
