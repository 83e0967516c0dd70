/*
 * Issue-type service that forwards listing, lookup, saving and deletion to IssueTypeManager and
 * looks up projects through ProjectManager, both injected by setter. String ids are parsed with
 * Long.valueOf, so a non-numeric id throws NumberFormatException before any manager call.
 */
package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.service.IssueTypeService;

import java.util.List;

public class IssueTypeServiceImpl implements IssueTypeService {

	private IssueTypeManager issueTypeManager;
	private ProjectManager projectManager;

	public void delete(String id) {
		issueTypeManager.remove(Long.valueOf(id));
	}

	public List<IssueType> getAll(Project project) {
		return issueTypeManager.getList(project);
	}

	public IssueType getById(String id) {
		return issueTypeManager.get(Long.valueOf(id));
	}

	public IssueType save(IssueType issueType) {
		return issueTypeManager.save(issueType);
	}

	public void setIssueTypeManager(IssueTypeManager issueTypeManager) {
		this.issueTypeManager = issueTypeManager;
	}

	public Project getProject(String id) {
		// Returns null rather than failing when no project has this id.
		if (projectManager.exists(Long.valueOf(id))) {
			return projectManager.get(id);
		}
		return null;
	}

	public void setProjectManager(ProjectManager projectManager) {
		this.projectManager = projectManager;
	}

}
