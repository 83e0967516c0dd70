package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;

import java.util.List;

/**
 * IssueType Service Interface
 *
 */
public interface IssueTypeManager extends
		org.syvetra.service.GenericManager<IssueType, Long> {


	/**
	 * Get a List of IssueType associated with a Project
	 * 
	 * @param theProject
	 *            Project to find
	 * @return a List of IssueType
	 */
	public List<IssueType> getList(Project theProject);

	/**
	 * Check for IssueType associated with an Issue. If none are found, the
	 * IssueType can be deleted.
	 * 
	 * @param theIssueType
	 *            IssueType to check
	 * @return true if deletable
	 */
	public boolean canDelete(IssueType theIssueType);
	
	
}
