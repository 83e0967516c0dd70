package com.wellavel.fixx.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.search.annotations.ContainedIn;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Index;

/**
 * A comment on an issue. The text is indexed with the issue as comments.text. In XML the date is
 * "createdAt" and the author "createdBy".
 */
@Entity
@Table(name = "comment")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "comment")
@XmlType(name = "comment", propOrder = {"xmlId", "text", "dateAdded", "user", "issue"})
public class Comment extends BaseObject {

    private static final long serialVersionUID = -5379604786130212871L;

    /** Length of the excerpt written to the change log. */
    private static final int EXCERPT_LENGTH = 100;

    private Long id;
    @XmlElement
    @Field(index = Index.TOKENIZED)
    private String text;
    /** Defaults to the time of creation, so comments posted through the API are dated. */
    @XmlElement(name = "createdAt")
    private Date dateAdded = new Date();
    @XmlElement(name = "createdBy")
    @XmlIDREF
    private User user;
    /** ContainedIn: saving a comment reindexes its issue, so comments.text stays current. */
    @XmlElement
    @XmlIDREF
    @ContainedIn
    private Issue issue;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Lob
    @Column(name = "text")
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Column(name = "dateAdded")
    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    /** The author. */
    @ManyToOne
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @ManyToOne
    public Issue getIssue() {
        return issue;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    /** The first 100 characters of the text, with "..." when it was cut; "" for no text. */
    @Transient
    public String getExcerpt() {
        if (text == null) {
            return "";
        }
        if (text.length() <= EXCERPT_LENGTH) {
            return text;
        }
        return text.substring(0, EXCERPT_LENGTH) + "...";
    }

    /** Takes over the text of an edited comment; issue, author and date stay. */
    public void merge(Comment source) {
        if (source != null && source.getText() != null) {
            setText(source.getText());
        }
    }

    @XmlID
    @Transient
    @XmlElement(name = "id")
    public String getXmlId() {
        if (id != null) {
            return id.toString();
        }
        return null;
    }

    public void setXmlId(String id) {
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    /**
     * Compares text, date (by instant), author and the issue's id (not the issue itself, whose
     * equals walks its comments).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;
        Comment other = (Comment) o;
        if (text != null ? !text.equals(other.getText()) : other.getText() != null) return false;
        Date otherDate = other.getDateAdded();
        if (dateAdded != null ? otherDate == null || dateAdded.getTime() != otherDate.getTime() : otherDate != null)
            return false;
        if (user != null ? !user.equals(other.getUser()) : other.getUser() != null) return false;
        Long issueId = issueId(issue);
        Long otherIssueId = issueId(other.getIssue());
        return issueId != null ? issueId.equals(otherIssueId) : otherIssueId == null;
    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (dateAdded != null ? (int) (dateAdded.getTime() ^ (dateAdded.getTime() >>> 32)) : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        Long issueId = issueId(issue);
        result = 31 * result + (issueId != null ? issueId.hashCode() : 0);
        return result;
    }

    private static Long issueId(Issue i) {
        return i != null ? i.getId() : null;
    }

    @Override
    public String toString() {
        return getExcerpt();
    }
}
