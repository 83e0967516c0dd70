/*
 * Moves issues from one subproject to another through IssueManager and reports whether a
 * subproject's issue list is empty.
 */
package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.IssueManager;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.service.SubProjectService;

import java.util.Iterator;

public class SubProjectServiceImpl implements SubProjectService {

	IssueManager issueManager;
	SubProjectManager subProjectManager;
	
	public SubProject assignIssuesToSubProject(SubProject sourceSubProject, SubProject targetSubProject) {
		Issue issue;
		// Each issue is pointed at the target and saved one at a time; the source's own issue list
		// is not modified here, and the source is what gets returned.
		for (Iterator it = sourceSubProject.getIssues().listIterator(); it.hasNext();){
			issue = (Issue)it.next();
			issue.setSubProject(targetSubProject);
			issueManager.save(issue);
		}
		return sourceSubProject;
	}

	public void setSubProjectManager(SubProjectManager subProjectManager) {
		this.subProjectManager = subProjectManager;
	}
	
	public void setIssueManager(IssueManager issueManager) {
		this.issueManager = issueManager;
	}

	public boolean subProjectHasDependantIssues(SubProject subProject) {
		return !subProject.getIssues().isEmpty();
	}


}
