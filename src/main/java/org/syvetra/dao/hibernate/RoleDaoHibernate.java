/*
 * Looks a Role up by name with an HQL query and deletes it by name, building on the generic
 * Hibernate DAO set up for Role.
 */
package org.syvetra.dao.hibernate;

import com.wellavel.fixx.model.Role;

import java.util.List;

import org.syvetra.dao.RoleDao;

/**
 * Roles, looked up by name.
 */
public class RoleDaoHibernate extends GenericDaoHibernate<Role, Long> implements RoleDao {

    public RoleDaoHibernate() {
        super(Role.class);
    }

    /**
     * The role with this name, or null.
     */
    @SuppressWarnings("unchecked")
    public Role getRoleByName(String rolename) {
        List<Role> roles = getHibernateTemplate().findByNamedParam("from Role r where r.name = :name", "name",
                rolename);
        // With several matches the first row is taken; none gives null.
        return roles.isEmpty() ? null : roles.get(0);
    }

    public void removeRole(String rolename) {
        Role role = getRoleByName(rolename);
        // An unknown name is ignored.
        if (role != null) {
            getHibernateTemplate().delete(role);
        }
    }
}
