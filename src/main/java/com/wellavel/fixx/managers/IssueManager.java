package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

/**
 * Issue Service Interface
 */
public interface IssueManager extends
		org.syvetra.service.GenericManager<Issue, Long> {
	
	/**
	 * Get a list of Issues with a particular title
	 * 
	 * @param title
	 * @return a List of matching Issues
	 */
	public List<Issue> findByTitle(String title);

	/**
	 * Get a list of Issues containing some text in their description
	 * 
	 * @param comment
	 * @return a List of matching Issues
	 */
	public List<Issue> findByComment(String comment);

	/**
	 * Get a list of Issues with a particular creator
	 * 
	 * @param creatorId
	 * @return a List of matching Issues
	 */
	public List<Issue> findByCreatedBy(Long creatorId);

	/**
	 * Get a list of Issues with a particular creator
	 * 
	 * @param createdBy
	 * @return a List of matching Issues
	 */
	public List<Issue> findByCreatedBy(User createdBy);

	/**
	 * Get a list of Issues assigned to a particular user
	 * 
	 * @param assignedToId
	 * @return a List of matching Issues
	 */
	public List<Issue> findByAssignedTo(Long assignedToId);

	/**
	 * Get a list of Issues assigned to a particular user
	 * 
	 * @param assignedTo
	 * @return a List of matching Issues
	 */
	public List<Issue> findByAssignedTo(User assignedTo);

	/**
	 * Get a list of Issues associated to a particular Project
	 * 
	 * @param project
	 * @return a List of matching Issues
	 */
	public List<Issue> findByProject(Project project);

	/**
	 * Get a list of Issues associated to a particular Project
	 * 
	 * @param projectId
	 * @return a List of matching Issues
	 */
	public List<Issue> findByProject(Long projectId);

	/**
	 * Get a list of Issues associated to a particular Project
	 * 
	 * @param projectName
	 * @return a List of matching Issues
	 */
	public List<Issue> findByProject(String projectName);

	/**
	 * Get a list of Issues with a particular resolution
	 * 
	 * @param resolution
	 * @return a List of matching Issues
	 */
	public List<Issue> findByResolution(String resolution);

	/**
	 * Get a list of Issues associated with a provided SubProject
	 * 
	 * @param subProject
	 *            the SubProject to find
	 * @return a List of matching Issues
	 */
	public List<Issue> findBySubProject(SubProject subProject);

	/**
	 * Get a list of Issues associated with a SubProject
	 * 
	 * @param subProjectId
	 *            the id of the SubProject to find
	 * @return a List of matching Issues
	 */
	public List<Issue> findBySubProject(Long subProjectId);

	/**
	 * process a DetachedCriteria and return matching Issues
	 * 
	 * @param criteria
	 * @return a List of matching Issues
	 */
	public List<Issue> findByCriteria(DetachedCriteria criteria);

	/**
	 * filter by criteria held in an IssueFilter
	 * 
	 * @param issueFilter
	 *            have filter criteria
	 * @return a List of matching Issues
	 */
	public List<Issue> findByIssueFilter(IssueFilter issueFilter);

	/**
	 * Get a count of Issues matching an IssueFilter
	 * 
	 * @param issueFilter
	 * @return count
	 */
	public int getResultsCount(IssueFilter issueFilter);

	/**
	 * Returns all Issues belonging to the client user.
	 */
	public List<Issue> getAllClientIssues(User user);
	
	/**
	 * Returns the user's overdue Issues, the earliest due first; at most count of them when count
	 * is above 0.
	 */
	public List<Issue> getOverdueIssues(User user, int count);
	
	/**
	 * Get an issue directly from the database and override the cache
	 */
	public Issue getFromDatabaseAndOverrideCache(Long id);
}
