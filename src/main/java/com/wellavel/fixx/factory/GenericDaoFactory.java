package com.wellavel.fixx.factory;

import com.wellavel.fixx.dao.ChangeLogDao;
import com.wellavel.fixx.dao.CommentDao;
import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.dao.PriorityDao;
import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.dao.ResolutionDao;
import com.wellavel.fixx.dao.SubProjectDao;

/**
 * Setter side of the DAO factory: all DAOs are injected into one factory,
 * and their getters are exposed through the <code>DaoFactoryProxy</code> interface.
 */
public interface GenericDaoFactory {
	/**
	 * Each setter stores one DAO; nothing here requires all of them to be set before use.
	 */
	public void setAuditLogDao(ChangeLogDao auditLogDao);
	public void setCommentDao(CommentDao commentDao);
	public void setIssueDao(IssueDao issueDao);
	public void setPriorityDao(PriorityDao priorityDao);
	public void setProjectDao(ProjectDao projectDao);
	public void setResolutionDao(ResolutionDao resolutionDao);
	public void setSubprojectDao(SubProjectDao subprojectDao);
}
