/*
 * Stores one logged effort against an issue through JPA, with the mapping annotations on the
 * getters, and writes it as XML through only the JAXB-annotated fields and the id property. The
 * numeric database id reaches XML as a string through getXmlId and setXmlId, and the author and
 * issue are written as references to those ids. equals and hashCode both use effort, description,
 * time, author, author name and issue id, but leave out the log's own id.
 */
package com.wellavel.fixx.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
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

/**
 * Time spent on an issue (the owner). createdByUser keeps the author's full name as it was when the
 * entry was logged. In XML the owner is "issue".
 */
@Entity
@Table(name = "timelog")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "timelog")
@XmlType(name = "timelog", propOrder = {"xmlId", "effort", "description", "owner", "createdAt", "createdBy"})
public class TimeLog extends BaseObject {

    private static final long serialVersionUID = -2265563140453327640L;

    // This field has no XML annotation, so it appears in XML only as the string that getXmlId
    // returns.
    private Long id;
    /** Effort in hours. */
    @XmlElement
    private Float effort;
    @XmlElement
    private String description;
    @XmlElement
    private Date createdAt;
    @XmlElement
    @XmlIDREF
    private User createdBy;
    // This field has no XML annotation, so the author's name is stored in the database but left
    // out of the XML form.
    private String createdByUser;
    @XmlElement(name = "issue")
    @XmlIDREF
    private Issue owner;

    // Because @Id sits on a getter, the persistence provider reads and writes through the getters,
    // so the column annotations there apply, while the field annotations serve JAXB only.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(name = "effort")
    public Float getEffort() {
        return effort;
    }

    public void setEffort(Float effort) {
        this.effort = effort;
    }

    @Column(name = "description", length = 1000)
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @ManyToOne
    public User getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(User createdBy) {
        this.createdBy = createdBy;
    }

    @Column(name = "createdByUser")
    public String getCreatedByUser() {
        return createdByUser;
    }

    public void setCreatedByUser(String createdByUser) {
        this.createdByUser = createdByUser;
    }

    /** The issue the time was spent on. */
    @ManyToOne
    public Issue getOwner() {
        return owner;
    }

    public void setOwner(Issue owner) {
        this.owner = owner;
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
        // A null or empty id is ignored and the current id is kept; "42" sets 42L, and a
        // non-numeric string throws NumberFormatException from Long.valueOf.
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    /**
     * Compares effort, description, date (by instant), author and the owner's id (not the issue
     * itself, whose equals walks its time logs).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeLog)) return false;
        TimeLog other = (TimeLog) o;
        if (effort != null ? !effort.equals(other.getEffort()) : other.getEffort() != null) return false;
        if (description != null ? !description.equals(other.getDescription()) : other.getDescription() != null)
            return false;
        Date otherDate = other.getCreatedAt();
        // Comparing getTime() values lets a java.sql.Timestamp read from the database equal a
        // plain Date with the same milliseconds, which Timestamp.equals would reject.
        if (createdAt != null ? otherDate == null || createdAt.getTime() != otherDate.getTime() : otherDate != null)
            return false;
        if (createdByUser != null ? !createdByUser.equals(other.getCreatedByUser()) : other.getCreatedByUser() != null)
            return false;
        if (createdBy != null ? !createdBy.equals(other.getCreatedBy()) : other.getCreatedBy() != null) return false;
        // Two logs whose issues are both unsaved have null issue ids, so they compare equal here
        // if all other fields match.
        Long issueId = issueId(owner);
        Long otherIssueId = issueId(other.getOwner());
        return issueId != null ? issueId.equals(otherIssueId) : otherIssueId == null;
    }

    @Override
    public int hashCode() {
        // The id is not hashed, so the hash stays the same when saving assigns an id, and a log
        // can stay in a hash set across a save.
        int result = effort != null ? effort.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // The 64-bit milliseconds are folded into an int the way Long.hashCode does it: for
        // 0x0000000100000005, the xor with 1 gives 0x0000000100000004, which the cast cuts to 4.
        result = 31 * result + (createdAt != null ? (int) (createdAt.getTime() ^ (createdAt.getTime() >>> 32)) : 0);
        result = 31 * result + (createdByUser != null ? createdByUser.hashCode() : 0);
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        Long issueId = issueId(owner);
        result = 31 * result + (issueId != null ? issueId.hashCode() : 0);
        return result;
    }

    private static Long issueId(Issue i) {
        return i != null ? i.getId() : null;
    }

    @Override
    public String toString() {
        // Either part prints as "null" when it is unset.
        return effort + " " + description;
    }
}
