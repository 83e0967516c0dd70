/*
 * Stores saved issue filters through the generic Hibernate DAO and adds one lookup that returns
 * the filters whose createdBy is the given user, compared as an entity.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.IssueFilterDao;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

public class IssueFilterDaoHibernate extends GenericDaoHibernate<IssueFilter, Long> implements IssueFilterDao {
    public IssueFilterDaoHibernate() {
        super(IssueFilter.class);
    }

    public List<IssueFilter> getAllByUser(User user) {
        return getHibernateTemplate().find("from IssueFilter where createdBy = ?", user);
    }
}
