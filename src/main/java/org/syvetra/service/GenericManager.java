package org.syvetra.service;

import java.io.Serializable;
import java.util.List;

/**
 * Generic Manager that talks to GenericDao to CRUD POJOs.
 *
 * @param <T>  a type variable
 * @param <PK> the primary key for that type
 */
public interface GenericManager<T, PK extends Serializable> {

    List<T> getAll();

    T get(PK id);

    boolean exists(PK id);

    T save(T object);

    void remove(PK id);

    /**
     * Searches the indexed fields of the entity; -1 for pageSize and currentPage returns all hits.
     */
    List<T> search(String luceneQueryString, int pageSize, int currentPage);
}
