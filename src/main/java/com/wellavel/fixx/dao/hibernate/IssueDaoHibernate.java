/*
 * Reads issues from the database through Hibernate, with simple finders by title, comment,
 * assignee, creator, project, sub-project and resolution, plus a search driven by an IssueFilter.
 * findByIssueFilter and getResultsCount both build their query through createCriteriaFromFilter,
 * so a page of results and the total count apply the same project visibility, field restrictions,
 * status rules and sort order. getAllClientIssues and getOverdueIssues build their own criteria.
 * getFromDatabaseAndOverrideCache skips both the query cache and the current session to load a
 * fresh copy of one issue.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Subqueries;

public class IssueDaoHibernate extends GenericDaoHibernate<Issue, Long> implements IssueDao {
    public IssueDaoHibernate() {
        super(Issue.class);
        // Extends the inherited annotatedFields list with text properties that sit behind
        // associations, written as dotted paths from Issue.
        annotatedFields.add("comments.text");
        annotatedFields.add("tags.label");
        annotatedFields.add("type.name");
        annotatedFields.add("type.description");
        annotatedFields.add("resolution.name");
    }

    public List<Issue> findByTitle(String title) {
        // Matches the title as a substring because the term is wrapped in % on both sides, so
        // "log" finds "Login fails" and "Catalog"; unlike findByProject(String) nothing is
        // lower-cased here.
        return getHibernateTemplate().find("from Issue where title like ?", "%" + title + "%");
    }

    public List<Issue> findByComment(String comment) {
        // Substring match on comment text, with the same % wrapping as findByTitle.
        return getHibernateTemplate().find("from Issue where comments.text like ?", "%" + comment + "%");
    }

    public List<Issue> findByAssignedTo(User assignedTo) {
        // Delegates by id, so only the user's id needs to be set.
        return findByAssignedTo(assignedTo.getId());
    }

    public List<Issue> findByAssignedTo(Long userId) {
        return getHibernateTemplate().find("from Issue where assignedTo.id=?", userId);
    }

    public List<Issue> findByCreatedBy(Long userId) {
        return getHibernateTemplate().find("from Issue where createdBy.id=?", userId);
    }

    public List<Issue> findByCreatedBy(User createdBy) {
        return findByCreatedBy(createdBy.getId());
    }

    public List<Issue> findByProject(Project project) {
        // Reaches the project through the issue's sub-project, so issues belong to a project only
        // via a sub-project; the id is concatenated into the query text rather than bound.
        return getHibernateTemplate().find("from Issue where subProject.project.id =" + project.getId());
    }

    public List<Issue> findByProject(Long projectId) {
        return getHibernateTemplate().find("from Issue where subProject.project.id =" + projectId);
    }

    public List<Issue> findByProject(String project) {
        // The same pattern is bound twice, once per placeholder, and both sides are lower-cased,
        // so "core" matches a project named "Core Platform" or one whose description contains
        // "core".
        Object[] params = {"%" + project + "%", "%" + project + "%"};
        return getHibernateTemplate().find("from Issue where lower(subProject.project.name) like lower(?) or lower(subProject.project.description) like lower(?)", params);
    }

    public List<Issue> findBySubProject(SubProject subproject) {
        // Query by example would ignore the sub-project (an association) and match the default
        // flags instead, so the sub-project is compared directly.
        return getSession().createCriteria(Issue.class).add(Expression.eq("subProject", subproject)).list();
    }

    public List<Issue> findBySubProject(Long subProjectId) {
        return getHibernateTemplate().find("from Issue where subProject.id = ?", subProjectId);
    }

    public List<Issue> findByResolution(String resolution) {
        return getHibernateTemplate().find("from Issue where lower(resolution.name) like lower(?)", "%" + resolution + "%");
    }

    /**
     * Runs the caller's DetachedCriteria as given, with no added restrictions, paging or ordering.
     */
    public List<Issue> findByCriteria(DetachedCriteria detachedCriteria) {
        return getHibernateTemplate().findByCriteria(detachedCriteria);
    }

    /** {@inheritDoc} */
    public List<Issue> findByIssueFilter(IssueFilter issueFilter) {
        // The shared builder supplies every restriction and the ordering; only caching and paging
        // are added here.
        Criteria criteria = createCriteriaFromFilter(issueFilter);

        criteria.setCacheable(true);
        // A page size of zero or less turns paging off and returns the whole matching list.
        if (issueFilter.getPageSize() > 0) {
            criteria.setFirstResult(issueFilter.getFirstResult());
            criteria.setMaxResults(issueFilter.getMaxResults());
        }

        return criteria.list();
    }

    /** {@inheritDoc} */
    public int getResultsCount(IssueFilter issueFilter) {
        // Counts by loading every matching issue and taking the list size, so the number equals
        // the length of the unpaged findByIssueFilter result.
        return createCriteriaFromFilter(issueFilter).list().size();
    }

    /**
     * Builds the criteria in a fixed order: project visibility, field restrictions, status,
     * sorting, then the client-visibility flag. The filter's createdBy user is treated as the
     * viewer whose access decides which restricted projects are hidden. Sorting by project uses
     * the cProject alias created in the project block, so that block must stay ahead of the sort;
     * every one of its branches creates the alias.
     */
    private Criteria createCriteriaFromFilter(IssueFilter issueFilter) {
        Criteria criteria = getSession().createCriteria(Issue.class);

        List<Project> restrictedProjects;
        if ((issueFilter.getCreatedBy() != null) && (issueFilter.getCreatedBy().isAdministrator() || issueFilter.getCreatedBy().isClient())) {
            // Administrators and clients are not excluded from any restricted project.
            restrictedProjects = new ArrayList<Project>();
        } else {
            // First, get all restricted projects
            restrictedProjects = getHibernateTemplate().find("from Project where archived = false and restricted = true");

            // With no user, every non-archived restricted project stays in the exclusion list, so
            // such a filter sees none of their issues.
            if (issueFilter.getCreatedBy() != null) {
                // Second, keep only the restricted projects that the current user is not a member of.
                List<Project> tmpRestrictedProjects = new ArrayList<Project>();
                for (Project p : restrictedProjects) {
                    // Membership is tested on the project's users collection using User equality.
                    // Example: restricted projects A, where the viewer is a member, and B, where
                    // they are not, leave only B excluded.
                    if (p.isRestricted() && !p.getUsers().contains(issueFilter.getCreatedBy())) {
                        tmpRestrictedProjects.add(p);
                    }
                }

                restrictedProjects = tmpRestrictedProjects;
            }
        }

        // The four branches cover whether a requested project list and an exclusion list are
        // present, so neither in-list is ever added empty; each branch aliases subProject as sp
        // and joins its project as cProject limited to non-archived projects. Example: requested
        // {A, B} with B excluded gives project in (A, B) and not in (B), so only A's issues
        // remain.
        if ((!issueFilter.getProject().isEmpty() && !restrictedProjects.isEmpty())) {
            criteria.createAlias("subProject", "sp")
                    .add(Expression.in("sp.project", issueFilter.getProject()))
                    .add(Expression.not(Expression.in("sp.project", restrictedProjects))).createCriteria("sp.project",
                    "cProject").add(Expression.eq("archived", false));
        } else if ((issueFilter.getProject().isEmpty() && !restrictedProjects.isEmpty())) {
            criteria.createAlias("subProject", "sp")
                    .add(Expression.not(Expression.in("sp.project", restrictedProjects))).createCriteria("sp.project",
                    "cProject").add(Expression.eq("archived", false));
        } else if (!issueFilter.getProject().isEmpty() && restrictedProjects.isEmpty()) {
            criteria.createAlias("subProject", "sp")
                    .add(Expression.in("sp.project", issueFilter.getProject())).createCriteria("sp.project",
                    "cProject").add(Expression.eq("archived", false));
        } else {
            criteria.createAlias("subProject", "sp").createCriteria("sp.project", "cProject").add(Expression.eq("archived", false));
        }

        // From here on each list narrows the result only when it is non-empty; an empty list
        // leaves that field unrestricted.
        if (!issueFilter.getSubProject().isEmpty()) {
            criteria.add(Expression.in("subProject", issueFilter.getSubProject()));
        }

        // Date bounds are exclusive (gt and lt), so an issue created exactly at the lower bound is
        // left out.
        if (issueFilter.getCreatedOnLowerRange() != null) {
            criteria.add(Expression.gt("createdOn", issueFilter.getCreatedOnLowerRange()));
        }

        if (issueFilter.getCreatedOnUpperRange() != null) {
            criteria.add(Expression.lt("createdOn", issueFilter.getCreatedOnUpperRange()));
        }
        if (issueFilter.getDueOnLowerRange() != null) {
            criteria.add(Expression.gt("dueOn", issueFilter.getDueOnLowerRange()));
        }
        if (issueFilter.getDueOnUpperRange() != null) {
            criteria.add(Expression.lt("dueOn", issueFilter.getDueOnUpperRange()));
        }

        if (issueFilter.getResolvedOnLowerRange() != null) {
            criteria.add(Expression.gt("resolvedOn", issueFilter.getResolvedOnLowerRange()));
        }

        if (issueFilter.getResolvedOnUpperRange() != null) {
            criteria.add(Expression.lt("resolvedOn", issueFilter.getResolvedOnUpperRange()));
        }

        if (!issueFilter.getAssignedTo().isEmpty()) {
            criteria.add(Expression.in("assignedTo", issueFilter.getAssignedTo()));
        }

        if (!issueFilter.getResolvedBy().isEmpty()) {
            criteria.add(Expression.in("resolvedBy", issueFilter.getResolvedBy()));
        }

        if (!issueFilter.getOwner().isEmpty()) {
            criteria.add(Expression.in("createdBy", issueFilter.getOwner()));
        }

        if (!issueFilter.getTag().isEmpty()) {
            // Each tag gets its own subquery (a criteria joins a path only once), so an issue must
            // carry every selected tag, not just one.
            for (Tag t : issueFilter.getTag()) {
                criteria.add(Subqueries.propertyIn("id", DetachedCriteria.forClass(Issue.class).createAlias("tags", "t")
                        .add(Expression.eq("t.id", t.getId())).setProjection(Projections.id())));
            }
        }

        if (!issueFilter.getPriority().isEmpty()) {
            criteria.add(Expression.in("priority", issueFilter.getPriority()));
        }

        // Watchers follow the tag pattern: one subquery per user, so an issue must be watched by
        // every selected user.
        if (!issueFilter.getWatcher().isEmpty()) {
            for (User u : issueFilter.getWatcher()) {
                criteria.add(Subqueries.propertyIn("id", DetachedCriteria.forClass(Issue.class).createAlias("watchers", "w")
                        .add(Expression.eq("w.id", u.getId())).setProjection(Projections.id())));
            }
        }

        if (!issueFilter.getIssueType().isEmpty()) {
            criteria.add(Expression.in("type", issueFilter.getIssueType()));
        }

        // The isNull check and the fixfor in-list are independent; when both apply they are
        // combined with and.
        if (issueFilter.isFixforEmpty()) {
            criteria.add(Expression.isNull("fixfor"));
        }
        if (!issueFilter.getFixfor().isEmpty()) {
            criteria.add(Expression.in("fixfor", issueFilter.getFixfor()));
        }

        if (issueFilter.isAffectedEmpty()) {
            criteria.add(Expression.isNull("affected"));
        }
        if (!issueFilter.getAffected().isEmpty()) {
            criteria.add(Expression.in("affected", issueFilter.getAffected()));
        }

        if (!issueFilter.getResolution().isEmpty()) {
            criteria.add(Expression.in("resolution", issueFilter.getResolution()));
        }

        // Open means not closed and, unless specific resolutions were requested, unresolved;
        // Closed checks only the closed flag; Resolved needs a resolution whether closed or not. A
        // null status is handled like Open.
        if (issueFilter.getStatus() != null) {
            if (issueFilter.getStatus().equals(IssueFilterStatusField.Open)) {
                criteria.add(Expression.eq("closed", false));
                if (issueFilter.getResolution().isEmpty()) {
                    criteria.add(Expression.isNull("resolution"));
                }
            }
            if (issueFilter.getStatus().equals(IssueFilterStatusField.Closed)) {
                criteria.add(Expression.eq("closed", true));
            }
            if (issueFilter.getStatus().equals(IssueFilterStatusField.Resolved)) {
                criteria.add(Expression.isNotNull("resolution"));
            }
        } else {
            criteria.add(Expression.eq("closed", false));
            if (issueFilter.getResolution().isEmpty()) {
                criteria.add(Expression.isNull("resolution"));
            }
        }

        // Determine which order the issues should be in
        if (issueFilter.getSortBy().equalsIgnoreCase("title")) {
            // Any sortOrder other than SORT_DESCENDING sorts ascending.
            if (issueFilter.getSortOrder() == IssueFilter.SORT_DESCENDING) {
                criteria.addOrder((Order.desc("title")).ignoreCase());
            } else {
                criteria.addOrder((Order.asc("title")).ignoreCase());
            }
        } else if (issueFilter.getSortBy().equalsIgnoreCase("type")) {
            if (issueFilter.getSortOrder() == IssueFilter.SORT_DESCENDING) {
                // createCriteria joins the type association with an inner join, so only issues
                // that have a type appear when sorting by type.
                criteria.createCriteria("type").addOrder((Order.desc("name").ignoreCase()));
            } else {
                criteria.createCriteria("type").addOrder(Order.asc("name").ignoreCase());
            }
        } else if (issueFilter.getSortBy().equalsIgnoreCase("assignedTo")) {
            if (issueFilter.getSortOrder() == IssueFilter.SORT_DESCENDING) {
                // Sorting by assignee orders on last name through an inner join, so only assigned
                // issues appear in this sort.
                criteria.createCriteria("assignedTo").addOrder(Order.desc("lastName").ignoreCase());
            } else {
                criteria.createCriteria("assignedTo").addOrder(Order.asc("lastName").ignoreCase());
            }
        } else if (issueFilter.getSortBy().equalsIgnoreCase("id")) {
            if (issueFilter.getSortOrder() == IssueFilter.SORT_DESCENDING) {
                criteria.addOrder(Order.desc("id"));
            } else {
                criteria.addOrder(Order.asc("id"));
            }
        } else if (issueFilter.getSortBy().equalsIgnoreCase("project")) {
            if (issueFilter.getSortOrder() == IssueFilter.SORT_DESCENDING) {
                // Orders on the cProject alias joined in the project block instead of adding
                // another join.
                criteria.addOrder(Order.desc("cProject.name").ignoreCase());
            } else {
                criteria.addOrder(Order.asc("cProject.name").ignoreCase());
            }
        } else {
            // Any other sortBy value, including an unrecognised one, sorts by the priority's
            // weight.
            if (issueFilter.getSortOrder() == IssueFilter.SORT_DESCENDING) {
                criteria.createCriteria("priority").addOrder(Order.desc("weight"));
            } else {
                criteria.createCriteria("priority").addOrder(Order.asc("weight"));
            }
        }
        // Due date descending is always added last, breaking ties after the chosen key.
        criteria.addOrder(Order.desc("dueOn"));

        // Issues flagged hideFromClient are returned only when a viewer is given and is not a
        // client; with no viewer or a client viewer they are excluded.
        if (!((issueFilter.getCreatedBy() != null) && (!issueFilter.getCreatedBy().isClient()))) {
            criteria.add(Expression.eq("hideFromClient", false));
        }
        return criteria;
    }

    /**
     * Returns issues whose sub-project belongs to any of the user's client projects, ordered
     * descending on the priority association itself rather than its weight; returns null instead
     * of an empty list when the user has no client projects.
     */
    public List<Issue> getAllClientIssues(User currentUser) {
        Criteria criteria = getSession().createCriteria(Issue.class);

        if (currentUser.getClientProjects().size() > 0) {
            criteria.createCriteria("subProject").add(Expression.in("project", currentUser.getClientProjects()));
            criteria.addOrder(Order.desc("priority"));

            return criteria.list();
        } else {
            return null;
        }
    }

    /**
     * Lists issues past their due date that are neither closed nor resolved, earliest due first; a
     * null user covers every assignee, and a count of zero or less means no limit.
     */
    public List<Issue> getOverdueIssues(User currentUser, int count) {
        Criteria criteria = getSession().createCriteria(Issue.class);
        if (currentUser != null)
            criteria.createCriteria("assignedTo").add(Expression.eq("id", currentUser.getId()));
        // The current time is read when the query is built, so overdue means due before that
        // instant.
        criteria.add(Expression.lt("dueOn", new Date()));
        criteria.add(Expression.eq("closed", false));
        criteria.add(Expression.isNull("resolution"));
        criteria.addOrder(Order.asc("dueOn"));
        if (count > 0) criteria.setMaxResults(count);

        return criteria.list();
    }

    public Issue getFromDatabaseAndOverrideCache(Long id) {
        // Evict cached query results so the lookup is re-run against the database
        getSessionFactory().evictQueries();
        // ... in a session of its own: the request's session would hand back its own, already changed, instance
        Session session = getSessionFactory().openSession();
        List<Issue> issues = session.createQuery("from Issue where id = ?").setParameter(0, id).list();
        // The session is closed before returning, so the issue comes back detached from any
        // session.
        session.close();
        if (issues.size() > 0) {
            return issues.get(0);
        } else {
            return null;
        }
    }
}
