/*
 * Serves issue priorities from one PriorityDao shared with the syvetra generic base: the full
 * list, the lowest one, a lookup by integer weight, a weight-ordered list, and a project's open
 * issues at a given priority. Each method returns the DAO result unchanged.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.PriorityDao;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;

import java.util.List;

public class PriorityManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Priority, Long> implements PriorityManager
{
	PriorityDao priorityDao;
	List<Priority> priorityList;

	public PriorityManagerImpl( PriorityDao priorityDao )
	{
		super( priorityDao );
		this.priorityDao = priorityDao;
	}

	/**
	 * @see com.wellavel.fixx.managers.PriorityManager#getPriorityList
	 */
	public List getPriorityList()
	{
		// Declared with a raw List, so callers get no element type from this signature, unlike
		// getInOrderOfWeight.
		return priorityDao.getPriorityList();
	}

	/**
	 * @see com.wellavel.fixx.managers.PriorityManager#getOpenIssues
	 */
	public List<Issue> getOpenIssues( Priority priority, Project project )
	{
		return priorityDao.getOpenIssues( priority, project );
	}

	/**
	 * @see com.wellavel.fixx.managers.PriorityManager#getLowestPriority()
	 */
	public Priority getLowestPriority()
	{
		return priorityDao.getLowestPriority();
	}
	
	/**
	 * @see com.wellavel.fixx.managers.PriorityManager#getByWeight(int)
	 */
	public Priority getByWeight( int i )
	{
		// i is the weight value handed to the DAO, passed through without any range check.
		return priorityDao.getByWeight( i );
	}
	
	/**
	 * @see com.wellavel.fixx.managers.PriorityManager#getInOrderOfWeight()
	 */
	public List<Priority> getInOrderOfWeight()
	{
		return priorityDao.getInOrderOfWeight();
	}
	
}
