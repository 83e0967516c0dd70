package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Project Service Interface
 *
 */
public interface ProjectManager extends
		org.syvetra.service.GenericManager<Project, Long> {

	/**
	 * @param id
	 *            String for Project id to find
	 * @return the Project
	 */
	Project get(String id);

	/**
	 * Returns every Project, with no filter by state or user.
	 */
	List<Project> getProjects();

	/**
	 * Search for a Project
	 * 
	 * @param searchTerm Term passed in
	 * @return List of matching Project
	 */
	List<Project> search(final String searchTerm);

	/**
	 * Search for a Project
	 * 
	 * @param theOwner User Object to search by
	 * @return List of matching Project
	 */
	List<Project> findByOwner(User theOwner);

	/**
	 * Returns Issues in the Project that are still open.
	 */
	List<Issue> getOpenIssues(Project project);

	/**
	 * Returns Issues in the Project that are closed.
	 */
	List<Issue> getClosedIssues(Project project);

	/**
	 * Returns Projects in the active state; see the overload for one user.
	 */
	List<Project> getActiveProjects();

	/**
	 * Returns Projects that have been archived.
	 */
	List<Project> getArchivedProjects();

	/**
	 * Returns Projects marked inactive.
	 */
	List<Project> getInactiveProjects();
	
	/**
	 * Returns active Projects limited to those the user can see.
	 */
	List<Project> getActiveProjects(User user);

	/**
	 * Counts open Issues in the Project without loading them.
	 */
	int getOpenIssueCount(Project theProject);
	
	/**
	 * Counts closed Issues in the Project without loading them.
	 */
	int getClosedIssueCount(Project theProject);
}
