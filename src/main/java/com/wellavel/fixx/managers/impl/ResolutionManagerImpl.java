/*
 * Manages issue resolutions through one ResolutionDao shared with the syvetra generic base, adding
 * a per-project list and a check that no issue uses a resolution before it is deleted.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.ResolutionDao;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;

import java.util.List;

public class ResolutionManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Resolution, Long> implements ResolutionManager
{
	ResolutionDao resolutionDao;
	List<Resolution> statusList;

	public ResolutionManagerImpl( ResolutionDao resolutionDao )
	{
		super( resolutionDao );
		this.resolutionDao = resolutionDao;
	}

	/**
	 * @see com.wellavel.fixx.managers.ResolutionManager#getResolutionList
	 */
	public List getResolutionList( Project project )
	{
		return resolutionDao.getResolutionList( project );
	}

	/**
	 * Returns true only when the DAO gives an empty issue list for the resolution; the check
	 * itself deletes nothing.
	 */
	public boolean canDelete( Resolution resolution )
	{
		// We can delete the resolution if it's not used by any issues
		if ( resolutionDao.getIssues( resolution ).size() > 0 )
			return false;
		
		return true;
	}

}
