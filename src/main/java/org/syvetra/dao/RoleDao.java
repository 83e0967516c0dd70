package org.syvetra.dao;

import com.wellavel.fixx.model.Role;

/**
 * Role Data Access Object (GenericDao) interface.
 *
 * @see com.wellavel.fixx.model.Role
 * @see RoleDaoHibernate
 */
public interface RoleDao extends GenericDao<Role, Long> {
    /**
     * Convenience method to locate a role based on the name.
     *
     * @param rolename the role's name
     * @return populated role
     */
    Role getRoleByName(String rolename);

    /**
     * Removes a role from the database by name
     *
     * @param rolename the role's name
     */
    void removeRole(String rolename);
}
