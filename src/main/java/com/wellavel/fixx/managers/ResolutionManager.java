package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;

import java.util.List;

/**
 * Resolution Service Interface
 *
 */
public interface ResolutionManager extends
		org.syvetra.service.GenericManager<Resolution, Long> {
	/**
	 * Get a List of Resolution associated with a Project
	 * 
	 * @param theProject
	 *            Project to find
	 * @return a List of Resolution
	 */
	public List<Resolution> getResolutionList(Project theProject);
	
	/**
	 * Check for Resolution associated with an Issue. If none are found, the
	 * Resolution can be deleted.
	 * 
	 * @param theResolution
	 *            Resolution to check
	 * @return true if deletable
	 */
	public boolean canDelete(Resolution theResolution);

	
}
