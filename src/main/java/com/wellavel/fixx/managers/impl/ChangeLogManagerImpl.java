/*
 * Records change-log entries and answers queries about them, using one ChangeLogDao. The
 * constructor hands that DAO to the syvetra generic manager base and also keeps it in a typed
 * field, so the inherited save and the queries here reach the same object. Only log builds
 * anything itself: it assembles a ChangeLog from its arguments and stores it through the inherited
 * save. Every other method returns or performs whatever the matching DAO call does, unchanged.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.ChangeLogDao;
import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;

import java.util.Date;
import java.util.List;

public class ChangeLogManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<ChangeLog, Long> implements ChangeLogManager
{
	/**
	 * Typed reference to the same DAO passed to super, needed because the queries called here are
	 * specific to ChangeLogDao.
	 */
	ChangeLogDao changeLogDao;
	UserManager userManager;

	public ChangeLogManagerImpl( ChangeLogDao changeLogDao, UserManager userManager )
	{
		// Java requires the super call first; it gives the base manager the DAO behind the
		// inherited save that log relies on.
		super( changeLogDao );
		this.changeLogDao = changeLogDao;
		this.userManager = userManager;
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsByObjectType
	 */
	public List<ChangeLog> getLogsByObjectType( AuditableObject object )
	{
		return changeLogDao.getLogsByObjectType( object );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsForSpecificObject
	 */
	public List<ChangeLog> getLogsForSpecificObject( AuditableObject object, Long reference )
	{
		return changeLogDao.getLogsForSpecificObject( object, reference );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#log
	 */
	public void log( AuditableObject object, Long object_reference, String comment, User user )
	{
		// Only the object type, reference, comment and user are set here; any other ChangeLog
		// field keeps what its constructor or later persistence gives it.
		ChangeLog audit = new ChangeLog();
		audit.setObject_type( object );
		audit.setObject_reference( object_reference );
		audit.setComment( comment );
		audit.setUser( user );
		// Goes through the inherited generic save rather than the typed DAO field, so whatever the
		// base manager does around saving applies to each new entry.
		save( audit );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsForProject
	 */
	public List<ChangeLog> getLogsForProject( Project model, int size )
	{
		// size is forwarded without checks; any limit it imposes on the result is applied by the
		// DAO.
		return changeLogDao.getLogsForProject( model, size );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#removeAllForIssue
	 */
	public void removeAllForIssue( Issue model )
	{
		changeLogDao.removeAllForIssue( model );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsForProjectByUser
	 */
	public List<ChangeLog> getLogsForProjectByUser( Project model, User user, int size )
	{
		return changeLogDao.getLogsForProjectByUser( model, user, size );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#removeAllForUser
	 */
	public void removeAllForUser( User user )
	{
		changeLogDao.removeAllForUser( user );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsBetween
	 */
	public int getLogsBetween( AuditableEvent event, Date startDate, Date endDate )
	{
		return changeLogDao.getLogsBetween( event, startDate, endDate );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsBetween
	 */
	public int getLogsBetween( User currentUser, AuditableEvent event, Date startDate, Date endDate )
	{
		// Same count as the three-argument overload, with the user passed to the DAO as an extra
		// argument.
		return changeLogDao.getLogsBetween( currentUser, event, startDate, endDate );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getUpdatedIssuesBetween
	 */
	public int getUpdatedIssuesBetween( User currentUser, Date startDate, Date endDate )
	{
		return changeLogDao.getUpdatedIssuesBetween( currentUser, startDate, endDate );
	}

	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getUpdatedIssuesBetween
	 */
	public int getUpdatedIssuesBetween( Date startDate, Date endDate )
	{
		return changeLogDao.getUpdatedIssuesBetween( startDate, endDate );
	}
	
	/**
	 * @see com.wellavel.fixx.managers.ChangeLogManager#getLogsForSpecificObjectExcludingTime
	 */
	public List<ChangeLog> getLogsForSpecificObjectExcludingTime( AuditableObject issue, Long id )
	{
		return changeLogDao.getLogsForSpecificObjectExcludingTime( issue, id );
	}

	public List<ChangeLog> getLogsForProjectWithoutTime( Project p, int size )
	{		
		return changeLogDao.getLogsForProjectWithoutTime( p, size );
	}

	/**
	 * Overloaded by argument type: a Project gives back a single ChangeLog, while an int gives
	 * back a list.
	 */
	public ChangeLog getLatest( Project p )
	{
		return changeLogDao.getLatest( p );		
	}

	public List<ChangeLog> getLatest( int size )
	{
		return changeLogDao.getLatest( size );		
	}

	/**
	 * watching and mine are forwarded as given with the size and user; this manager does no
	 * filtering of its own.
	 */
	public List<ChangeLog> getRecentlyModified( int size, User currentUser, boolean watching, boolean mine )
	{
		return changeLogDao.getRecentlyModified( size, currentUser, watching, mine );		
	}

	public List<ChangeLog> getRecentlyCreated( int size, User currentUser, boolean mine )
	{
		return changeLogDao.getRecentlyCreated( size, currentUser, mine );		
	}

	public List<ChangeLog> getRecentlyResolved( int size, User currentUser, boolean watching, boolean mine )
	{
		return changeLogDao.getRecentlyResolved( size, currentUser, watching, mine );
	}

}
