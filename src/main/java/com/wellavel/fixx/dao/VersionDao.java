package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Version;

import java.util.List;

import org.syvetra.dao.GenericDao;

/**
 * Data access for project versions and their issues.
 */
public interface VersionDao extends GenericDao<Version, Long> {

	public List<Version> getVersionsByProjectID(Long projectID);
    /**
     * activeOnly limits the list to active versions.
     */
    public List<Version> getVersionsByProjectID(Long projectID, boolean activeOnly);
    public List<Issue> getOpenIssues(Version version);
	public List<Issue> getClosedIssues(Version version);

	
}
