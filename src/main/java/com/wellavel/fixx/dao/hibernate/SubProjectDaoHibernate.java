/*
 * Reads sub-projects by project and by text search, and lists a sub-project's open issues, closed
 * issues and saved filters. The open and closed queries use conditions that are negations of each
 * other: open means not closed and unresolved, closed means closed or resolved.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.SubProjectDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.SubProject;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;
import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

/**
 * This class interacts with Spring's HibernateTemplate to save/delete and
 * retrieve <tt>SubProject</tt> objects.
 *
 */
public class SubProjectDaoHibernate extends GenericDaoHibernate<SubProject, Long> implements SubProjectDao {
    public SubProjectDaoHibernate() {
        super(SubProject.class);
    }

    @SuppressWarnings("unchecked")
    public List<SubProject> getSubProjectsByProjectID(Long projectId) {
        return getHibernateTemplate().find("from SubProject where project.id=" + projectId + " order by name ASC");
    }

    @Override
    public List<SubProject> search(String query) {
        Object[] params = {"%" + query + "%", "%" + query + "%"};
        // The pattern is bound once per placeholder and both sides are lower-cased; group by id
        // leaves one row per sub-project.
        return getHibernateTemplate().find("from SubProject where lower(name) like lower(?) or lower(description) like lower(?) group by id", params);
    }

    public List<Issue> getClosedIssues(SubProject subproject) {
        return getHibernateTemplate().find("from Issue where (closed = true or resolution is not null) and subProject.id = " + subproject.getId());
    }

    public List<IssueFilter> getIssueFilters(SubProject subproject) {
        // Get a list of the IssueFilters associated with the subproject
        Criteria criteria = getSession().createCriteria(IssueFilter.class);
        // Joins the filter's subProject association and compares its id, so only the passed
        // sub-project's id is needed.
        criteria.createCriteria("subProject").add(Expression.eq("id", subproject.getId()));
        return criteria.list();
    }

    public List<Issue> getOpenIssues(SubProject subproject) {
        return getHibernateTemplate().find("from Issue where closed = false and resolution is null and subProject.id = " + subproject.getId());
    }
}
