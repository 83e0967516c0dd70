/*
 * Declares queries over ChangeLog audit entries: lists by object type, by a single object or by
 * project, deletions per issue or per user, and int counts over date ranges. In
 * ChangeLogDaoHibernate, project queries reach a project only through the issues of its
 * subprojects. A size of zero or less means no limit in the template-based project lists. The
 * counts are numbers of distinct object references, not of rows.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;

import java.util.Date;
import java.util.List;

import org.syvetra.dao.GenericDao;

public interface ChangeLogDao extends GenericDao<ChangeLog, Long> {
    public List<ChangeLog> getLogsByObjectType(AuditableObject objectType);

    public List<ChangeLog> getLogsForSpecificObject(AuditableObject objectType,
                                                    Long reference);

    public List<ChangeLog> getLogsForProject(Project project, int size);

    public List<ChangeLog> getLogsForProjectByUser(Project project, User user,
                                                   int size);

    public void removeAllForIssue(Issue issue);

    public void removeAllForUser(User user);

    /**
     * ChangeLogDaoHibernate treats both dates as inclusive bounds on the created time, so logs
     * exactly at startDate or endDate are counted.
     */
    public int getLogsBetween(AuditableEvent event, Date startDate, Date endDate);

    public int getLogsBetween(User user, AuditableEvent event, Date startDate,
                              Date endDate);

    public int getUpdatedIssuesBetween(User user, Date startDate, Date endDate);

    public int getUpdatedIssuesBetween(Date startDate, Date endDate);

    public List<ChangeLog> getLogsForSpecificObjectExcludingTime(
            AuditableObject objectType, Long reference);

    public List<ChangeLog> getLogsForProjectWithoutTime(Project project,
                                                        int size);

    public ChangeLog getLatest(Project project);

    public List<ChangeLog> getLatest(int size);

    /**
     * In ChangeLogDaoHibernate, watching and mine restrict the feed to the user's watched or
     * assigned issues, and an empty list comes back at once when that set of issues is empty.
     */
    public List<ChangeLog> getRecentlyModified(int size, User currentUser,
                                               boolean watching, boolean mine);

    public List<ChangeLog> getRecentlyCreated(int size, User currentUser,
                                              boolean mine);

    public List<ChangeLog> getRecentlyResolved(int size, User currentUser,
                                               boolean watching, boolean mine);
}
