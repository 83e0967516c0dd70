/*
 * Reads time log entries, each tied to an issue through owner and to its author through createdBy,
 * and turns them into lists, lists of people or effort totals. Project scoping follows owner, then
 * its sub-project, then that sub-project's project. The effort methods load every matching log and
 * add them in Java with calculateEffortSum, which rounds the total to a whole number. Date strings
 * are parsed with DateUtil; when parsing fails the error is logged and the method goes on without
 * that date.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.TimeLogDao;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;
import org.syvetra.util.DateUtil;
import org.hibernate.Criteria;
import org.hibernate.criterion.Expression;

public class TimeLogDaoHibernate extends GenericDaoHibernate<TimeLog, Long> implements TimeLogDao {
    public TimeLogDaoHibernate() {
        super(TimeLog.class);
    }

    public List<TimeLog> getTimeLogsByIssueId(Long id) {
        // The id is an issue id, compared against owner, the issue each log belongs to.
        return getHibernateTemplate().find("from TimeLog where owner.id = ?", id);
    }

    public List<User> findByOwner(User model) {
        // The user, once, when they logged any time, as the declared element type says.
        return getHibernateTemplate().find("select distinct t.createdBy from TimeLog t where t.createdBy.id=?", model.getId());
    }

    public List<TimeLog> getTimeLogsByProject(Project project) {
        return getHibernateTemplate().find("from TimeLog where owner.subProject.project.id = ? order by createdAt desc", project.getId());
    }

    public List<User> getPeopleWithTimeLogs(Project project) {
        return getHibernateTemplate().find("select distinct t.createdBy from TimeLog t where t.owner.subProject.project = ?", project);
    }

    public int getEffortForDate(Integer qProject, Date date) {
        Object[] params = {qProject.longValue(), date};
        // createdAt must equal the date exactly, so only logs stamped with that precise value
        // count. Example: logs of 1.5 and 2.25 sum to 3.75, returned as 4.
        return calculateEffortSum(getHibernateTemplate().find("from TimeLog t where t.owner.subProject.project.id = ? and t.createdAt = ?", params));
    }

    public List<TimeLog> getFilteredTimeLogs(Project project, User person, String startDate, String endDate) {
        Criteria criteria = getSession().createCriteria(TimeLog.class);
        // owner is aliased as o and its sub-project as sp so the project can be compared as an
        // entity.
        criteria.createAlias("owner", "o")
                .createAlias("o.subProject", "sp")
                .add(Expression.eq("sp.project", project));

        if (person != null) {
            criteria.add(Expression.eq("createdBy", person));
        }
        // Bounds are inclusive (ge and le); a date string that fails to parse is logged and that
        // bound is skipped, so the result is not limited on that side.
        if (startDate != null) {
            try {
                criteria.add(Expression.ge("createdAt", DateUtil.convertStringToDate(startDate)));
            } catch (ParseException e) {
                log.error(e.getMessage());
            }
        }
        if (endDate != null) {
            try {
                criteria.add(Expression.le("createdAt", DateUtil.convertStringToDate(endDate)));
            } catch (ParseException e) {
                log.error(e.getMessage());
            }
        }
        return criteria.list();
    }

    public int getEffortForUser(int project, User user, Date startDate, Date endDate) {
        // between includes both endpoints; the int project id is boxed as a Long to match the id
        // type.
        Object[] params = {new Long(project), user, startDate, endDate};
        return calculateEffortSum(getHibernateTemplate().find("from TimeLog t where t.owner.subProject.project.id = ? and t.createdBy = ? and t.createdAt between ? and ?", params));
    }

    public List<User> getPeopleWithTimeLogs(Project project, String startDate, String endDate) {
        Date tmpStartDate = null;
        Date tmpEndDate = null;
        try {
            tmpStartDate = DateUtil.convertStringToDate(startDate);
        } catch (ParseException e) {
            log.error(e.getMessage());
        }
        try {
            tmpEndDate = DateUtil.convertStringToDate(endDate);
        } catch (ParseException e) {
            log.error(e.getMessage());
        }
        // A date that failed to parse is still bound here, as null.
        Object[] params = {project, tmpStartDate, tmpEndDate};
        return getHibernateTemplate().find("select distinct t.createdBy from TimeLog t where t.owner.subProject.project = ? and t.createdAt between ? and ?", params);
    }

    private int calculateEffortSum(List<TimeLog> logs) {
        double resultValue = 0;
        for (TimeLog t : logs) {
            resultValue += t.getEffort();
        }
        // An empty list gives 0; Math.round rounds halves up, so 2.5 gives 3 and 2.49 gives 2, and
        // the long is then narrowed to int.
        return new Long(Math.round(resultValue)).intValue();
    }
}
