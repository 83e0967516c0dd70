package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Version;

import java.util.List;

/**
 * Version Service Interface
 *
 */
public interface VersionManager extends
		org.syvetra.service.GenericManager<Version, Long> {

	/**
	 * Get a List of Versions by the parent projectId
	 * 
	 * @param projectId the parent id
	 * @return a List of matching Version
	 */
	List<Version> getVersionsByProjectID(Long projectId);

	/**
	 * Raw-typed overload taking a list of project ids; elements are not type-checked, so callers
	 * must cast the results.
	 */
	List getVersionsByProjectID(List projectIds);

	/**
	 * Returns open Issues targeted at the Version.
	 */
	List<Issue> getOpenIssues(Version version);
	
    /**
     * Returns closed Issues targeted at the Version.
     */
    List<Issue> getClosedIssues(Version version);
    
    /**
     * Check whether a version can be deleted, i.e. it has no 
     * Issues
     * 
     * @param theVersion
     *            the Version Object to check
     * @return true if deletable
     */
    boolean canDelete(Version theVersion);

	/**
	 * Returns the project's Versions that are released (true) or not released yet (false).
	 */
	List<Version> getVersionsByProjectID(Long projectId, boolean released);

}
