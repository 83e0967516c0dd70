package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.service.UserExistsException;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * User Service Interface
 *
 */
public interface UserManager extends org.syvetra.service.GenericManager<User, Long> {
	
    /**
     * Retrieves a user by id.
     *
     * @param userId the user's id.
     * @return User the populated user object.
     */
    public User getUser(String userId);

    /**
     * Searches for a user by their username
     * @param username
     * @return matching User
     * @throws UsernameNotFoundException if no match found
     */
    public User getUserByUsername(String username) throws UsernameNotFoundException;
    
    /**
     * Retrieves all of the users matching a Search Object
     *
     * @param searchObj User object containing search params
     * @return List of populated user objects
     */
    public List<User> getUsers(final User searchObj);

    /**
     * Saves a user's information.
     *
     * @param user the object to be saved
     * @return the persisted object
     * @throws UserExistsException thrown when user already exists
     */
    public User saveUser(User user) throws UserExistsException;

    /**
     * finds all the users for a particular project
     * @param project - needed to get project name
     * @return List
     */
	public List<User> getUsersForProject(Project project);

	/**
	 * Get a list of assignees for a parenting project
	 * @param theProject the parent
	 * @return a List of assignees
	 */
	public List<User> getAssigneesForProject(Project theProject);

	/**
	 * Returns open Issues for the user within the Project.
	 */
	public List<Issue> getOpenIssues(User user, Project project);

	/**
	 * Returns all users who are clients.
	 */
	public List<User> getAllClients();

	/**
	 * Looks up the user that has the given email address.
	 */
	public User getUserByEmail(String userEmail);

	/**
	 * True when more than one user exists.
	 */
	public boolean isMoreThanOneUser();

	/**
	 * Returns users who are neither clients nor administrators.
	 */
	public List<User> getAllRegularUsers();

	/**
	 * Returns users who have the administrator role.
	 */
	public List<User> getAllAdministrators();

	/**
	 * Returns the list of users shown on the admin screens.
	 */
	public List<User> getAllUsersForAdmin();

}
