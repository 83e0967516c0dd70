/*
 * Declares project-level operations: saving and cloning projects, attaching sub-projects,
 * versions, issue types and resolutions, counting and listing open and closed issues, and reading
 * change logs and time logs. It also lists projects by state and by user. Counts come back as int,
 * and getOpenIssueCount is overloaded by project, sub-project, version, priority with project, and
 * user with project.
 */
package com.wellavel.fixx.service;

import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;

import java.util.List;

/**
 * Business Service Interface for Projects
 */
public interface ProjectService
{

    public List<Project> getProjects();

    /**
     * Copies settings from template into project and returns the resulting project.
     */
    public Project cloneProject(Project project, Project template);

    public Project saveProject(Project project);

    public List<Project> getActiveProjects();

    public List<Project> getInactiveProjects();

    public List<Priority> getPriorities();

    public List<User> getAssignees(Project project);

    public Project getProjectById(String id);

    public List<SubProject> getSubProjectsForProject(Project project);

    /**
     * Each add…ToProject method takes the child and the target Project and returns the child's own
     * type.
     */
    public SubProject addSubProjectToProject(SubProject SubProject, Project project);

    public Version addVersionToProject(Version version, Project project);

    public int getOpenIssueCount(Project project);

    public int getClosedIssueCount(Project project);

    public int getOpenIssueCount(SubProject sub);

    public int getOpenIssueCount(Version version);

    public int getOpenIssueCount(Priority priority, Project project);

    public int getOpenIssueCount(User user, Project project);

    public int getClosedIssueCount(Version version);

    public List<Issue> getOpenIssues(Version version);

    public List<ChangeLog> getChangeLogsForProject(Project project, int pageSize);

    /**
     * Same as getChangeLogsForProject, with a User inserted between the project and pageSize.
     */
    public List<ChangeLog> getChangeLogsForProjectByUser(Project project, User user, int pageSize);

    /**
     * getUser and userExists take a Long id, while getProjectById takes a String.
     */
    public User getUser(Long id);

    public boolean userExists(Long id);

    public IssueType addIssueTypeToProject(IssueType issueType, Project project);

    public Resolution addResolutionToProject(Resolution resolution, Project project);

    public List<User> getAllClients();

    /**
     * Archived projects have their own list, apart from the active and inactive ones; the
     * permissioned variants below repeat all three states for a User.
     */
    public List<Project> getArchivedProjects();

    public List<Project> getActiveProjects(User user);

    public List<ChangeLog> getChangeLogsForProjectWithoutTime(Project project, int max);

    public List<Version> getVersions(Project project);

    /**
     * canDelete is overloaded for sub-projects, versions, resolutions and issue types, returning a
     * boolean for each.
     */
    public boolean canDelete(SubProject subProject);

    public boolean canDelete(Version version);

    public boolean canDelete(Resolution resolution);

    public boolean canDelete(IssueType issueType);

    public List<Issue> getClosedIssues(Version version);

    /**
     * The boolean overload of getVersions takes released alongside the project.
     */
    public List<Version> getVersions(Project project, boolean released);

    public List<Project> getPermissionedActiveProjects(User user);

    public List<User> getAllRegularUsers();

    List<Project> getPermissionedInactiveProjects(User user);

    List<Project> getPermissionedArchivedProjects(User user);

    public List<Project> getPublicActiveProjects();

    public List<Project> getPublicInactiveProjects();

    public List<Project> getPermissionedActiveProjectsForUser(User user);

    public List<TimeLog> getTimeLogs(Project project);

    public List<User> getPeopleWithTimeLogs(Project project);

    /**
     * fromDate and toDate are passed as Strings, here and in the three-argument
     * getPeopleWithTimeLogs.
     */
    public List<TimeLog> getFilteredTimeLogs(Project project, User user, String fromDate, String toDate);

    public List<User> getPeopleWithTimeLogs(Project project, String fromDate, String toDate);

    public List<Project> getPermissionedAllProjects(User user);
}
