package com.wellavel.fixx.managers;

import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Service for Attachment records, built on the generic syvetra manager keyed by a Long id.
 */
public interface AttachmentManager extends
		org.syvetra.service.GenericManager<Attachment, Long> {
	/**
	 * Builds an Attachment from a display filename, a local filename and the owning Comment; the
	 * two names are passed separately because the one shown to users can differ from the one
	 * stored.
	 */
	public Attachment newInstance(String theDisplayFilename,
			String theLocalFilename, Comment theComment);

	/**
	 * Get a list of Attachment with a particular Comment
	 * 
	 * @param commentId
	 *            id of associated Comment
	 * @return a List of matching Attachment
	 */
	public List<Attachment> findByComment(Long commentId);

	/**
	 * Get a list of Attachment with a associated Comment
	 * 
	 * @param comment
	 *            Comment to find
	 * @return a List of matching Attachment
	 */
	public List<Attachment> findByComment(Comment comment);
	
	/**
	 * Get a list of Users with a particular Owner
	 * 
	 * @param theOwner
	 *            User to find
	 * @return a List of matching Users
	 */
	public List<User> findByOwner(User theOwner);
}
