package com.wellavel.fixx.dao.hibernate;

import com.wellavel.fixx.dao.CommentDao;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.User;

import java.util.List;

import org.syvetra.dao.hibernate.GenericDaoHibernate;

/**
 * Comments on issues.
 */
public class CommentDaoHibernate extends GenericDaoHibernate<Comment, Long> implements CommentDao {

    public CommentDaoHibernate() {
        super(Comment.class);
    }

    /**
     * Saves the attachment on the comment's issue (an attachment belongs to an issue), added by
     * the comment's author unless it already names who added it.
     */
    public void addAttachmentToComment(Attachment a, Comment comment) {
        a.setIssue(comment.getIssue());
        if (a.getCreatedBy() == null) {
            a.setCreatedBy(comment.getUser());
        }
        getHibernateTemplate().merge(a);
    }

    /**
     * The user, once, when they wrote any comment (the interface types the list as User, like
     * TimeLogDao.findByOwner).
     */
    @SuppressWarnings("unchecked")
    public List<User> findByOwner(User owner) {
        return getHibernateTemplate().findByNamedParam("select distinct c.user from Comment c where c.user.id = :userId",
                "userId", owner.getId());
    }
}
