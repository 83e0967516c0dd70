package org.syvetra.service.impl;

import com.wellavel.fixx.model.Role;

import org.syvetra.dao.RoleDao;
import org.syvetra.service.RoleManager;

/**
 * Looks roles up by name through the RoleDao.
 */
public class RoleManagerImpl extends GenericManagerImpl<Role, Long> implements RoleManager {

    private RoleDao roleDao;

    public RoleManagerImpl(RoleDao roleDao) {
        super(roleDao);
        this.roleDao = roleDao;
    }

    /**
     * The role with this name, or null.
     */
    public Role getRole(String name) {
        return roleDao.getRoleByName(name);
    }
}
