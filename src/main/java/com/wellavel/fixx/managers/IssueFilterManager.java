package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * IssueFilter Service Interface
 *
 */
public interface IssueFilterManager extends
		org.syvetra.service.GenericManager<IssueFilter, Long> {
	/**
	 * Get a List of IssueFilter for a particular owner
	 * 
	 * @param theUser
	 *            user to find
	 * @return a List of matching IssueFilter
	 */
	public List<IssueFilter> getAllByUser(User theUser);

}
