package org.syvetra.dao;

import com.wellavel.fixx.model.Role;

import java.util.List;

/**
 * Lookup Data Access Object (GenericDao) interface.  This is used to lookup values in
 * the database (i.e. for drop-down lists).
 *
 * @see UniversalDaoHibernate
 */
public interface LookupDao extends UniversalDao {
    /**
     * Gets a list of user roles ordered by name
     *
     * @return the populated list
     */
    List<Role> getRoles();
}
