/*
 * Wraps the CommentDao passed to the constructor. The generic manager receives it for the
 * inherited CRUD methods, and the field keeps it for the two comment-specific calls, whose DAO
 * results are returned unchanged.
 */
package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.CommentDao;
import com.wellavel.fixx.managers.CommentManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Comments, handed to the CommentDao.
 */
public class CommentManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Comment, Long> implements CommentManager
{
	CommentDao commentDao;

	public CommentManagerImpl( CommentDao commentDao )
	{
		super( commentDao );
		this.commentDao = commentDao;
	}

	public void addAttachmentToComment( Attachment attachment, Comment comment )
	{
		commentDao.addAttachmentToComment( attachment, comment );
	}

	/**
	 * The comments written by the user (typed List&lt;User&gt; by the interface).
	 */
	public List<User> findByOwner( User owner )
	{
		return commentDao.findByOwner( owner );
	}
}
