package com.wellavel.fixx.service.impl;

import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.service.PriorityService;

import java.util.List;

/**
 * Allows the retrieval, creation, and deletion of Priorities
 */
public class PriorityServiceImpl implements PriorityService {

	/**
	 * Injected by setter; every method below dereferences it, so it must be set before use.
	 */
	private PriorityManager priorityManager;

	/**
	 * Gets a list of all priorities.
	 * 
	 * @return a list of Priority objects
	 */
	public List<Priority> getPriorities() {
		return priorityManager.getPriorityList();
	}

	/**
	 * Gets a specific priority.
	 * 
	 * @param id
	 *            the priority identifier
	 * 
	 * @return a Priority object
	 */
	public Priority getPriorityById(String id) {
		// A non-numeric id throws NumberFormatException before the manager is called.
		return priorityManager.get(Long.valueOf(id));
	}
	
	/**
	 * Gets a list of priorities ordered by weight.
	 */
	public List<Priority> getInOrderOfWeight(){
		return priorityManager.getInOrderOfWeight();
	}

	/**
	 * Persists a priority
	 * 
	 * @param priority
	 *            the priority to save
	 * @return a saved Priority
	 */
	public Priority savePriority(Priority priority) {
		return priorityManager.save(priority);
	}

	/**
	 * Sets the priorityManager
	 * 
	 * @param priorityManager
	 */
	public void setPriorityManager(PriorityManager priorityManager) {
		this.priorityManager = priorityManager;
	}

	/**
	 * Deletes a Priority object given the id of a priority.
	 * 
	 * @param id
	 *            the identifier of the priority to delete.
	 */
	public void deletePriority(String id) {
		// Parses the id the same way as getPriorityById, so the same input rules apply.
		priorityManager.remove(Long.valueOf(id));
	}
	
}
