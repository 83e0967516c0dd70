/*
 * Holds one DAO of each kind, filled in through the GenericDaoFactory setters and read back
 * through the DaoFactoryProxy getters. Nothing is created or checked here: each getter returns
 * whatever its setter last stored, or null if that setter was never called.
 */
package com.wellavel.fixx.factory;

import com.wellavel.fixx.dao.ChangeLogDao;
import com.wellavel.fixx.dao.CommentDao;
import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.dao.PriorityDao;
import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.dao.ResolutionDao;
import com.wellavel.fixx.dao.SubProjectDao;

public class GenericDaoFactoryImpl implements DaoFactoryProxy, GenericDaoFactory {
	
	private ChangeLogDao auditLogDao; 
	private CommentDao commentDao;
	private IssueDao issueDao; 
	private PriorityDao priorityDao; 
	private ProjectDao projectDao; 
	private ResolutionDao resolutionDao;
	private SubProjectDao subProjectDao;

	/**
	 * The ChangeLogDao is stored and exposed under the audit log name used by both interfaces.
	 */
	public ChangeLogDao getAuditLogDao() {
		return auditLogDao;
	}
	public void setAuditLogDao(ChangeLogDao auditLogDao) {
		this.auditLogDao = auditLogDao;
	}	
	
	public CommentDao getCommentDao() {
		return commentDao;
	}
	public void setCommentDao(CommentDao commentDao) {
		this.commentDao = commentDao;
	}
	
	public IssueDao getIssueDao() {
		return issueDao;
	}
	public void setIssueDao(IssueDao issueDao) {
		this.issueDao = issueDao;
	}

	public PriorityDao getPriorityDao() {
		return priorityDao;
	}
	public void setPriorityDao(PriorityDao priorityDao) {
		this.priorityDao = priorityDao;
	}
	
	public ProjectDao getProjectDao() {
		return projectDao;
	}
	public void setProjectDao(ProjectDao projectDao) {
		this.projectDao = projectDao;
	}
	
	public ResolutionDao getResolutionDao() {
		return resolutionDao;
	}
	public void setResolutionDao(ResolutionDao resolutionDao) {
		this.resolutionDao = resolutionDao;
	}
	
	/**
	 * The accessors are named getSubprojectDao and setSubprojectDao to match both interfaces, even
	 * though the field is spelled subProjectDao.
	 */
	public SubProjectDao getSubprojectDao() {
		return subProjectDao;
	}
	public void setSubprojectDao(SubProjectDao subProjectDao) {
		this.subProjectDao = subProjectDao;
	}
}
