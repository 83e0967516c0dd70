/*
 * Declares Issue data access keyed by Long, with finders by title, comment text, creator,
 * assignee, project, subproject and resolution. People, projects and subprojects can be passed as
 * ids or as entities, and a project can also be passed by name. Broader searches accept a
 * Hibernate DetachedCriteria or an IssueFilter, and getResultsCount takes the same filter and
 * returns an int. Further methods list a user's client issues and up to count overdue issues, and
 * fetch one issue by id through getFromDatabaseAndOverrideCache.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.GenericDao;
import org.hibernate.criterion.DetachedCriteria;

public interface IssueDao extends GenericDao<Issue, Long> {
    public List<Issue> findByTitle(String title);

    public List<Issue> findByComment(String comment);

    public List<Issue> findByCreatedBy(Long userId);

    public List<Issue> findByCreatedBy(User user);

    public List<Issue> findByAssignedTo(Long userId);

    public List<Issue> findByAssignedTo(User user);

    public List<Issue> findByProject(Project project);

    public List<Issue> findByProject(Long projectId);

    public List<Issue> findByProject(String projectName);

    public List<Issue> findByResolution(String resolution);

    public List<Issue> findBySubProject(SubProject subProject);

    public List<Issue> findBySubProject(Long subProjectId);

    public List<Issue> findByCriteria(DetachedCriteria detachedCriteria);

    public List<Issue> findByIssueFilter(IssueFilter issueFilter);

    public int getResultsCount(IssueFilter issueFilter);

    public List<Issue> getAllClientIssues(User user);

    public List<Issue> getOverdueIssues(User user, int count);

    public Issue getFromDatabaseAndOverrideCache(Long id);
}
