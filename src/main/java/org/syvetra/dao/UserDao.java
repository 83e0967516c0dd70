package org.syvetra.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.springframework.transaction.annotation.Transactional;

/**
 * User Data Access Object (GenericDao) interface.
 *
 * @see User
 * @see UserDaoHibernate
 */
public interface UserDao extends GenericDao<User, Long> {
    /**
     * Loads a user by username or openid
     *
     * @param username the username to search for
     * @return the populated user
     * @throws UsernameNotFoundException when username is not found in database
     */
    @Transactional
    UserDetails loadUserByUsername(String username)
            throws UsernameNotFoundException;

    /**
     * Retrieves a list of all users from the repository
     *
     * @return the list of all users in the repository
     */
    List<User> getUsers();

    /**
     * Saves a user to the repository
     *
     * @param user the user to save
     * @return the saved user
     */
    User saveUser(User user);

    /**
     * Retrieves a list of all users associated with the specified project
     *
     * @param p the project
     * @return a list of all associated users
     */
    List<User> getUsersForProject(Project p);

    /**
     * Retrieves a list of all assignees associated with the project
     *
     * @param p the project
     * @return a list of all associated assignees
     */
    List<User> getAssigneesForProject(Project p);

    /**
     * Retrieves a list of all open (not closed) issues assigned to
     * the specified user in the specified project
     *
     * @param u the user
     * @param p the project
     * @return a list of all open issues
     */
    List<Issue> getOpenIssues(User u, Project p);

    /**
     * Retrieves a list of all users who are considered clients
     *
     * @return a list of all clients
     */
    List<User> getAllClients();

    /**
     * Retrieves a user by their email address
     *
     * @param email the email address
     * @return the associated user
     */
    User loadUserByEmail(String email);

    /**
     * Determines whether the repository holds other than exactly one user.
     *
     * @return false if exactly one user exists, true otherwise
     */
    boolean isMoreThanOneUser();

    /**
     * Retrieves a list of all regular users
     *
     * @return a list of all regular users
     */
    List<User> getAllRegularUsers();

    /**
     * Retrieves a list of all administrators
     *
     * @return a list of all administrators
     */
    List<User> getAllAdministrators();

    /**
     * Retrieves a list of all users who are not clients
     *
     * @param hideDisabled set to true if disabled users should be left out
     * @return a list of all users
     */
    List<User> getAll(boolean hideDisabled);
}
