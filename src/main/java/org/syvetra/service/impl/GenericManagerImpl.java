package org.syvetra.service.impl;

import java.io.Serializable;
import java.util.List;

import org.syvetra.dao.GenericDao;
import org.syvetra.service.GenericManager;

/**
 * Hands every call to the GenericDao it is built with; the managers extend it.
 *
 * @param <T>  a type variable
 * @param <PK> the primary key for that type
 */
public class GenericManagerImpl<T, PK extends Serializable> implements GenericManager<T, PK> {

    protected GenericDao<T, PK> dao;

    public GenericManagerImpl(GenericDao<T, PK> genericDao) {
        this.dao = genericDao;
    }

    public List<T> getAll() {
        return dao.getAll();
    }

    public T get(PK id) {
        return dao.get(id);
    }

    public boolean exists(PK id) {
        return dao.exists(id);
    }

    public T save(T object) {
        return dao.save(object);
    }

    public void remove(PK id) {
        dao.remove(id);
    }

    public List<T> search(String luceneQueryString, int pageSize, int currentPage) {
        return dao.search(luceneQueryString, pageSize, currentPage);
    }
}
