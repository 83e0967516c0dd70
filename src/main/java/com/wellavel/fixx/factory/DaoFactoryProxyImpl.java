/*
 * Gives callers only the getter side of a GenericDaoFactoryImpl, so the setters stay out of reach
 * through this type. Each getter returns whatever the wrapped factory holds at call time,
 * including null, so later setter calls on that factory show through.
 */
package com.wellavel.fixx.factory;

import com.wellavel.fixx.dao.ChangeLogDao;
import com.wellavel.fixx.dao.CommentDao;
import com.wellavel.fixx.dao.IssueDao;
import com.wellavel.fixx.dao.PriorityDao;
import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.dao.ResolutionDao;
import com.wellavel.fixx.dao.SubProjectDao;

public class DaoFactoryProxyImpl implements DaoFactoryProxy {

	private GenericDaoFactoryImpl genericDaoFactory;

	/**
	 * The argument is not null-checked; passing null makes every getter throw a
	 * NullPointerException.
	 */
	public DaoFactoryProxyImpl(GenericDaoFactoryImpl genericDaoFactory) {
		this.genericDaoFactory = genericDaoFactory;
	}

	public ChangeLogDao getAuditLogDao() {
		return genericDaoFactory.getAuditLogDao();
	}

	public CommentDao getCommentDao() {
		return genericDaoFactory.getCommentDao();
	}

	public IssueDao getIssueDao() {
		return genericDaoFactory.getIssueDao();
	}

	public PriorityDao getPriorityDao() {
		return genericDaoFactory.getPriorityDao();
	}

	public ProjectDao getProjectDao() {
		return genericDaoFactory.getProjectDao();
	}

	public ResolutionDao getResolutionDao() {
		return genericDaoFactory.getResolutionDao();
	}

	public SubProjectDao getSubprojectDao() {
		return genericDaoFactory.getSubprojectDao();
	}
}
