package org.syvetra.dao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;

/**
 * General interface for retrieving/persisting objects
 *
 * @see org.syvetra.dao.hibernate.UniversalDaoHibernate
 */
public interface UniversalDao {
    /**
     * Generic method to get all objects of a particular class
     *
     * @param clazz the class to query against
     * @return a list of the objects for a particular class
     */
    List getAll(Class<?> clazz);

    /**
     * Generic method used to get an object based on class and identifier.
     * <p/>
     * Throws ObjectRetrievalFailureException if non-existent.
     *
     * @param clazz the type of object
     * @param id    the identifier (primary key) of the object to get
     * @return a populated object
     */
    Object get(Class<?> clazz, Serializable id);

    /**
     * Generic method to save an object, handling both update and insert.
     *
     * @param object the object to save
     * @return the persisted object
     */
    Object save(Object object);

    /**
     * Generic method to delete an object based on class and id
     *
     * @param clazz the type of object
     * @param id    the identifier (primary key) of the object to remove
     */
    void remove(Class<?> clazz, Serializable id);

    /**
     * Convenience method to get access to an Hibernate Session
     *
     * @return the current Hibernate Session
     */
    Session getHibernateSession();
}
