/*
 * Exposes issue lookups by forwarding each call to one IssueDao. The constructor passes that DAO
 * to the syvetra generic manager base, so inherited CRUD and the finders here share one object.
 * Most finders come in overloads that take either an entity or its Long id, and findByProject also
 * takes a String; each goes straight to the matching DAO overload. The only local step is in
 * findBySubProject(SubProject), which reduces the entity to its id first.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.managers.IssueManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;

public class IssueManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Issue, Long> implements IssueManager
{
	/**
	 * Typed reference to the DAO also passed to super, used for every issue-specific query in this
	 * class.
	 */
	IssueDao issueDao;

	public IssueManagerImpl( IssueDao issueDao )
	{
		super( issueDao );
		this.issueDao = issueDao;
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByTitle
	 */
	public List<Issue> findByTitle( String title )
	{
		return issueDao.findByTitle( title );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByComment
	 */
	public List<Issue> findByComment( String comment )
	{
		return issueDao.findByComment( comment );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByCreatedBy( Long userId )
	 */
	public List<Issue> findByCreatedBy( Long userId )
	{
		return issueDao.findByCreatedBy( userId );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByCreatedBy( User createdBy )
	 */
	public List<Issue> findByCreatedBy( User createdBy )
	{
		return issueDao.findByCreatedBy( createdBy );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByAssignedTo( Long userId )
	 */
	public List<Issue> findByAssignedTo( Long userId )
	{
		return issueDao.findByAssignedTo( userId );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByAssignedTo( User assignedTo )
	 */
	public List<Issue> findByAssignedTo( User assignedTo )
	{
		return issueDao.findByAssignedTo( assignedTo );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByProject( Project project )
	 */
	public List<Issue> findByProject( Project project )
	{
		return issueDao.findByProject( project );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByProject( Long projectId )
	 */
	public List<Issue> findByProject( Long projectId )
	{
		return issueDao.findByProject( projectId );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByProject( String project )
	 */
	public List<Issue> findByProject( String project )
	{
		// Java chooses between the findByProject overloads at compile time from the argument's
		// static type, so an id held in a String comes here rather than to the Long version.
		return issueDao.findByProject( project );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByResolution( String resolution )
	 */
	public List<Issue> findByResolution( String resolution )
	{
		return issueDao.findByResolution( resolution );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findBySubProject( SubProject subproject )
	 */
	public List<Issue> findBySubProject( SubProject subproject )
	{
		// Only the id is passed on, so this runs the same DAO query as the Long overload; a null
		// subproject throws NullPointerException here, before the DAO is reached.
		return issueDao.findBySubProject( subproject.getId() );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findBySubProject( Long subProjectId )
	 */
	public List<Issue> findBySubProject( Long subProjectId )
	{
		return issueDao.findBySubProject( subProjectId );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByCriteria( DetachedCriteria detachedCriteria )
	 */
	public List<Issue> findByCriteria( DetachedCriteria detachedCriteria )
	{
		// The DetachedCriteria is built by the caller and run as given; this manager adds no
		// restriction of its own.
		return issueDao.findByCriteria( detachedCriteria );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#findByIssueFilter( IssueFilter issueFilter )
	 */
	public List<Issue> findByIssueFilter( IssueFilter issueFilter )
	{
		return issueDao.findByIssueFilter( issueFilter );
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueManager#getResultsCount( IssueFilter issueFilter )
	 */
	public int getResultsCount( IssueFilter issueFilter )
	{
		// Returns an int count for the same IssueFilter that findByIssueFilter takes, but through
		// a separate DAO call, so the count and a fetched list come from separate queries.
		return issueDao.getResultsCount( issueFilter );
	}

	public List<Issue> getAllClientIssues( User currentUser )
	{
		return issueDao.getAllClientIssues( currentUser );
	}

	public List<Issue> getOverdueIssues( User currentUser, int count )
	{
		// count is forwarded without checks together with the user.
		return issueDao.getOverdueIssues( currentUser, count );
	}

	public Issue getFromDatabaseAndOverrideCache( Long id )
	{
		// Delegates straight to the DAO; anything done about a cached copy happens there, not in
		// this manager.
		return issueDao.getFromDatabaseAndOverrideCache( id );
	}
}
