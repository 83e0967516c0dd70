package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.AttachmentManager;
import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.managers.CommentManager;
import com.wellavel.fixx.managers.IssueFilterManager;
import com.wellavel.fixx.managers.IssueManager;
import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.TimeLogManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Role;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.UserService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;
import org.syvetra.dao.RoleDao;
import org.syvetra.service.RoleManager;
import org.syvetra.service.UserExistsException;

/**
 * Users for the profile, password, sign-up and user administration screens and the API.
 * <p/>
 * Each call goes to the managers, whose own transactions commit per call. The methods that change
 * several records (deleteUser, the reAssign methods) or walk a project's members
 * (getUsersBelongingToProject) run in one transaction of their own.
 */
public class UserServiceImpl implements UserService
{
	private UserManager userManager;
	private RoleManager roleManager;
	private RoleDao roleDao;
	private IssueService issueService;
	private IssueManager issueManager;
	private IssueFilterManager issueFilterManager;
	private ProjectManager projectManager;
	private ChangeLogManager changeLogManager;
	private CommentManager commentManager;
	private TimeLogManager timeLogManager;
	private AttachmentManager attachmentManager;

	/**
	 * The user with this id, or null when there is none (or the id is not a number).
	 */
	public User getUserById( String id )
	{
		if ( id == null )
			return null;
		try
		{
			return issueService.getUserById( id.trim() );
		}
		catch ( NumberFormatException e )
		{
			return null;
		}
	}

	public List<User> getAllUsers()
	{
		return issueService.getAllUsers();
	}

	/**
	 * Deletes the user with their change log entries and saved filters, after taking them out of
	 * the filters, watcher lists and project member and client lists that name them. Call it only
	 * when hasRelationShips(user) is false: issues, projects, comments, time logs and attachments
	 * keep a reference to their user.
	 */
	@Transactional
	public boolean deleteUser( User user )
	{
		User u = userManager.get( user.getId() );

		changeLogManager.removeAllForUser( u );

		for ( IssueFilter filter : issueFilterManager.getAllByUser( u ) )
		{
			issueFilterManager.remove( filter.getId() );
		}
		for ( IssueFilter filter : issueFilterManager.getAll() )
		{
			boolean changed = removeFrom( filter.getAssignedTo(), u );
			changed |= removeFrom( filter.getOwner(), u );
			changed |= removeFrom( filter.getWatcher(), u );
			changed |= removeFrom( filter.getResolvedBy(), u );
			if ( changed )
				issueFilterManager.save( filter );
		}

		if ( u.getWatchedIssues() != null )
		{
			for ( Issue issue : new ArrayList<Issue>( u.getWatchedIssues() ) )
			{
				if ( removeFrom( issue.getWatchers(), u ) )
					issueManager.save( issue );
			}
		}

		for ( Project project : projectManager.getAll() )
		{
			boolean changed = removeFrom( project.getUsers(), u );
			changed |= removeFrom( project.getClients(), u );
			if ( changed )
				projectManager.save( project );
		}

		userManager.remove( u.getId() );
		return true;
	}

	private static boolean removeFrom( List<User> users, User user )
	{
		boolean removed = false;
		if ( users != null )
		{
			while ( users.remove( user ) )
				removed = true;
		}
		return removed;
	}

	/**
	 * Saves through UserManager.saveUser, which lowercases the username and reports a clash with
	 * another user as UserExistsException.
	 */
	public User save( User user ) throws UserExistsException
	{
		return userManager.saveUser( user );
	}

	/**
	 * Every role, ordered by name.
	 */
	public List<Role> getAllRoles()
	{
		List<Role> roles = new ArrayList<Role>( roleDao.getAll() );
		Collections.sort( roles, new Comparator<Role>()
		{
			public int compare( Role a, Role b )
			{
				String x = a.getName() == null ? "" : a.getName();
				String y = b.getName() == null ? "" : b.getName();
				return x.compareTo( y );
			}
		} );
		return roles;
	}

	public Role getRoleByName( String rolename )
	{
		return roleManager.getRole( rolename );
	}

	public List<Issue> getIssuesAssignedToUser( User user )
	{
		return issueService.getIssuesForUser( user );
	}

	public boolean isUserAssignedToIssues( User user )
	{
		return !getIssuesAssignedToUser( user ).isEmpty();
	}

	@Transactional
	public void reAssignIssuesToUser( String fromUserId, User user )
	{
		User to = userManager.get( user.getId() );
		for ( Issue issue : issueManager.findByAssignedTo( Long.valueOf( fromUserId.trim() ) ) )
		{
			issue.setAssignedTo( to );
			issueManager.save( issue );
		}
	}

	public List<Issue> getIssuesCreatedByUser( User user )
	{
		return issueManager.findByCreatedBy( user );
	}

	public boolean isUserCreatorOfIssues( User user )
	{
		return !getIssuesCreatedByUser( user ).isEmpty();
	}

	public List<Project> getProjectsOwnedByUser( User user )
	{
		return projectManager.findByOwner( user );
	}

	public boolean isUserOwnerOfProjects( User user )
	{
		return !getProjectsOwnedByUser( user ).isEmpty();
	}

	@Transactional
	public void reAssignCreatorOfIssuesToUser( String fromUserId, User user )
	{
		User to = userManager.get( user.getId() );
		for ( Issue issue : issueManager.findByCreatedBy( Long.valueOf( fromUserId.trim() ) ) )
		{
			issue.setCreatedBy( to );
			issueManager.save( issue );
		}
	}

	@Transactional
	public void reAssignProjectOwnerToUser( String fromUserId, User user )
	{
		User to = userManager.get( user.getId() );
		User from = userManager.get( Long.valueOf( fromUserId.trim() ) );
		for ( Project project : projectManager.findByOwner( from ) )
		{
			project.setOwner( to );
			projectManager.save( project );
		}
	}

	/**
	 * The users whose username, first or last name or e-mail address contains the query, ignoring
	 * case, in username order. A blank query gives every user.
	 */
	public List<User> search( String query )
	{
		List<User> users = getAllUsers();
		String q = ( query == null ) ? "" : query.trim().toLowerCase();
		if ( q.length() == 0 )
			return users;

		List<User> result = new ArrayList<User>();
		for ( User u : users )
		{
			if ( contains( u.getUsername(), q ) || contains( u.getFirstName(), q ) || contains( u.getLastName(), q )
					|| contains( u.getEmail(), q ) || contains( u.getFullName(), q ) )
			{
				result.add( u );
			}
		}
		return result;
	}

	private static boolean contains( String text, String lowerCaseQuery )
	{
		return text != null && text.toLowerCase().contains( lowerCaseQuery );
	}

	public List<User> getAllClients()
	{
		return userManager.getAllClients();
	}

	/**
	 * The user whose username (or OpenID) this is, or null when there is none.
	 */
	public User getUserByUsername( String username )
	{
		if ( username == null )
			return null;
		try
		{
			return userManager.getUserByUsername( username );
		}
		catch ( UsernameNotFoundException e )
		{
			return null;
		}
	}

	/**
	 * True when anything other than the user's change log entries, saved filters, watches and
	 * project memberships refers to the user: issues assigned to, created or resolved by them,
	 * projects they lead, and their comments, time logs and attachments.
	 */
	public boolean hasRelationShips( User user )
	{
		if ( isUserAssignedToIssues( user ) || isUserCreatorOfIssues( user ) || isUserOwnerOfProjects( user ) )
			return true;

		DetachedCriteria resolved = DetachedCriteria.forClass( Issue.class )
				.add( Restrictions.eq( "resolvedBy.id", user.getId() ) );
		if ( !issueManager.findByCriteria( resolved ).isEmpty() )
			return true;

		return !commentManager.findByOwner( user ).isEmpty()
				|| !timeLogManager.findByOwner( user ).isEmpty()
				|| !attachmentManager.findByOwner( user ).isEmpty();
	}

	/**
	 * The users who can work on the project with this id (IssueService.getUsersBelongingToProject),
	 * or an empty list when there is no such project.
	 */
	@Transactional(readOnly = true)
	public List<User> getUsersBelongingToProject( String id )
	{
		Long projectId;
		try
		{
			projectId = Long.valueOf( id.trim() );
		}
		catch ( RuntimeException e )
		{
			return Collections.emptyList();
		}
		if ( !projectManager.exists( projectId ) )
			return Collections.emptyList();

		return issueService.getUsersBelongingToProject( projectManager.get( projectId ) );
	}

	public List<User> getAllUsersForAdmin()
	{
		return userManager.getAllUsersForAdmin();
	}

	public List<User> getAllAdministrators()
	{
		return userManager.getAllAdministrators();
	}

	public List<User> getAllRegularUsers()
	{
		return userManager.getAllRegularUsers();
	}

	public void setUserManager( UserManager userManager )
	{
		this.userManager = userManager;
	}

	public void setRoleManager( RoleManager roleManager )
	{
		this.roleManager = roleManager;
	}

	public void setRoleDao( RoleDao roleDao )
	{
		this.roleDao = roleDao;
	}

	public void setIssueService( IssueService issueService )
	{
		this.issueService = issueService;
	}

	public void setIssueManager( IssueManager issueManager )
	{
		this.issueManager = issueManager;
	}

	public void setIssueFilterManager( IssueFilterManager issueFilterManager )
	{
		this.issueFilterManager = issueFilterManager;
	}

	public void setProjectManager( ProjectManager projectManager )
	{
		this.projectManager = projectManager;
	}

	public void setChangeLogManager( ChangeLogManager changeLogManager )
	{
		this.changeLogManager = changeLogManager;
	}

	public void setCommentManager( CommentManager commentManager )
	{
		this.commentManager = commentManager;
	}

	public void setTimeLogManager( TimeLogManager timeLogManager )
	{
		this.timeLogManager = timeLogManager;
	}

	public void setAttachmentManager( AttachmentManager attachmentManager )
	{
		this.attachmentManager = attachmentManager;
	}
}
