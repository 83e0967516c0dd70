/*
 * Declares Comment data access keyed by Long, adding a way to attach an Attachment to a comment
 * and a lookup by owner.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface CommentDao extends GenericDao<Comment, Long> {

	public void addAttachmentToComment(Attachment a, Comment issuecomment);

	public List<User> findByOwner(User owner);
}
