/*
 * Resolution service that forwards per-project listing, lookup, saving and removal to
 * ResolutionManager and finds projects through ProjectManager; both fields are set by setter.
 */
package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.service.ResolutionService;

import java.util.List;

public class ResolutionServiceImpl implements ResolutionService{
	
	ResolutionManager resolutionManager;

	ProjectManager projectManager;
	
	public List<Resolution> getAllResolutions(Project project) {
		return resolutionManager.getResolutionList(project);
	}

	
	public Resolution getResolutionById(String id) {
		// new Long parses the id and throws NumberFormatException for non-numeric text.
		return resolutionManager.get(new Long(id));
	}

	public Resolution save(Resolution resolution) {
		return resolutionManager.save(resolution);
	}


	/**
	 * Removes by id and returns the argument itself, so callers keep its fields after removal.
	 */
	public Resolution remove(Resolution resolution) {
		resolutionManager.remove(resolution.getId());
		return resolution;
	}

	public void setResolutionManager(ResolutionManager resolutionManager) {
		this.resolutionManager = resolutionManager;
	}
	
	public Project getProject(String id){
		// Returns null when no project has this id.
		if(projectManager.exists(Long.valueOf(id))){
			return projectManager.get(id);
		}else{
			return null;
		}
	}


	public void setProjectManager(ProjectManager projectManager) {
		this.projectManager = projectManager;
	}
}
