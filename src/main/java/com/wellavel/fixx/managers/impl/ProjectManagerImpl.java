/*
 * Hands each project query to the ProjectDao given to the constructor, which also backs the
 * inherited generic methods. Only get(String) does anything beyond the call, parsing its argument
 * first.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Projects, handed to the ProjectDao.
 */
public class ProjectManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Project, Long> implements ProjectManager
{
	ProjectDao projectDao;

	public ProjectManagerImpl( ProjectDao projectDao )
	{
		super( projectDao );
		this.projectDao = projectDao;
	}

	/**
	 * Every caller passes the project id as text, so the argument is read as an id (not a name).
	 * Throws NumberFormatException when it is not a number.
	 */
	public Project get( String id )
	{
		// Trimming lets " 42 " read as 42. A null argument fails with a NullPointerException
		// before the DAO is reached.
		return projectDao.get( Long.valueOf( id.trim() ) );
	}

	public List<Project> getProjects()
	{
		return projectDao.getProjects();
	}

	public List<Project> search( String searchTerm )
	{
		return projectDao.search( searchTerm );
	}

	public List<Project> findByOwner( User owner )
	{
		// The interface's findByOwner maps onto the DAO's getProjectsByOwner, so results come
		// ordered by project name.
		return projectDao.getProjectsByOwner( owner );
	}

	public List<Issue> getOpenIssues( Project project )
	{
		return projectDao.getOpenIssues( project );
	}

	public List<Issue> getClosedIssues( Project project )
	{
		return projectDao.getClosedIssues( project );
	}

	public List<Project> getActiveProjects()
	{
		return projectDao.getActiveProjects();
	}

	public List<Project> getArchivedProjects()
	{
		return projectDao.getArchivedProjects();
	}

	/**
	 * Inactive and active lists together make up every project that is not archived; archived ones
	 * come only from getArchivedProjects.
	 */
	public List<Project> getInactiveProjects()
	{
		return projectDao.getInactiveProjects();
	}

	public List<Project> getActiveProjects( User user )
	{
		return projectDao.getActiveProjects( user );
	}

	public int getOpenIssueCount( Project project )
	{
		// The count is taken in the database, so no issues are loaded, unlike calling size() on
		// getOpenIssues.
		return projectDao.getOpenIssueCount( project );
	}

	public int getClosedIssueCount( Project project )
	{
		return projectDao.getClosedIssueCount( project );
	}
}
