package com.wellavel.fixx.service;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Role;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.service.UserExistsException;

/**
 * Business Service Interface to handle communication between web and
 * persistence layer.
 */
public interface UserService {
    /**
     * Retrieves a user by userId.
     *
     * @param id the identifier for the user
     * @return User
     */
    User getUserById(String id);

    /**
     * Retrieves a list of all users.
     *
     * @return List
     */
    List<User> getAllUsers();

    /**
     * Removes a user from the database
     *
     * @param user the user to delete
     */
    boolean deleteUser(User user);

    
    /**
     * Throws UserExistsException when the user would clash with an existing one.
     */
    User save(User user) throws UserExistsException;

    /**
     * Retrieves a list of all possible roles in the database.
     *
     * @return List
     */
    List<Role> getAllRoles();

    /**
     * Gets a role instance by name.
     *
     * @param rolename the name of the role
     * @return Role a populated role object
     */
    Role getRoleByName(String rolename);

	/**
	 * Retrieve those issues which are assigned to this user
	 * @param user the user to retreive assigned issues for
	 * @return A list of issues assigned to this user
	 */
	List<Issue> getIssuesAssignedToUser(User user);

	/**
	 * Reports whether the user is assigned any issue, for checks before deletion.
	 */
	boolean isUserAssignedToIssues(User user);
    
    /** Reassign issues from one user to the specified user **/
    public void reAssignIssuesToUser(String fromUserId, User user);

    List<Issue> getIssuesCreatedByUser(User user);
    
    public boolean isUserCreatorOfIssues(User user);

    List<Project> getProjectsOwnedByUser(User user);
    
    public boolean isUserOwnerOfProjects(User user) ;
    
    /**
     * Moves creator status of fromUserId's issues to user.
     */
    public void reAssignCreatorOfIssuesToUser(String fromUserId, User user);
    
    /**
     * Moves ownership of fromUserId's projects to user.
     */
    public void reAssignProjectOwnerToUser(String fromUserId, User user);

	List<User> search(String query);

    public List<User> getAllClients();

    public User getUserByUsername(String username);

    /**
     * True when the user is linked to issues or projects.
     */
    public boolean hasRelationShips(User user);

    /**
     * The project is passed by id here, unlike other lookups.
     */
    List<User> getUsersBelongingToProject(String id);

    public List<User> getAllUsersForAdmin();

    public List<User> getAllAdministrators();

    public List<User> getAllRegularUsers();
}
