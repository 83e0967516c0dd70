package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.VersionDao;
import com.wellavel.fixx.managers.IssueFilterManager;
import com.wellavel.fixx.managers.IssueManager;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Version;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;

/**
 * Project versions; a version can be deleted when no issue is planned for it or found in it.
 */
public class VersionManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Version, Long> implements VersionManager
{
	VersionDao versionDao;
	IssueManager issueManager;
	IssueFilterManager issueFilterManager;

	public VersionManagerImpl( VersionDao versionDao )
	{
		super( versionDao );
		this.versionDao = versionDao;
	}

	public void setIssueManager( IssueManager issueManager )
	{
		this.issueManager = issueManager;
	}

	public void setIssueFilterManager( IssueFilterManager issueFilterManager )
	{
		this.issueFilterManager = issueFilterManager;
	}

	public List<Version> getVersionsByProjectID( Long projectId )
	{
		return versionDao.getVersionsByProjectID( projectId );
	}

	/**
	 * The versions of each project id in the list, one project after the other.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List getVersionsByProjectID( List projectIds )
	{
		List<Version> result = new ArrayList<Version>();
		if ( projectIds != null )
		{
			for ( Object id : projectIds )
			{
				if ( id != null )
				{
					result.addAll( versionDao.getVersionsByProjectID( Long.valueOf( id.toString() ) ) );
				}
			}
		}
		return result;
	}

	/**
	 * false gives the versions not released yet (fix-for lists, roadmap), true the released ones
	 * (release notes).
	 */
	public List<Version> getVersionsByProjectID( Long projectId, boolean released )
	{
		return versionDao.getVersionsByProjectID( projectId, released );
	}

	public List<Issue> getOpenIssues( Version version )
	{
		return versionDao.getOpenIssues( version );
	}

	public List<Issue> getClosedIssues( Version version )
	{
		return versionDao.getClosedIssues( version );
	}

	/**
	 * True when no issue, open or closed, has the version as its fix-for or affected version.
	 */
	public boolean canDelete( Version version )
	{
		if ( getOpenIssues( version ).size() > 0 || getClosedIssues( version ).size() > 0 )
			return false;

		DetachedCriteria affected = DetachedCriteria.forClass( Issue.class )
				.add( Restrictions.eq( "affected.id", version.getId() ) );
		return issueManager.findByCriteria( affected ).isEmpty();
	}

	/**
	 * Removes the version after taking it out of the saved issue filters that name it.
	 */
	@Override
	public void remove( Long id )
	{
		Version version = get( id );

		for ( IssueFilter filter : issueFilterManager.getAll() )
		{
			boolean changed = false;
			if ( filter.getFixfor() != null && filter.getFixfor().remove( version ) )
				changed = true;
			if ( filter.getAffected() != null && filter.getAffected().remove( version ) )
				changed = true;
			if ( changed )
				issueFilterManager.save( filter );
		}

		super.remove( id );
	}
}
