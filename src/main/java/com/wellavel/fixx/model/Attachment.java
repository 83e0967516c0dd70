/*
 * Maps this class to the attachment table through JPA and also serves as a JAXB type. Persistence
 * reads the annotated getters, while XML uses only the @XmlElement fields and getXmlId, since the
 * accessor type is NONE. The creator and issue are written as references to their XML ids rather
 * than nested, so unmarshalling can resolve them only when those objects appear in the same
 * document. Equality goes by content, never by database id.
 */
package com.wellavel.fixx.model;

import java.sql.Blob;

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
import javax.xml.bind.annotation.XmlType;

/**
 * A file attached to an issue. The file itself lives on disk, named after the attachment id, not
 * in the database.
 */
@Entity
@Table(name = "attachment")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "attachment", propOrder = {"xmlId", "name", "description", "contentType", "createdBy", "issue"})
public class Attachment extends BaseObject {

    private static final long serialVersionUID = 3187716154402317425L;

    // Assigned by the generated-value strategy on save, or set from XML text through setXmlId.
    private Long id;
    /** File name as uploaded. */
    @XmlElement
    private String name;
    @XmlElement
    private String description;
    @XmlElement
    private String contentType;
    @XmlElement
    @XmlIDREF
    private User createdBy;
    @XmlElement
    @XmlIDREF
    private Issue issue;
    /** File content carried from an importer to the upload step; not persisted. */
    private transient Blob content;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(name = "name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    // The column holds at most 100 characters, so a longer content type does not fit.
    @Column(name = "contentType", length = 100)
    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    // No cascade is declared, so saving an attachment does not save its user.
    @ManyToOne
    public User getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(User createdBy) {
        this.createdBy = createdBy;
    }

    @ManyToOne
    public Issue getIssue() {
        return issue;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    // @Transient keeps JPA off this property, and the transient keyword on the field keeps it out
    // of Java serialization as well.
    @Transient
    public Blob getContent() {
        return content;
    }

    public void setContent(Blob content) {
        this.content = content;
    }

    @XmlID
    @Transient
    @XmlElement(name = "id")
    public String getXmlId() {
        // An unsaved attachment has no XML id, so an IDREF cannot point to it.
        if (id != null) {
            return id.toString();
        }
        return null;
    }

    public void setXmlId(String id) {
        // A null or empty id leaves the current id untouched. "17" sets id 17, and non-numeric
        // text throws NumberFormatException.
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    /**
     * Compares name, description, content type, creator and the issue's id (not the issue itself,
     * whose equals walks its attachments); the content is left out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attachment)) return false;
        Attachment other = (Attachment) o;
        if (name != null ? !name.equals(other.getName()) : other.getName() != null) return false;
        if (description != null ? !description.equals(other.getDescription()) : other.getDescription() != null)
            return false;
        if (contentType != null ? !contentType.equals(other.getContentType()) : other.getContentType() != null)
            return false;
        if (createdBy != null ? !createdBy.equals(other.getCreatedBy()) : other.getCreatedBy() != null) return false;
        // Comparing issue ids keeps the check one level deep. Two attachments on unsaved issues
        // both yield null and count as being on the same issue.
        Long issueId = issueId(issue);
        Long otherIssueId = issueId(other.getIssue());
        return issueId != null ? issueId.equals(otherIssueId) : otherIssueId == null;
    }

    @Override
    public int hashCode() {
        // Uses the same five values as equals, so equal attachments hash alike. Assigning the
        // attachment's own id leaves the hash unchanged, but editing its name while it sits in a
        // HashSet would strand it in the wrong bucket.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
        Long issueId = issueId(issue);
        result = 31 * result + (issueId != null ? issueId.hashCode() : 0);
        return result;
    }

    private static Long issueId(Issue i) {
        return i != null ? i.getId() : null;
    }

    @Override
    public String toString() {
        // Gives only the file name, which may be null.
        return name;
    }
}
