/*
 * Persists and loads any entity class passed in per call, delegating each step to the
 * HibernateTemplate inherited from HibernateDaoSupport. get turns a missing row into
 * ObjectRetrievalFailureException. remove loads through get first, so deleting an absent id fails
 * with that exception before delete is reached.
 */
package org.syvetra.dao.hibernate;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.syvetra.dao.UniversalDao;
import org.hibernate.Session;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Class used to persist/retrieve object to/from the database
 *
 * @see org.syvetra.dao.UniversalDao
 */
public class UniversalDaoHibernate extends HibernateDaoSupport
        implements UniversalDao {
    protected final Log log = LogFactory.getLog(getClass());

    /**
     * @see org.syvetra.dao.UniversalDao#save(java.lang.Object)
     */

    public Object save(Object o) {
        // merge copies the state onto a persistent instance and returns that instance, so callers
        // must keep the return value rather than the object they passed.
        return getHibernateTemplate().merge(o);
    }

    /**
     * @see org.syvetra.dao.UniversalDao#get(java.lang.Class,
     *      java.io.Serializable)
     */

    public Object get(Class<?> clazz, Serializable id) {
        Object o = getHibernateTemplate().get(clazz, id);
        if (o == null) {
            throw new ObjectRetrievalFailureException(clazz, id);
        }
        return o;
    }

    /**
     * @see org.syvetra.dao.UniversalDao#getAll(java.lang.Class)
     */

    public List getAll(Class<?> clazz) {
        return getHibernateTemplate().loadAll(clazz);
    }

    /**
     * @see org.syvetra.dao.UniversalDao#remove(java.lang.Class,
     *      java.io.Serializable)
     */

    public void remove(Class<?> clazz, Serializable id) {
        getHibernateTemplate().delete(get(clazz, id));
    }

    /**
     * @see org.syvetra.dao.UniversalDao#getHibernateSession()
     */
    public Session getHibernateSession() {
        return getSession();
    }
}
