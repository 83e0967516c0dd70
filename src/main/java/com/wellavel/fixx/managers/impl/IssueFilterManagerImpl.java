package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.IssueFilterDao;
import com.wellavel.fixx.managers.IssueFilterManager;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Saved issue filters; generic CRUD comes from the syvetra base through the same DAO.
 */
public class IssueFilterManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<IssueFilter, Long> implements IssueFilterManager
{
	IssueFilterDao issueFilterDao;

	public IssueFilterManagerImpl( IssueFilterDao issueFilterDao )
	{
		super( issueFilterDao );
		this.issueFilterDao = issueFilterDao;
	}

	/**
	 * Lists the filters that belong to the given user.
	 */
	public List<IssueFilter> getAllByUser( User user )
	{
		return issueFilterDao.getAllByUser( user );
	}
}
