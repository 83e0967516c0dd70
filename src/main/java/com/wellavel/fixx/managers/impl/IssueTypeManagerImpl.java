/*
 * Manages issue types through one IssueTypeDao shared with the syvetra generic base, adding a
 * per-project list and a delete check based on whether any issue uses the type.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.IssueTypeDao;
import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;

import java.util.List;

public class IssueTypeManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<IssueType, Long> implements IssueTypeManager
{
	IssueTypeDao issueTypeDao;

	public IssueTypeManagerImpl( IssueTypeDao issueTypeDao )
	{
		super( issueTypeDao );
		this.issueTypeDao = issueTypeDao;
	}

	/**
	 * @see com.wellavel.fixx.managers.IssueTypeManager#getList
	 */
	public List<IssueType> getList( Project project )
	{
		return issueTypeDao.getList( project );
	}

	/**
	 * Fetches the issues that use the type and checks the list size: 0 gives true, and any
	 * positive size such as 1 gives false.
	 */
	public boolean canDelete( IssueType type )
	{
		// We can delete the issue type if it's not used by any issues
		if ( issueTypeDao.getIssues( type ).size() > 0 )
			return false;
		
		return true;
	}

}
