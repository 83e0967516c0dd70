/*
 * Defines how tracker data is read as model objects: setDataSource connects first, then each fetch
 * returns objects keyed by the source's own numeric ids, so users, projects and sub-projects can
 * be passed into later calls.
 */
package com.wellavel.fixx.dao.importer;

import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;

import java.util.List;
import java.util.Map;

public interface Importer {

    /**
     * Takes the result of getUsers so owners can be resolved by person id.
     */
    Map<Long, Project> getProjects(Map<Long, User> users);

    Map<Long, SubProject> getSubProjects(Long id);

    Map<Long, User> getUsers();

    List<Version> getVersions(Long id);

    /**
     * Takes the maps from getUsers and getSubProjects to resolve each issue's people and area.
     */
    Map<Long, Issue> getIssues(Long id, Map<Long, User> users, Map<Long, SubProject> subProjects, Project p, ResolutionManager resolutionManager, PriorityManager priorityManager, IssueTypeManager issueTypeManager);

    List<Comment> getComments(Long id, Map<Long, User> users);

    List<Attachment> getAttachments(Long id, Map<Long, User> users);

    List<Tag> getTags(Long id);

    /**
     * Call this before any fetch method; it can throw ClassNotFoundException.
     */
    void setDataSource(String url, String username, String password, String driver) throws ClassNotFoundException;


}
