package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.AttachmentDao;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.ArrayList;
import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

/**
 * Attachments of issues. Their files are kept on disk under the attachment id, not here.
 * <p/>
 * An attachment belongs to an issue; one that goes with a comment is stored on the comment's
 * issue with the comment's author as the one who added it, so the attachments of a comment are
 * those of its issue added by its author.
 */
public class AttachmentDaoHibernate extends GenericDaoHibernate<Attachment, Long> implements AttachmentDao {

    public AttachmentDaoHibernate() {
        super(Attachment.class);
    }

    /**
     * A new, unsaved attachment with this name and description, on the comment's issue and by the
     * comment's author when a comment is given.
     */
    public Attachment newInstance(String fileName, String description, Comment comment) {
        Attachment attachment = new Attachment();
        attachment.setName(fileName);
        attachment.setDescription(description);
        if (comment != null) {
            attachment.setIssue(comment.getIssue());
            attachment.setCreatedBy(comment.getUser());
        }
        return attachment;
    }

    public List<Attachment> findByComment(Long commentId) {
        Comment comment = (commentId == null) ? null : (Comment) getHibernateTemplate().get(Comment.class, commentId);
        return findByComment(comment);
    }

    @SuppressWarnings("unchecked")
    public List<Attachment> findByComment(Comment comment) {
        if (comment == null || comment.getIssue() == null || comment.getUser() == null) {
            return new ArrayList<Attachment>();
        }
        return getHibernateTemplate().findByNamedParam(
                "from Attachment a where a.issue.id = :issueId and a.createdBy.id = :userId order by a.id",
                new String[]{"issueId", "userId"},
                new Object[]{comment.getIssue().getId(), comment.getUser().getId()});
    }

    /**
     * The user, once, when they added any attachment (the interface types the list as User, like
     * TimeLogDao.findByOwner).
     */
    @SuppressWarnings("unchecked")
    public List<User> findByOwner(User owner) {
        return getHibernateTemplate().findByNamedParam(
                "select distinct a.createdBy from Attachment a where a.createdBy.id = :userId", "userId", owner.getId());
    }
}
