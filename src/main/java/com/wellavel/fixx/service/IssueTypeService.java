package com.wellavel.fixx.service;

import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;

import java.util.List;

/**
 * Service interface for provisioning and managing issue types
 */
public interface IssueTypeService
{

    /**
     * Saves an IssueType
     *
     * @param issueType The IssueType to save
     * @return The saved IssueType
     */
    IssueType save(IssueType issueType);

    /**
     * Deletes an IssueType
     *
     * @param id The Id of the IssueType to delete
     */
    void delete(String id);

    /**
     * Returns a list of all the IssueTypes
     *
     * @param project The project for which to return IssueType options for
     * @return The list of IssueType options
     */
    List<IssueType> getAll(Project project);

    /**
     * Returns the IssueType for a specified Id
     *
     * @param id The id of the IssueType to return
     * @return The IssueType
     */
    IssueType getById(String id);

    /**
     * Returns the project with the given id, or null when there is none.
     */
    Project getProject(String projectId);
}
