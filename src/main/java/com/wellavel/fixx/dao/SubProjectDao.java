/*
 * Declares SubProject data access keyed by Long: the subprojects of a project by project id, text
 * search, the open and closed issues of a subproject, and the issue filters tied to one.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.SubProject;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface SubProjectDao extends GenericDao<SubProject, Long> {

	public List<SubProject> getSubProjectsByProjectID(Long projectID);
	public List<SubProject> search(String q);
	public List<Issue> getOpenIssues(SubProject subproject);
	public List<Issue> getClosedIssues(SubProject subproject);
    public List<IssueFilter> getIssueFilters(SubProject subProject);

	
}
