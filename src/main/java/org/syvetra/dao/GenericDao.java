package org.syvetra.dao;

import java.io.Serializable;
import java.util.List;

/**
 * Generic DAO (Data Access Object) with common methods to CRUD POJOs.
 * <p/>
 * <p>Extend this interface if you want typesafe (no casting necessary) DAO's for your domain objects.
 * <pre>
 * interface UserDAO extends GenericDAO&lt;User, Serializable&gt;;
 * </pre>
 *
 * @param <T>  a type variable
 * @param <PK> the primary key for that type
 */
public interface GenericDao<T, PK extends Serializable> {

    /**
     * Generic method used to get all objects of a particular type.
     *
     * @return a list of the object T
     */
    List<T> getAll();

    /**
     * Generic method to get an object based on class and identifier, throw ObjectRetrievalFailureException if non-existent.
     *
     * @param id the identifier (primary key) of the object to get
     * @return a populated object
     */
    T get(PK id);

    /**
     * Checks for existence of an object of type T using the id arg.
     *
     * @param id the id of the entity
     * @return - true if it exists, false if it doesn't
     */
    boolean exists(PK id);

    /**
     * Generic method to save an object - handles both update and insert.
     *
     * @param object the object to save
     * @return the persisted object
     */
    T save(T object);

    /**
     * Generic method to delete an object based on class and id.
     *
     * @param id the identifier (primary key) of the object to remove
     */
    void remove(PK id);

    /**
     * Searches for objects given a query.
     *
     * @param hql the criteria by which to search.
     * @return a list of type T
     */
    List<T> select(String hql);

    /**
     * Searches all annotated entity fields for objects given a query.
     * <p/>
     * This will try to find all objects that match the search query of the entity class.
     * Both the defaultOperator and allowLeadingWildCard properties are enabled for added
     * flexibility.
     *
     * @param luceneQueryString the Lucene query String to execute
     * @return a List of objects that match the search criteria
     */
    List<T> search(String luceneQueryString);

    /**
     * Searches the given fields of the entity for objects that match a query
     * <p/>
     * This will find all objects that match the search query in the specified
     * attributes of the entity class.
     *
     * @param luceneQueryString the Lucene query String to execute
     * @param fieldsToSearch    A List of names (as Strings) of the fields on the
     *                          entity that should be searched.
     * @return a List of objects that match the search criteria
     */
    List<T> search(String luceneQueryString, List<String> fieldsToSearch);

    /**
     * Searches all annotated entity fields for objects given a Lucene query
     * and optionally return a single page of all results found.
     * <p/>
     * Both the defaultOperator and allowLeadingWildCard
     * properties are enabled for added flexibility.
     * <p/>
     * All parameters are required for this search method.  If you would like
     * to use the base search method, you can pass in -1 for both pageSize
     * and currentPage to return all results that are found.
     *
     * @param luceneQueryString a Lucene query String to execute against the search engine
     * @param pageSize          the number of objects per page
     * @param currentPage       the page to retrieve, with the first page being 1
     * @return a List of objects that match the search criteria
     */
    List<T> search(String luceneQueryString, int pageSize, int currentPage);
}
