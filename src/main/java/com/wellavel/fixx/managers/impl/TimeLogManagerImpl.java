/*
 * Reads time logs and derived effort figures by forwarding to one TimeLogDao, which the
 * constructor also hands to the syvetra generic base. Queries select logs by issue, project or
 * owner, list people with logs in a project (optionally within a date range), and total effort for
 * a date or for a user over a period. The only logic of its own is turning an Issue into its id.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.TimeLogDao;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;

import java.util.Date;
import java.util.List;

public class TimeLogManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<TimeLog, Long> implements TimeLogManager
{
	TimeLogDao timeLogDao;

	public TimeLogManagerImpl( TimeLogDao timeLogDao )
	{
		super( timeLogDao );
		this.timeLogDao = timeLogDao;
	}

	/**
	 * @see com.wellavel.fixx.managers.TimeLogManager#getTimeLogsByIssue
	 */
	public List<TimeLog> getTimeLogsByIssue( Issue issue )
	{
		// Passing only the id means this and getTimeLogsByIssueId run the same DAO query; a null
		// issue throws NullPointerException here.
		return timeLogDao.getTimeLogsByIssueId( issue.getId() );
	}
	
	/**
	 * @see com.wellavel.fixx.managers.TimeLogManager#getTimeLogsByIssueId
	 */
	public List<TimeLog> getTimeLogsByIssueId( Long id )
	{
		return timeLogDao.getTimeLogsByIssueId( id );
	}

	/**
	 * @see com.wellavel.fixx.managers.TimeLogManager#findByOwner
	 */
	public List<User> findByOwner( User model )
	{
		return timeLogDao.findByOwner( model );
	}

	public List<TimeLog> getTimeLogsByProject( Project project )
	{
		return timeLogDao.getTimeLogsByProject( project );
	}

	public List<User> getPeopleWithTimeLogs( Project project )
	{
		return timeLogDao.getPeopleWithTimeLogs( project );
	}

	public int getEffortForDate( Integer qProject, Date date )
	{
		return timeLogDao.getEffortForDate( qProject, date );
	}

	/**
	 * Dates arrive as Strings here and in the three-argument getPeopleWithTimeLogs, but as Date
	 * objects in the effort methods; the text is passed on to the DAO as given.
	 */
	public List<TimeLog> getFilteredTimeLogs( Project project, User person, String startDate, String endDate )
	{
		return timeLogDao.getFilteredTimeLogs( project, person, startDate, endDate );
	}

	/**
	 * The project is an int here but an Integer in getEffortForDate; both are forwarded to the DAO
	 * unchanged.
	 */
	public int getEffortForUser( int project, User user, Date startDate, Date endDate )
	{
		return timeLogDao.getEffortForUser( project, user, startDate, endDate );
	}

	public List<User> getPeopleWithTimeLogs( Project project, String startDate, String endDate )
	{
		return timeLogDao.getPeopleWithTimeLogs( project, startDate, endDate );
	}

}
