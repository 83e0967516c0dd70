package org.syvetra.dao.hibernate;

import com.wellavel.fixx.model.Issue;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.queryParser.MultiFieldQueryParser;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.search.Query;
import org.syvetra.dao.GenericDao;
import org.hibernate.search.FullTextSession;
import org.hibernate.search.Search;
import org.hibernate.search.annotations.Indexed;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * This class serves as the Base class for all other DAOs - namely to hold common CRUD methods that they might all use.
 * You should only need to extend this class when your require custom CRUD logic.
 * <p/>
 * <p>To register this class in your Spring context file, use the following XML.
 * <pre>
 *      &lt;bean id="fooDao" class="org.syvetra.dao.hibernate.GenericDaoHibernate"&gt;
 *          &lt;constructor-arg value="org.syvetra.model.Foo"/&gt;
 *          &lt;property name="sessionFactory" ref="sessionFactory"/&gt;
 *      &lt;/bean&gt;
 * </pre>
 *
 * @param <T>   a type variable
 * @param <PK>  the primary key for that type
 * @see org.syvetra.dao.hibernate.UserDaoHibernate
 */
public class GenericDaoHibernate<T, PK extends Serializable> extends
        HibernateDaoSupport implements GenericDao<T, PK> {
    /**
     * Log variable for all child classes. Uses LogFactory.getLog(getClass()) from Commons Logging
     */
    protected final Log log = LogFactory.getLog(getClass());
    protected FullTextSession fullTextSession;
    protected MultiFieldQueryParser parser;
    protected List<String> annotatedFields;
    private Class<T> persistentClass;

    /**
     * Constructor
     *
     * @param persistentClass the object type to retrieve
     */
    public GenericDaoHibernate(final Class<T> persistentClass) {
        // annotatedFields is filled only when the class carries @Indexed. Otherwise it stays null,
        // so the search methods can only be used on indexed classes.
        this.persistentClass = persistentClass;
        try {
            Class c = Class.forName(persistentClass.getCanonicalName());
            if (c.getAnnotation(Indexed.class) != null) {
                annotatedFields = new ArrayList<String>();
                // getDeclaredFields lists only fields declared on this class, so annotated fields
                // of a superclass are not searched.
                for (Field f : c.getDeclaredFields()) {
                    // The Hibernate Search @Field is fully qualified because
                    // java.lang.reflect.Field already holds that simple name here.
                    if (f.getAnnotation(org.hibernate.search.annotations.Field.class) != null) {
                        annotatedFields.add(f.getName());
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            log.error(e.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     */

    public List<T> getAll() {
        return super.getHibernateTemplate().loadAll(this.persistentClass);
    }

    /**
     * {@inheritDoc}
     */

    public T get(final PK objectId) {
        T entity = (T) super.getHibernateTemplate().get(
                this.persistentClass, objectId);

        // A missing id ends in ObjectRetrievalFailureException, never a null return; use exists to
        // test first.
        if (entity == null) {
            log.warn("Uh oh, '" + this.persistentClass + "' object with id '"
                    + objectId + "' not found...");
            throw new ObjectRetrievalFailureException(this.persistentClass,
                    objectId);
        }

        return entity;
    }

    /**
     * {@inheritDoc}
     */

    public boolean exists(final PK objectId) {
        return super.getHibernateTemplate().get(
                this.persistentClass, objectId) != null;
    }

    /**
     * {@inheritDoc}
     */

    public T save(final T object) {
        // merge returns a managed copy and leaves the argument detached, so callers must keep the
        // returned object.
        return (T) super.getHibernateTemplate().merge(object);
    }

    /**
     * {@inheritDoc}
     */

    public void remove(final PK objectId) {
        // Going through get makes removing an unknown id throw instead of doing nothing.
        super.getHibernateTemplate().delete(this.get(objectId));
    }

    public List<T> select(final String hql) {
        return super.getHibernateTemplate().find(hql);
    }

    public T checkNullObject(final T object) throws NullPointerException {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public List<T> checkNullList(final List<T> list) throws NullPointerException {
        // An empty list is rejected like a null object, with NullPointerException; a null list
        // also ends in NullPointerException, from isEmpty.
        if (list.isEmpty()) {
            throw new NullPointerException();
        }
        return list;
    }

    // The searches share this DAO's parser, session and field list, so one runs at a time.
    public synchronized List<T> search(String query) {
        this.parser = new MultiFieldQueryParser(annotatedFields.toArray(
                new String[]{}), new StandardAnalyzer());
        // With OR, terms joined by no explicit operator match when any one of them is found.
        // Leading wildcards allow queries such as "*text".
        this.parser.setDefaultOperator(parser.OR_OPERATOR);
        this.parser.setAllowLeadingWildcard(true);
        fullTextSession = Search.createFullTextSession(super.getSession());
        // Stays null when the query cannot be parsed, so callers must tell null apart from an
        // empty result.
        List<T> result = null;
        try {
            Query searchQuery = this.parser.parse(query);
            org.hibernate.Query hibernateQuery = fullTextSession.createFullTextQuery(
                    searchQuery, persistentClass);
            log.debug("Running search for query " + searchQuery.toString());
            hibernateQuery.setCacheable(true);
            result = hibernateQuery.list();
        } catch (ParseException e) {
            // an unparsable query yields null
        }
        return result;
    }

    public synchronized List<T> search(String query, List<String> fields) {
        // search(String) builds its parser from annotatedFields, so point it at the given fields for this call
        List<String> indexedFields = this.annotatedFields;
        this.annotatedFields = fields;
        try {
            return this.search(query);
        } finally {
            // The finally restores the indexed fields even when the search throws.
            this.annotatedFields = indexedFields;
        }
    }

    public synchronized List<T> search(String query, int pageSize, int currentPage) {
        this.parser = new MultiFieldQueryParser(annotatedFields.toArray(
                new String[]{}), new StandardAnalyzer());
        this.parser.setDefaultOperator(parser.OR_OPERATOR);
        this.parser.setAllowLeadingWildcard(true);
        fullTextSession = Search.createFullTextSession(super.getSession());
        // Unlike search(String), an unparsable query is logged and returns this empty list, not
        // null.
        List<T> result = new ArrayList<T>();
        try {
            Query searchQuery = this.parser.parse(query);
            org.hibernate.Query hibernateQuery = fullTextSession.createFullTextQuery(
                    searchQuery, persistentClass);
            // Paging applies only when both values are positive; 0 or -1 in either returns every
            // hit. With pageSize 20 and currentPage 3, reading starts at row 40 and takes at most
            // 20.
            if (pageSize > 0 && currentPage > 0) {
                log.debug("Running paged search for query "
                        + searchQuery.toString()
                        + " with page "
                        + pageSize * (currentPage - 1)
                        + " and "
                        + currentPage
                        + " page");
                hibernateQuery.setFirstResult(pageSize * (currentPage - 1));
                hibernateQuery.setMaxResults(pageSize);
            }
            hibernateQuery.setCacheable(true);
            result = hibernateQuery.list();
            log.debug("Found " + result.size() + " search results for paged query");
        } catch (ParseException e) {
            log.error(e.getMessage());
        }
        return result;
    }
}
