/*
 * Declares Project data access keyed by Long: listing, text search and lookup by owner, plus open
 * and closed issues with their int counts. Project lists are split into active, inactive and
 * archived, and active projects can also be listed for one owner.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface ProjectDao extends GenericDao<Project, Long> {
    public List<Project> getProjects();

    public List<Project> search(String q);

    public List<Project> getProjectsByOwner(User owner);

    public List<Issue> getOpenIssues(Project project);

    public List<Issue> getClosedIssues(Project project);

    public List<Project> getActiveProjects();

    public List<Project> getInactiveProjects();

    public List<Project> getArchivedProjects();

    public List<Project> getActiveProjects(User owner);

    public int getClosedIssueCount(Project project);

    public int getOpenIssueCount(Project project);
}
