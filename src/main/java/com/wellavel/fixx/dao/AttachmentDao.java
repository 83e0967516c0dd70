/*
 * Declares data access for Attachment entities keyed by Long: a factory taking a file name, a
 * description and the owning comment, and lookups by comment given either as an id or as a
 * Comment.
 */
package com.wellavel.fixx.dao;

import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.GenericDao;

public interface AttachmentDao extends GenericDao<Attachment, Long> {
    public Attachment newInstance(String fileName, String description,
                                  Comment comment);

    public List<Attachment> findByComment(Long commentId);

    public List<Attachment> findByComment(Comment comment);

    public List<User> findByOwner(User user);
}
