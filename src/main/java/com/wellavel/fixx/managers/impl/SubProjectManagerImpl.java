package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.IssueFilterDao;
import com.wellavel.fixx.dao.SubProjectDao;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.SubProject;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Subprojects; removal first detaches the subproject from any filters that reference it.
 */
public class SubProjectManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<SubProject, Long> implements SubProjectManager
{
	SubProjectDao subprojectDao;
	/**
	 * Injected by field, not by the constructor, so it is null until Spring has wired the bean.
	 */
	@Autowired
	IssueFilterDao issueFilterDao;

	public SubProjectManagerImpl( SubProjectDao subprojectDao )
	{
		super( subprojectDao );
		this.subprojectDao = subprojectDao;
	}

	/**
	 * @see SubProjectManager#getSubProjectsByProjectID( Long projectId )
	 */
	public List<SubProject> getSubProjectsByProjectID( Long projectId )
	{
		return subprojectDao.getSubProjectsByProjectID( projectId );
	}


	/**
	 * @see SubProjectManager#search( String query )
	 */
	@Override
	public List<SubProject> search(String query)
	{
		return subprojectDao.search( query );
	}

	/**
	 * @see SubProjectManager#getClosedIssues( SubProject subproject )
	 */
	public List<Issue> getClosedIssues( SubProject subproject )
	{
		return subprojectDao.getClosedIssues(subproject);
	}

	/**
	 * @see SubProjectManager#getOpenIssues(SubProject subproject)
	 */
	public List<Issue> getOpenIssues( SubProject subproject )
	{
		return subprojectDao.getOpenIssues(subproject);
	}

	/**
	 * @see SubProjectManager#canDelete(SubProject)
	 */
	public boolean canDelete( SubProject subproject )
	{
		// Can delete if there are no issues, open or closed, for the subproject
		if (getClosedIssues(subproject).size() > 0 || getOpenIssues(subproject).size() > 0)
			return false;

		return true;
	}

	public List<IssueFilter> getIssueFilters( SubProject model )
	{
		return subprojectDao.getIssueFilters( model );
	}
	
	/**
	 * Remove the subproject after detaching it from the issue filters that reference it.
	 * 
	 * @param id  The id (primary key) of the subproject to delete.
	 */
	@Override
	public void remove( Long id )
	{
		// remove the subproject from dependent filters first
		SubProject area = get( id );
		
		// Each filter is saved after the subproject is dropped from it, so no filter still points
		// at the row when it is deleted below.
		for ( IssueFilter filter : getIssueFilters( area ) )
		{
			filter.getSubProject().remove( area );
			issueFilterDao.save( filter );
		}
		
		// Runs only after every filter is updated; an exception inside the loop leaves the
		// subproject in place.
		super.remove( id );
	}
}
