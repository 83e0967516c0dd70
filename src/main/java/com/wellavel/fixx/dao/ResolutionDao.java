/*
 * Declares Resolution data access keyed by Long, listing the resolutions of a project and the
 * issues carrying a given resolution.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface ResolutionDao extends GenericDao<Resolution, Long> {
    public List<Resolution> getResolutionList(Project project);

    public List<Issue> getIssues(Resolution r);
}
