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
     * released selects the released versions (true) or those not released yet (false).
     */
    public List<Version> getVersionsByProjectID(Long projectID, boolean released);
    public List<Issue> getOpenIssues(Version version);
	public List<Issue> getClosedIssues(Version version);

	
}
