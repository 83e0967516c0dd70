package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;

import java.util.Date;
import java.util.List;

/**
 * ChangeLog Service Interface
 *
 */
public interface ChangeLogManager extends
		org.syvetra.service.GenericManager<ChangeLog, Long> {

	/**
	 * @param objectType
	 *            the object type
	 * @return a List containing ChangeLogs for the passed in object, ordered by
	 *         date descending
	 */
	List<ChangeLog> getLogsByObjectType(AuditableObject objectType);

	/**
	 * @param objectType
	 *            the object type
	 * @param objectId
	 *            the id of the object
	 * @return a List containing ChangeLogs for the passed in object id, ordered
	 *         by date descending
	 */
	List<ChangeLog> getLogsForSpecificObject(AuditableObject objectType,
			Long objectId);

	/**
	 * @param objectType
	 *            the object type
	 * @param objectId
	 *            the id of the object
	 * @return a List containing ChangeLogs for the passed in object id, ordered
	 *         by date descending
	 */
	List<ChangeLog> getLogsForSpecificObjectExcludingTime(AuditableObject objectType,
			Long objectId);
	
	/**
	 * @param theProject the Project to look through
	 * @param theLimit the maximum number to return
	 * @return a List containing ChangeLogs for the passed in Project, ordered
	 *         by date descending
	 */
	List<ChangeLog> getLogsForProject(Project theProject, int theLimit);

	/**
	 * @param theProject the Project to look through
	 * @param theUser the User
	 * @param theLimit the maximum number to return
	 * @return a List containing ChangeLogs for the passed in Project, ordered
	 *         by date descending
	 */
	List<ChangeLog> getLogsForProjectByUser(Project theProject, User theUser, int theLimit);

	/**
	 * Delete all ChangeLogs for an Issue
	 * 
	 * @param theIssue
	 *            the Issue to delete
	 */
	void removeAllForIssue(Issue theIssue);

	/**
	 * Delete all ChangeLogs for a User
	 * 
	 * @param theUser
	 *            User
	 */
	void removeAllForUser(User theUser);
	

	
	/**
	 * Counts ChangeLogs of the given event whose date falls between the two dates.
	 */
	int getLogsBetween(AuditableEvent event, Date startDate, Date endDate);

	/**
	 * Counts ChangeLogs of the given event made by one user between the two dates.
	 */
	int getLogsBetween(User user, AuditableEvent event, Date startDate, Date endDate);
	
	/**
	 * Counts Issues that the given user updated between the two dates, returned as an int rather
	 * than a list.
	 */
	int getUpdatedIssuesBetween(User user, Date startDate, Date endDate);

	/**
	 * Counts Issues updated by anyone between the two dates.
	 */
	int getUpdatedIssuesBetween(Date startDate, Date endDate);
	
	/**
	 * Returns at most limit ChangeLogs for the Project, leaving out time entries.
	 */
	List<ChangeLog> getLogsForProjectWithoutTime(Project theProject, int limit);

	/**
	 * Returns the single most recent ChangeLog for the Project.
	 */
	ChangeLog getLatest(Project theProject);

	/**
	 * Returns at most limit of the most recent ChangeLogs across all projects.
	 */
	List<ChangeLog> getLatest(int limit);

	/**
	 * Returns at most rowLimit modified entries; watching keeps those of the issues the user
	 * watches, mine those of the issues assigned to the user.
	 */
	List<ChangeLog> getRecentlyModified(int rowLimit,
			User user,
			boolean watching,
			boolean mine);

	/**
	 * Returns at most rowLimit created entries, optionally (mine) only those of the issues assigned
	 * to the user.
	 */
	List<ChangeLog> getRecentlyCreated(int rowLimit,
			User user, 
			boolean mine);

	/**
	 * Returns at most rowLimit resolved entries; the flags are those of getRecentlyModified, in
	 * the same order.
	 */
	List<ChangeLog> getRecentlyResolved(int rowLimit,
			User user, 
			boolean watching, 
			boolean mine);

}
