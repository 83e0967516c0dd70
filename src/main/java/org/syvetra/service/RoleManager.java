package org.syvetra.service;

import com.wellavel.fixx.model.Role;

/**
 * Looks up the roles users are given.
 */
public interface RoleManager {

    Role getRole(String name);
}
