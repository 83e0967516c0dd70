/*
 * Manages user accounts on the syvetra UserDao, which the constructor passes to the generic base
 * and also keeps for user-specific queries. Most methods return the DAO result unchanged. saveUser
 * lowercases the username before saving and turns a constraint violation or an existing-entity
 * failure into UserExistsException, and getUser parses a String id into a Long first.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

import javax.persistence.EntityExistsException;

import org.syvetra.dao.UserDao;
import org.syvetra.service.UserExistsException;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * User accounts on top of the syvetra UserDao.
 */
public class UserManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<User, Long> implements UserManager
{
	private UserDao dao;

	public UserManagerImpl( UserDao dao )
	{
		super( dao );
		this.dao = dao;
	}

	/**
	 * @see com.wellavel.fixx.managers.UserManager#getUser(String)
	 */
	public User getUser( String userId )
	{
		// new Long throws NumberFormatException for a null or non-numeric id such as "12a"; "12"
		// looks up id 12.
		return dao.get( new Long( userId ) );
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.wellavel.fixx.managers.UserManager#getUsers( com.wellavel.fixx.model.User user )
	 */

	public List<User> getUsers( User user )
	{
		return dao.getUsers();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.wellavel.fixx.managers.UserManager#saveUser(com.wellavel.fixx.model.User)
	 */
	public User saveUser( User user ) throws UserExistsException
	{
		// Lowercased first, so names saved through this method are all lowercase, e.g. "Alice" is
		// stored as "alice"; a null username throws NullPointerException.
		user.setUsername( user.getUsername().toLowerCase() );
		
		try
		{
			return dao.saveUser( user );
		}
		catch ( DataIntegrityViolationException e )
		{
			// Both catch blocks build the same message from the already lowercased username, so
			// callers see one exception type for either failure.
			throw new UserExistsException( "User '" + user.getUsername() + "' already exists!" );
		}
		catch ( EntityExistsException e )
		{ 
			throw new UserExistsException( "User '" + user.getUsername() + "' already exists!" );
		}
	}

	/**
	 * @see com.wellavel.fixx.managers.UserManager#getUserByUsername(String)
	 */
	public User getUserByUsername( String username ) throws UsernameNotFoundException
	{
		// The username is passed as given, without the lowercasing that saveUser applies; the cast
		// expects the DAO to return this application's User.
		return (User) dao.loadUserByUsername( username );
	}

	public List<User> getUsersForProject( Project project )
	{
		return dao.getUsersForProject( project );
	}

	public List<Issue> getOpenIssues( User user, Project project )
	{
		return dao.getOpenIssues( user, project );
	}

	public List<User> getAssigneesForProject( Project project )
	{
		return dao.getAssigneesForProject( project );
	}

	public List<User> getAllClients()
	{
		return dao.getAllClients();
	}

	public User getUserByEmail( String email )
	{
		return dao.loadUserByEmail( email );
	}

	public boolean isMoreThanOneUser()
	{
		return dao.isMoreThanOneUser();
	}

	public List<User> getAllRegularUsers()
	{
		return dao.getAllRegularUsers();
	}
	
	public List<User> getAllAdministrators()
	{
		return dao.getAllAdministrators();
	}
	
	public List<User> getAllUsersForAdmin()
	{
		return dao.getAll( false );
	}
}
