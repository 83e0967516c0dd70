/*
 * Reads the resolutions defined for one project and the issues that carry a given resolution,
 * binding the ids of the passed objects as query parameters, so only those ids must be set.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.ResolutionDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

public class ResolutionDaoHibernate extends GenericDaoHibernate<Resolution, Long> implements ResolutionDao {

    public ResolutionDaoHibernate() {
        super(Resolution.class);
    }

    public List<Resolution> getResolutionList(Project project) {
        return getHibernateTemplate().find("from Resolution where project.id = ?", project.getId());
    }

    public List<Issue> getIssues(Resolution resolution) {
        return getHibernateTemplate().find("from Issue where resolution.id = ?", resolution.getId());
    }
}
