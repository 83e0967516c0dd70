package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

/**
 * Projects, their issues and their state.
 * <p/>
 * An issue is open when it is not closed and has no resolution (the same rule as
 * SubProjectDaoHibernate). A project that is not archived is <em>inactive</em> when it has issues
 * and none of them is open, and <em>active</em> otherwise (it has an open issue, or no issue yet),
 * so active and inactive projects together are exactly the projects that are not archived.
 * <p/>
 * search(String) is the inherited Lucene search over Project's indexed fields.
 */
public class ProjectDaoHibernate extends GenericDaoHibernate<Project, Long> implements ProjectDao {

    private static final String OPEN = "i.closed = false and i.resolution is null";

    private static final String CLOSED = "(i.closed = true or i.resolution is not null)";

    private static final String HAS_OPEN_ISSUE = "exists (select i.id from Issue i where i.subProject.project.id = p.id and "
            + OPEN + ")";

    private static final String HAS_ISSUE = "exists (select i.id from Issue i where i.subProject.project.id = p.id)";

    public ProjectDaoHibernate() {
        super(Project.class);
    }

    @SuppressWarnings("unchecked")
    public List<Project> getProjects() {
        return getHibernateTemplate().find("from Project p order by p.name");
    }

    @SuppressWarnings("unchecked")
    public List<Project> getProjectsByOwner(User owner) {
        return getHibernateTemplate().findByNamedParam("from Project p where p.owner.id = :ownerId order by p.name",
                "ownerId", owner.getId());
    }

    @SuppressWarnings("unchecked")
    public List<Issue> getOpenIssues(Project project) {
        return getHibernateTemplate().findByNamedParam(
                "from Issue i where i.subProject.project.id = :projectId and " + OPEN, "projectId", project.getId());
    }

    @SuppressWarnings("unchecked")
    public List<Issue> getClosedIssues(Project project) {
        return getHibernateTemplate().findByNamedParam(
                "from Issue i where i.subProject.project.id = :projectId and " + CLOSED, "projectId", project.getId());
    }

    @SuppressWarnings("unchecked")
    public List<Project> getActiveProjects() {
        return getHibernateTemplate().find("from Project p where p.archived = false and (" + HAS_OPEN_ISSUE
                + " or not " + HAS_ISSUE + ") order by p.name");
    }

    @SuppressWarnings("unchecked")
    public List<Project> getInactiveProjects() {
        return getHibernateTemplate().find("from Project p where p.archived = false and " + HAS_ISSUE
                + " and not " + HAS_OPEN_ISSUE + " order by p.name");
    }

    @SuppressWarnings("unchecked")
    public List<Project> getArchivedProjects() {
        return getHibernateTemplate().find("from Project p where p.archived = true order by p.name");
    }

    /**
     * The active projects the user leads or has an open issue assigned in.
     */
    @SuppressWarnings("unchecked")
    public List<Project> getActiveProjects(User owner) {
        return getHibernateTemplate().findByNamedParam("from Project p where p.archived = false and ("
                + HAS_OPEN_ISSUE + " or not " + HAS_ISSUE + ") and (p.owner.id = :userId"
                + " or exists (select i.id from Issue i where i.subProject.project.id = p.id and " + OPEN
                + " and i.assignedTo.id = :userId)) order by p.name", "userId", owner.getId());
    }

    public int getClosedIssueCount(Project project) {
        return count("select count(i.id) from Issue i where i.subProject.project.id = :projectId and " + CLOSED,
                project);
    }

    public int getOpenIssueCount(Project project) {
        return count("select count(i.id) from Issue i where i.subProject.project.id = :projectId and " + OPEN,
                project);
    }

    private int count(String hql, Project project) {
        List<?> result = getHibernateTemplate().findByNamedParam(hql, "projectId", project.getId());
        return result.isEmpty() ? 0 : ((Number) result.get(0)).intValue();
    }
}
