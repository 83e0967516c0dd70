package com.wellavel.fixx.service;

import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;

import java.util.List;

/**
 * Service for dealing with issue resolutions
 */
public interface ResolutionService
{

    Resolution save(Resolution resolution);

    /**
     * Removes the resolution and returns it.
     */
    Resolution remove(Resolution resolution);

    List<Resolution> getAllResolutions(Project project);

    Resolution getResolutionById(String resolutionId);

    /**
     * Returns the project with the given id, or null when there is none.
     */
    Project getProject(String projectId);
}
