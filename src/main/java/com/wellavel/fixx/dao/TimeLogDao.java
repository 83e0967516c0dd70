/*
 * Declares TimeLog data access keyed by Long: logs by issue id or by project, and the people with
 * logs in a project, optionally between two dates passed as strings. It also gives int effort
 * figures for a date or for a user over a Date range. getFilteredTimeLogs combines a project, a
 * user and string start and end dates.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;

import java.util.Date;
import java.util.List;

import org.syvetra.dao.GenericDao;

public interface TimeLogDao extends GenericDao<TimeLog, Long> {

    public List<TimeLog> getTimeLogsByIssueId(Long issueId);

    public List<User> findByOwner(User owner);

    public List<TimeLog> getTimeLogsByProject(Project project);

    public List<User> getPeopleWithTimeLogs(Project project);

    public int getEffortForDate(Integer id, Date d);

    public List<TimeLog> getFilteredTimeLogs(Project filterByProject, User user,
                                             String startDate, String endDate);

    public int getEffortForUser(int id, User user, Date startDate, Date endDate);

    public List<User> getPeopleWithTimeLogs(Project project, String startDate,
                                            String endDate);

}
