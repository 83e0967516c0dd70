package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;

import java.util.List;

/**
 * Priority Service Interface
 *
 */
public interface PriorityManager extends
		org.syvetra.service.GenericManager<Priority, Long> {

	/**
	 * @return a List of Priority sorted by label
	 */
	List<Priority> getPriorityList();

	/**
	 * @param theProject
	 * @param priority
	 *            Priority to use
	 * @return a List of open matching Issue
	 */
	List<Issue> getOpenIssues(Priority priority, Project theProject);

	/**
	 * 
	 * @return the Priority with the lowest weight
	 */
	Priority getLowestPriority();

	/**
	 * @param weight
	 *            int containing searched value
	 * @return the Priority with the passed in weight value
	 */
	Priority getByWeight(int weight);

	/**
	 * Allows priorities to be displayed in weight order
	 * 
	 * @return results in order of weight element
	 */
	List<Priority> getInOrderOfWeight();
}
