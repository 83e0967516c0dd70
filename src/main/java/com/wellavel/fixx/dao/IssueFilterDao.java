/*
 * Declares IssueFilter data access keyed by Long, with a lookup of all the filters belonging to a
 * user.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface IssueFilterDao extends GenericDao<IssueFilter, Long> {

	public List<IssueFilter> getAllByUser(User user);
}
