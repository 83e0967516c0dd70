/*
 * Declares two sub-project operations: checking for dependant issues, and assigning issues from an
 * origin sub-project to a target.
 */
package com.wellavel.fixx.service;

import com.wellavel.fixx.model.SubProject;

/**
 * Business service delegate interface for SubProjects
 */
public interface SubProjectService
{

    boolean subProjectHasDependantIssues(final SubProject subProject);

    SubProject assignIssuesToSubProject(SubProject origin, SubProject target);
}
