/*
 * Read side of the DAO factory, with one getter per DAO kind. GenericDaoFactoryImpl implements it
 * directly, and DaoFactoryProxyImpl implements it by forwarding to one.
 */
package com.wellavel.fixx.factory;

import com.wellavel.fixx.dao.ChangeLogDao;
import com.wellavel.fixx.dao.CommentDao;
import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.dao.PriorityDao;
import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.dao.ResolutionDao;
import com.wellavel.fixx.dao.SubProjectDao;

public interface DaoFactoryProxy {
	public ChangeLogDao getAuditLogDao(); 
	public CommentDao getCommentDao(); 
	public IssueDao getIssueDao();
	public PriorityDao getPriorityDao(); 
	public ProjectDao getProjectDao(); 
	public ResolutionDao getResolutionDao();
	public SubProjectDao getSubprojectDao();
}
