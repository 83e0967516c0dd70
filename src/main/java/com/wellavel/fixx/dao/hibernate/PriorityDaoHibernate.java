/*
 * Reads priorities ranked by weight: getPriorityList returns the highest weight first,
 * getInOrderOfWeight the lowest first, and single priorities are picked by weight.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.PriorityDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

public class PriorityDaoHibernate extends GenericDaoHibernate<Priority, Long> implements PriorityDao {
    public PriorityDaoHibernate() {
        super(Priority.class);
    }

    public List getPriorityList() {
        return getHibernateTemplate().find("from Priority order by weight DESC");
    }

    public List<Issue> getOpenIssues(Priority priority, Project project) {
        // Open here means only closed = false, so resolved issues that are not closed are still
        // counted, unlike SubProjectDaoHibernate.getOpenIssues.
        return getHibernateTemplate().find("from Issue where priority.id = " + priority.getId() + " and subProject.project.id = " + project.getId() + " and closed = false");
    }

    public Priority getLowestPriority() {
        // Takes the first entry of the ascending list; with no priorities stored, get(0) throws
        // IndexOutOfBoundsException.
        return (Priority) getHibernateTemplate().find("from Priority order by weight ASC").get(0);
    }

    public Priority getByWeight(int i) {
        // When several priorities share a weight, the first returned wins; when none has it,
        // get(0) throws.
        return (Priority) getHibernateTemplate().find("from Priority where weight = " + i).get(0);
    }

    public List<Priority> getInOrderOfWeight() {
        return getHibernateTemplate().find("from Priority order by weight asc");
    }
}
