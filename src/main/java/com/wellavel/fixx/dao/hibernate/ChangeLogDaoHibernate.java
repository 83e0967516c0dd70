/*
 * Reads and deletes ChangeLog audit rows through Hibernate, using HQL strings for the project and
 * per-object lists and Criteria queries for the counts and the recent-activity feeds.
 * Project-scoped queries keep only ISSUE logs whose object_reference is the id of an issue in one
 * of the project's subprojects. A per-call limit lives on a fresh HibernateTemplate or on the
 * Criteria, so it stays with that call. The counts return numbers of distinct references, and the
 * three feeds share getRecentlyChanged.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.ChangeLogDao;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class ChangeLogDaoHibernate extends GenericDaoHibernate<ChangeLog, Long> implements ChangeLogDao {
	public ChangeLogDaoHibernate() {
		super(ChangeLog.class);
	}
	
	public List<ChangeLog> getLogsByObjectType(AuditableObject objectType) {
		// Runs on the template from getHibernateTemplate() with whatever maxResults that template
		// holds, since no limit is set here. The rows come in no set order, and object_type is
		// matched against the enum's ordinal.
		return getHibernateTemplate().find("from ChangeLog a where a.object_type =" + objectType.ordinal());
	}
	
	public List<ChangeLog> getLogsForSpecificObject(AuditableObject objectType, Long reference) {
		// Zero means no limit, so every log for the object is returned (the limited queries below
		// use templates of their own).
		getHibernateTemplate().setMaxResults(0);
		
		// Newest entries come first, and the object type is compared by ordinal, as in every HQL
		// query in this class.
		return getHibernateTemplate().find("from ChangeLog a where a.object_type =" + objectType.ordinal() + " and a.object_reference =" + reference + " order by a.created DESC");
	}
        
        /**
         * For example, size 10 yields the ten newest ISSUE logs of the project, while a size of 0
         * or less leaves the fresh template unlimited, so every such log is returned.
         */
        public List<ChangeLog> getLogsForProject(Project project, int size) {
            // A template of its own for this call, so the limit is not left on the shared one.
            HibernateTemplate t = new HibernateTemplate(getSessionFactory());
            if (size > 0)
                t.setMaxResults(size);
            // The subquery turns the project into the ids of the issues whose subproject belongs
            // to it, so logs of other object types never appear here.
            return (List<ChangeLog>)(t.find("from ChangeLog a where a.object_type =" + AuditableObject.ISSUE.ordinal() + " and a.object_reference in (select id from Issue where subProject.project.id = " + project.getId() + ")" + " order by a.created DESC"));
        }

    public List<ChangeLog> getLogsForProjectByUser(Project project, User user, int size) {
        HibernateTemplate t = new HibernateTemplate(getSessionFactory());
        if (size > 0)
            t.setMaxResults(size);
        // This is the same query as getLogsForProject with an extra match on the author's id,
        // which is written as a quoted literal.
        return (List<ChangeLog>)(t.find("from ChangeLog a where a.user.id = '" + user.getId() + "' and  a.object_type =" + AuditableObject.ISSUE.ordinal() + " and a.object_reference in (select id from Issue where subProject.project.id = " + project.getId() + ")" + " order by a.created DESC"));
    }

    public void removeAllForIssue(Issue issue) {
        // A bulk HQL delete of every ISSUE log that points at this issue. The row count returned
        // by executeUpdate is discarded, and ChangeLog objects already loaded in the session are
        // not updated by it.
        Query q = getSession().createQuery("delete ChangeLog c where c.object_type = " + AuditableObject.ISSUE.ordinal() + " and c.object_reference = " + issue.getId());
        q.executeUpdate();
    }
	
	public void removeAllForUser(User user) {
		// Removes the user's logs for every object type, not only those about issues.
		Query q = getSession().createQuery("delete ChangeLog c where c.user.id = " + user.getId());
		q.executeUpdate();
	}

    public int getLogsBetween(AuditableEvent event, Date startDate, Date endDate) {
        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.eq("event", event));
        // Both bounds are inclusive: together with the next line, a log created exactly at
        // startDate or endDate is counted.
        criteria.add(Expression.ge("created", startDate));
        criteria.add(Expression.le("created", endDate));
        // Grouping by object_reference yields one row per distinct referenced object, so the list
        // size is an object count: three logs on reference 5 and one on reference 8 give 2. No
        // object_type filter is applied, so equal references of different object types fall into
        // one group.
        criteria.setProjection(Projections.groupProperty("object_reference"));
        return criteria.list().size();
    }

    public int getLogsBetween(User user, AuditableEvent event, Date startDate, Date endDate) {
        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.eq("event", event));
        criteria.add(Expression.ge("created", startDate));
        criteria.add(Expression.le("created", endDate));
        // The same count, restricted to entries written by this user.
        criteria.add(Expression.eq("user", user));
        criteria.setProjection(Projections.groupProperty("object_reference"));
        return criteria.list().size();
    }

    public int getUpdatedIssuesBetween(User user, Date startDate,
            Date endDate) {
        // These ten events count as updates. ISSUE_CREATED is not among them, so an issue the user
        // only created within the range is not counted.
        Collection<AuditableEvent> events = new ArrayList<AuditableEvent>();
        events.add(AuditableEvent.ATTACHMENT_CREATED);
        events.add(AuditableEvent.COMMENT_CREATED);
        events.add(AuditableEvent.COMMENT_MODIFIED);
        events.add(AuditableEvent.ISSUE_ASSIGNED);
        events.add(AuditableEvent.ISSUE_CLOSED);
        events.add(AuditableEvent.ISSUE_RESOLVED);
        events.add(AuditableEvent.ISSUE_MODIFIED);
        events.add(AuditableEvent.ISSUE_REOPENED);
        events.add(AuditableEvent.ISSUE_UNRESOLVED);
        events.add(AuditableEvent.TIME_CREATED);
        
        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.in("event", events));
        criteria.add(Expression.ge("created", startDate));
        criteria.add(Expression.le("created", endDate));
        criteria.add(Expression.eq("user", user));
        criteria.setProjection(Projections.groupProperty("object_reference"));
        return criteria.list().size();
    }

    public int getUpdatedIssuesBetween(Date startDate, Date endDate) {
        // This must be the same event list as in the user overload, or the per-user and overall
        // counts stop being comparable.
        Collection<AuditableEvent> events = new ArrayList<AuditableEvent>();
        events.add(AuditableEvent.ATTACHMENT_CREATED);
        events.add(AuditableEvent.COMMENT_CREATED);
        events.add(AuditableEvent.COMMENT_MODIFIED);
        events.add(AuditableEvent.ISSUE_ASSIGNED);
        events.add(AuditableEvent.ISSUE_CLOSED);
        events.add(AuditableEvent.ISSUE_RESOLVED);
        events.add(AuditableEvent.ISSUE_MODIFIED);
        events.add(AuditableEvent.ISSUE_REOPENED);
        events.add(AuditableEvent.ISSUE_UNRESOLVED);
        events.add(AuditableEvent.TIME_CREATED);

        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.in("event", events));
        criteria.add(Expression.ge("created", startDate));
        criteria.add(Expression.le("created", endDate));
        criteria.setProjection(Projections.groupProperty("object_reference"));
        return criteria.list().size();
    }

    @SuppressWarnings(value="unchecked")
    public List<ChangeLog>  getLogsForSpecificObjectExcludingTime(AuditableObject objectType, Long reference) {
        // A Criteria query with no order and no limit, so unlike getLogsForSpecificObject every
        // row is returned and in no set order. Here object_type is compared to the enum value
        // itself rather than to its ordinal.
        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.ne("event", AuditableEvent.TIME_CREATED));
        criteria.add(Expression.eq("object_reference", reference));
        criteria.add(Expression.eq("object_type", objectType));
        return criteria.list();
    }
    
    public List<ChangeLog> getLogsForProjectWithoutTime(Project project, int size) {
            HibernateTemplate t = new HibernateTemplate(getSessionFactory());
            if (size > 0)
                t.setMaxResults(size);
            // The event is compared to the quoted toString() text of TIME_CREATED, while
            // object_type is compared to an ordinal, so the two properties are matched in
            // different forms within one query.
            return (List<ChangeLog>)(t.find("from ChangeLog a where a.event != '" + AuditableEvent.TIME_CREATED.toString() + "' and a.object_type =" + AuditableObject.ISSUE.ordinal() + " and a.object_reference in (select id from Issue where subProject.project.id = " + project.getId() + ")" + " order by a.created DESC"));
    }

    /**
     * Returns null rather than throwing when the project has no ISSUE logs, so callers must check
     * the result.
     */
    public ChangeLog getLatest(Project project) {
        HibernateTemplate t = new HibernateTemplate(getSessionFactory());
        // Only the newest row is wanted; the limit stays on this call's own template.
        t.setMaxResults(1);
        List<ChangeLog> tmp = (List<ChangeLog>)t.find("from ChangeLog a where a.object_type =" + AuditableObject.ISSUE.ordinal() + " and a.object_reference in (select id from Issue where subProject.project.id = " + project.getId() + ")" + " order by a.created DESC");
        if (tmp.size() > 0)
            return tmp.get(0);
        else
            return null;
    }

    @SuppressWarnings("unchecked")
    public List<ChangeLog> getLatest(int size) {
        // Unlike the project queries, this feed covers ISSUE logs from every project, and
        // ISSUE_CREATED is included among its eleven distinct events.
        Collection<AuditableEvent> events = new ArrayList<AuditableEvent>();
        events.add(AuditableEvent.ATTACHMENT_CREATED);
        events.add(AuditableEvent.COMMENT_CREATED);
        events.add(AuditableEvent.COMMENT_MODIFIED);
        events.add(AuditableEvent.ISSUE_CREATED);
        events.add(AuditableEvent.ISSUE_ASSIGNED);
        events.add(AuditableEvent.ISSUE_CLOSED);
        events.add(AuditableEvent.ISSUE_RESOLVED);
        events.add(AuditableEvent.ISSUE_CLOSED);
        events.add(AuditableEvent.ISSUE_MODIFIED);
        events.add(AuditableEvent.ISSUE_REOPENED);
        events.add(AuditableEvent.ISSUE_UNRESOLVED);
        events.add(AuditableEvent.TIME_CREATED);

        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.in("event", events));
        criteria.add(Expression.eq("object_type", AuditableObject.ISSUE));
        // The limit applies after the descending order on created, so the newest size entries are
        // kept.
        criteria.setMaxResults(size);
        criteria.addOrder(Order.desc("created"));

        return criteria.list();
    }

    @SuppressWarnings("unchecked")
    public List<ChangeLog> getRecentlyModified(int size, User user, boolean watching, boolean mine) {
        // These eight events change an existing issue. ISSUE_CREATED, ISSUE_CLOSED and
        // ISSUE_RESOLVED are left out.
        Collection<AuditableEvent> events = new ArrayList<AuditableEvent>();
        events.add(AuditableEvent.ATTACHMENT_CREATED);
        events.add(AuditableEvent.COMMENT_CREATED);
        events.add(AuditableEvent.COMMENT_MODIFIED);
        events.add(AuditableEvent.ISSUE_ASSIGNED);
        events.add(AuditableEvent.ISSUE_MODIFIED);
        events.add(AuditableEvent.ISSUE_REOPENED);
        events.add(AuditableEvent.ISSUE_UNRESOLVED);
        events.add(AuditableEvent.TIME_CREATED);
        return getRecentlyChanged(events, size, user, watching, mine);
    }

    /**
     * watching is fixed to false, so only mine can narrow this feed. With mine false, the user is
     * never read and may be null.
     */
    public List<ChangeLog> getRecentlyCreated(int size, User user, boolean mine) {
        Collection<AuditableEvent> events = new ArrayList<AuditableEvent>();
        events.add(AuditableEvent.ISSUE_CREATED);
        return getRecentlyChanged(events, size, user, false, mine);
    }

    public List<ChangeLog> getRecentlyResolved(int size, User user, boolean watching, boolean mine) {
        Collection<AuditableEvent> events = new ArrayList<AuditableEvent>();
        events.add(AuditableEvent.ISSUE_RESOLVED);
        return getRecentlyChanged(events, size, user, watching, mine);
    }

    @SuppressWarnings(value = "unchecked")
    public List<ChangeLog> getRecentlyChanged(Collection<AuditableEvent> events, int size, User user, boolean watching, boolean mine) {
        Criteria criteria = getSession().createCriteria(ChangeLog.class);
        criteria.add(Expression.in("event", events));
        if (watching) {
            Collection<Long> watchedIssueIds = new ArrayList<Long>();
            for (Issue i: user.getWatchedIssues())
                watchedIssueIds.add(i.getId());
            // An empty id set means no log can match, so an empty list is returned before any
            // ChangeLog query runs.
            if (watchedIssueIds.size() == 0)
                return new ArrayList<ChangeLog>();
            // No object_type restriction is added, so a log matches by its reference id alone.
            criteria.add(Expression.in("object_reference", watchedIssueIds));
        }
        // This branch loads every issue assigned to the user. With watching also set, both
        // restrictions apply. For example, watched issues 3 and 7 and assigned issues 7 and 9
        // leave only the logs on 7.
        if (mine) {
            Collection<Long> myIssueIds = new ArrayList<Long>();
            for (Object i: getSession().createCriteria(Issue.class).add(Expression.eq("assignedTo", user)).list())
                myIssueIds.add(((Issue)i).getId());
            if (myIssueIds.size() == 0)
                return new ArrayList<ChangeLog>();
            criteria.add(Expression.in("object_reference", myIssueIds));
        }

        criteria.setMaxResults(size);
        criteria.addOrder(Order.desc("created"));

        return criteria.list();
    }

}
