package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.SubProject;

import java.util.List;

/**
 * SubProject Service Interface
 *
 */
public interface SubProjectManager extends
		org.syvetra.service.GenericManager<SubProject, Long> {

	/**
	 * Get a collection of SubProjects.
	 * 
	 * @param projectId
	 *            the parenting Project
	 * @return a list of matching SubProjects
	 */
	List<SubProject> getSubProjectsByProjectID(final Long projectId);

	/**
	 * Search for a SubProject.
	 * 
	 * @param searchTerm Term passed in
	 * @return List of matching SubProject
	 */
	List<SubProject> search(final String searchTerm);

	/**
	 * Returns Issues in the SubProject that are still open.
	 */
	List<Issue> getOpenIssues(SubProject subProject);

	/**
	 * Returns Issues in the SubProject that are closed.
	 */
	List<Issue> getClosedIssues(SubProject subProject);

	/**
	 * Check whether a SubProject can be deleted, i.e. it has no Issues
	 * 
	 * @param theSubProject
	 *            the SubProject Object to check
	 * @return true if deletable
	 */
	boolean canDelete(SubProject theSubProject);

	/**
	 * Returns the IssueFilters that refer to the SubProject, which matters when deleting or
	 * renaming it.
	 */
	List<IssueFilter> getIssueFilters(SubProject theSubProject);
	
}
