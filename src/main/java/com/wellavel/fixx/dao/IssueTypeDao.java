/*
 * Declares IssueType data access keyed by Long, listing the types of a project and the issues of a
 * type.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface IssueTypeDao extends GenericDao<IssueType, Long> {
    public List<IssueType> getList(Project project);

    public List<Issue> getIssues(IssueType type);
}
