/*
 * Reads the issue types defined for a project, sorted by name, and the issues of a given type;
 * both queries bind the id of the object passed in, so only its id must be set.
 */
package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.IssueTypeDao;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

public class IssueTypeDaoHibernate extends GenericDaoHibernate<IssueType, Long> implements IssueTypeDao {

    public IssueTypeDaoHibernate() {
        super(IssueType.class);
    }

    public List<IssueType> getList(Project project) {
        return getHibernateTemplate().find("from IssueType where project.id = ? order by name", project.getId());
    }

    public List<Issue> getIssues(IssueType type) {
        return getHibernateTemplate().find("from Issue where type.id = ?", type.getId());
    }

}
