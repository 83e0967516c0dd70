package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;

import java.util.Date;
import java.util.List;

/**
 * TimeLog Service Interface
 *
 */
public interface TimeLogManager extends
		org.syvetra.service.GenericManager<TimeLog, Long> {

    /**
     * Get a List of TimeLogs for a particular Issue
     * 
     * @param theIssue
	 *            Issue to find
     * @return a List of matching TimeLogs
     */
    public List<TimeLog> getTimeLogsByIssue(Issue theIssue);

    /**
     * Get a List of TimeLogs for a particular Issue
     * 
     * @param theIssueId
	 *            id value for parent Issue
     * @return a List of matching TimeLogs
     */
    public List<TimeLog> getTimeLogsByIssueId(Long theIssueId);
    
	/**
	 * Get a list of Users with a particular Owner
	 * 
	 * @param theOwner
	 *            User to find
	 * @return a List of matching Users
	 */
	public List<User> findByOwner(User theOwner);

	/**
	 * Returns list of timelogs containing effort data for final reporting
	 * @param project
	 *            the project 
	 * @return a List of matching TimeLogs
	 */
	public List<TimeLog> getTimeLogsByProject(Project project);

	/**
	 * Returns users who have TimeLogs in the Project.
	 */
	public List<User> getPeopleWithTimeLogs(Project project);

	/**
	 * Sums the effort logged in the project with the given id on the given date.
	 */
	public int getEffortForDate(Integer projectId, Date date);

	/**
	 * Returns the Project's TimeLogs for the user; the start and end dates are passed as strings,
	 * so their format must match what the implementation parses.
	 */
	public List<TimeLog> getFilteredTimeLogs(Project project,
			User user, 
			String startDate, 
			String endDate);

	/**
	 * Sums the user's effort in the project with the given id within the date range.
	 */
	public int getEffortForUser(int projectId, User user, Date startDate,
			Date endDate);

	/**
	 * Returns users with TimeLogs in the Project between the two dates, which are given as
	 * strings.
	 */
	public List<User> getPeopleWithTimeLogs(Project theProject, String startDate,
			String endDate);



}
