/*
 * Maps an issue label to the "tag" table and to XML, where it can be a root element and only id
 * and label are written. The issues carrying a tag are reached through the inverse side of
 * Issue.tags. equals and hashCode rest on the label alone.
 */
package com.wellavel.fixx.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Index;

/**
 * A label put on issues. Labels are unique: saving a second tag with an existing label violates
 * the unique constraint, which IssueServiceImpl.addTags relies on. The label is indexed with the
 * issue as tags.label.
 */
@Entity
@Table(name = "tag")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "tag")
@XmlType(name = "tag", propOrder = {"xmlId", "label"})
public class Tag extends BaseObject {

    private static final long serialVersionUID = 7745392873521962045L;

    private Long id;
    @XmlElement
    @Field(index = Index.TOKENIZED)
    private String label;
    // Not marshalled, so exported tags carry no issue list.
    private List<Issue> issues;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // The database enforces both a present and a unique label; a tag without a label fails on
    // insert.
    @Column(name = "label", nullable = false, unique = true)
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** Issues carrying this tag (inverse of Issue.tags). */
    @ManyToMany(mappedBy = "tags")
    public List<Issue> getIssues() {
        // Created on first read so callers can add without a null check. The mapping is mappedBy,
        // so only Issue.tags stores the link; adding here alone changes nothing in the database.
        if (issues == null) {
            issues = new ArrayList<Issue>();
        }
        return issues;
    }

    public void setIssues(List<Issue> issues) {
        this.issues = issues;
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

    // A null or empty string keeps the current id; a non-numeric one throws NumberFormatException.
    public void setXmlId(String id) {
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    /** Tags are equal when their labels are (the label is unique). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tag)) return false;
        Tag other = (Tag) o;
        // The id is ignored, so a new unsaved tag equals a stored one with the same label and the
        // two collapse into one in a Set.
        return label != null ? label.equals(other.getLabel()) : other.getLabel() == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: only the label's hash, or 0 when it is null.
        return label != null ? label.hashCode() : 0;
    }

    @Override
    public String toString() {
        return label;
    }
}
