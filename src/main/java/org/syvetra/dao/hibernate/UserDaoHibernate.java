/*
 * Stores and queries User entities through Hibernate, and also serves Spring Security as its
 * UserDetailsService. Saves use saveOrUpdate plus an immediate flush instead of the inherited
 * merge. Role-based lists join the roles collection with Criteria and sort by last name, then
 * first name. The inherited getAll is narrowed to enabled non-client users, and isMoreThanOneUser
 * counts that list.
 */
package org.syvetra.dao.hibernate;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.UserDao;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Subqueries;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UserDetailsService;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * This class interacts with Spring and Hibernate to save and retrieve Users.
 *
 * @see org.syvetra.dao.UserDao
 */
public class UserDaoHibernate extends GenericDaoHibernate<User, Long> implements
        UserDao, UserDetailsService {

    public UserDaoHibernate() {
        super(User.class);
    }

    public List<User> getUsers() {
        return getHibernateTemplate().find("from User u order by upper(u.username)");
    }

    public User saveUser(User user) {
        getHibernateTemplate().saveOrUpdate(user);
        // Flushing writes the insert or update at once, so database errors surface from this call
        // rather than at commit.
        getHibernateTemplate().flush();

        return user;
    }

    @Override
    public User save(User object) {
        // Generic callers are routed through saveUser, so they get back the same instance they
        // passed, not a merged copy as in the base class.
        return saveUser(object);
    }

    /**
     * {@inheritDoc}
     */

    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        // Allow users to use openid to authenticate...
        Query query = super.getSession().createQuery(
                "from User where username = :username or openid = :username");
        // One named parameter fills both the username and the openid comparison, so either value
        // finds the user. If several rows match, only the first is returned.
        query.setString("username", username);
        List users = query.list();
        if ((users == null) || (users.isEmpty())) {
            throw new UsernameNotFoundException("user '" + username + "' not found...");
        } else {
            return (UserDetails) users.get(0);
        }
    }

    @SuppressWarnings({"unchecked"})
    public List<User> getUsersForProject(Project p) {
        // Collects users assigned to any issue in the project's subprojects, plus the project's
        // owner. p must not be null, since its id is read twice.
        return (List<User>)
                getHibernateTemplate().find(
                        "from User where id in (select assignedTo.id from Issue where subProject.project.id=" +
                                p.getId() + ") or id in (select owner.id from Project " +
                                "where id=" + p.getId() + ")");
    }

    @SuppressWarnings({"unchecked"})
    public List<Issue> getOpenIssues(User u, Project p) {
        return (List<Issue>)
                getHibernateTemplate().find(
                        "from Issue where assignedTo.id = " + u.getId() +
                                " and subProject.project.id = " + p.getId() +
                                " and closed = false");
    }

    @SuppressWarnings({"unchecked"})
    public List<User> getAssigneesForProject(Project p) {
        // Unlike getUsersForProject, the project owner appears only if they are also assigned an
        // issue in the project.
        return (List<User>) getHibernateTemplate().find(
                "select u from User u where u.id in " +
                        "(select i.assignedTo.id from Issue i where " +
                        "i.subProject.project.id=" + p.getId() + ")");
    }

    public List<User> getAllClients() {
        Criteria criteria = super.getSession().createCriteria(User.class);
        // createCriteria on roles is an inner join, so only users holding a role named ROLE_CLIENT
        // are returned.
        criteria.createCriteria("roles").add(Expression.eq("name", "ROLE_CLIENT"));
        criteria.addOrder(Order.asc("lastName"))
                .addOrder(Order.asc("firstName"));
        return criteria.list();
    }

    @Override
    public List<User> getAll() {
        // Generic callers of getAll get only enabled non-client users, not every User row.
        return getAll(true);
    }

    public List<User> getAll(boolean hideDisabled) {
        Criteria criteria = super.getSession().createCriteria(User.class);
        // The inequality is tested per joined role, so a user stays in if any one of their roles
        // is not ROLE_CLIENT. A user with no roles is dropped by the inner join.
        criteria.createCriteria("roles").add(Expression.ne("name", "ROLE_CLIENT"));
        if (hideDisabled) {
            criteria.add(Expression.eq("enabled", true));
        }
        criteria.addOrder(Order.asc("lastName"))
                .addOrder(Order.asc("firstName"));
        return criteria.list();
    }

    public User loadUserByEmail(String email) {
        List users = getHibernateTemplate().find(
                "from User where email = ?", email);
        // Unlike loadUserByUsername, a missing email yields null rather than an exception, so
        // callers must check the result.
        if ((users == null) || (users.isEmpty())) {
            log.debug("user with email '" + email + "' not found...");
            return null;
        } else {
            return (User) users.get(0);
        }
    }

    public boolean isMoreThanOneUser() {
        // Counts only what getAll() returns, meaning enabled non-client users. 0 users gives true,
        // 1 gives false and 3 gives true.
        if (getAll().size() != 1) {
            return true;
        }
        return false;
    }

    public List<User> getAllRegularUsers() {
        Criteria criteria = super.getSession().createCriteria(User.class);
        // Both conditions apply to the same joined role, so a user is kept when any single role is
        // neither ROLE_CLIENT nor ROLE_ADMIN, and holds no ROLE_ADMIN role at all.
        criteria.createCriteria("roles").add(Expression.ne("name", "ROLE_CLIENT"))
                .add(Expression.ne("name", "ROLE_ADMIN"));
        criteria.add(Subqueries.propertyNotIn("id", DetachedCriteria.forClass(User.class).createAlias("roles", "r")
                .add(Expression.eq("r.name", "ROLE_ADMIN")).setProjection(Projections.id())));
        criteria.addOrder(Order.asc("lastName"))
                .addOrder(Order.asc("firstName"));
        return criteria.list();
    }

    public List<User> getAllAdministrators() {
        Criteria criteria = super.getSession().createCriteria(User.class);
        criteria.createCriteria("roles").add(Expression.eq("name", "ROLE_ADMIN"));
        criteria.addOrder(Order.asc("lastName"))
                .addOrder(Order.asc("firstName"));
        return criteria.list();
    }

}
