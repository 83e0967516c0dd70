package com.wellavel.fixx.service;

import com.wellavel.fixx.model.Version;

import java.util.List;

/**
 * Service interface for getting project versions
 */
public interface VersionService
{

    Version getVersionById(String id);

    Version save(Version version);

    /**
     * Versions of the project with the given id; released selects the released ones (true) or
     * those not released yet (false).
     */
    List<Version> getVersions(Long projectId, boolean released);
}
