package com.wellavel.fixx.managers.impl;

import com.wellavel.fixx.dao.AttachmentDao;
import com.wellavel.fixx.managers.AttachmentManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

/**
 * Attachments, handed to the AttachmentDao. The files themselves live on disk, named by id.
 */
public class AttachmentManagerImpl extends org.syvetra.service.impl.GenericManagerImpl<Attachment, Long> implements AttachmentManager
{
	AttachmentDao attachmentDao;

	public AttachmentManagerImpl( AttachmentDao attachmentDao )
	{
		super( attachmentDao );
		this.attachmentDao = attachmentDao;
	}

	/**
	 * The display name becomes the attachment's name, the second text its description (the
	 * DAO's newInstance); nothing is saved.
	 */
	public Attachment newInstance( String theDisplayFilename, String theLocalFilename, Comment theComment )
	{
		return attachmentDao.newInstance( theDisplayFilename, theLocalFilename, theComment );
	}

	public List<Attachment> findByComment( Long commentId )
	{
		return attachmentDao.findByComment( commentId );
	}

	public List<Attachment> findByComment( Comment comment )
	{
		return attachmentDao.findByComment( comment );
	}

	/**
	 * The attachments the user added (typed List&lt;User&gt; by the interface).
	 */
	public List<User> findByOwner( User owner )
	{
		return attachmentDao.findByOwner( owner );
	}
}
