package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.VersionDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Version;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

/**
 * Versions of a project and the issues planned for them (Issue.fixfor).
 * <p/>
 * Lists are ordered like ReleaseVersionComparator: versions without a release date first, then by
 * release date, then by name.
 */
public class VersionDaoHibernate extends GenericDaoHibernate<Version, Long> implements VersionDao {

    private static final String ORDER = " order by v.release asc, v.name asc";

    public VersionDaoHibernate() {
        super(Version.class);
    }

    @SuppressWarnings("unchecked")
    public List<Version> getVersionsByProjectID(Long projectID) {
        return getHibernateTemplate().findByNamedParam("from Version v where v.project.id = :projectId" + ORDER,
                "projectId", projectID);
    }

    /**
     * The flag is the value of Version.released that the versions must have: every caller passes
     * false for the versions still to come (fix-for lists, roadmap) and true for the released ones
     * (release notes).
     */
    @SuppressWarnings("unchecked")
    public List<Version> getVersionsByProjectID(Long projectID, boolean released) {
        return getHibernateTemplate().findByNamedParam(
                "from Version v where v.project.id = :projectId and v.released = :released" + ORDER,
                new String[]{"projectId", "released"}, new Object[]{projectID, Boolean.valueOf(released)});
    }

    @SuppressWarnings("unchecked")
    public List<Issue> getOpenIssues(Version version) {
        return getHibernateTemplate().findByNamedParam(
                "from Issue i where i.fixfor.id = :versionId and i.closed = false and i.resolution is null",
                "versionId", version.getId());
    }

    @SuppressWarnings("unchecked")
    public List<Issue> getClosedIssues(Version version) {
        return getHibernateTemplate().findByNamedParam(
                "from Issue i where i.fixfor.id = :versionId and (i.closed = true or i.resolution is not null)",
                "versionId", version.getId());
    }
}
