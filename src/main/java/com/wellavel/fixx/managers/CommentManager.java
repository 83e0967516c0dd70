package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Comment Service Interface.
 *
 */
public interface CommentManager extends org.syvetra.service.GenericManager<Comment, Long> {
	/**
	 * bind an Attachment to a Comment
	 * 
	 * @param theAttachment
	 *            Attachment to bind
	 * @param theComment
	 *            Comment to use
	 */
	public void addAttachmentToComment(Attachment theAttachment,
			Comment theComment);


	/**
	 * Get a list of Users with a particular Owner
	 * 
	 * @param theOwner
	 *            User to find
	 * @return a List of matching Users
	 */
	public List<User> findByOwner(User theOwner);

}
