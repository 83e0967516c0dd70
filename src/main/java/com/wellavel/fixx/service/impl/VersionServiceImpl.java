package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.VersionService;

import java.util.List;

/**
 * Versions for the version screens and the API; the lookups are the ones IssueService already has.
 */
public class VersionServiceImpl implements VersionService
{
	private VersionManager versionManager;
	private IssueService issueService;

	/**
	 * The version with this id, or null when there is none.
	 */
	public Version getVersionById( String id )
	{
		return issueService.getVersionById( id );
	}

	public Version save( Version version )
	{
		return versionManager.save( version );
	}

	/**
	 * The flag is the released state asked for: false gives the versions not released yet
	 * (fix-for lists, roadmap), true the released ones (release notes).
	 */
	public List<Version> getVersions( Long projectId, boolean released )
	{
		return issueService.getVersionsByProjectID( projectId, released );
	}

	public void setVersionManager( VersionManager versionManager )
	{
		this.versionManager = versionManager;
	}

	public void setIssueService( IssueService issueService )
	{
		this.issueService = issueService;
	}
}
