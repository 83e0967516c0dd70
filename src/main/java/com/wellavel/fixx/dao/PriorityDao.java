/*
 * Declares Priority data access keyed by Long: the full list, the open issues of a priority within
 * a project, and lookups and ordering based on an int weight.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface PriorityDao extends GenericDao<Priority, Long> {
    public List<Priority> getPriorityList();

    public List<Issue> getOpenIssues(Priority p, Project project);

    public Priority getLowestPriority();

    public Priority getByWeight(int weight);

    public List<Priority> getInOrderOfWeight();
}
