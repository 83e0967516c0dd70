/*
 * Maps a per-project issue kind to the "type" table and to XML. The XML form carries only the id,
 * name and description; the owning project is mapped for the database but never marshalled. equals
 * and hashCode use name, description and the project's id, and ignore this type's own id.
 */
package com.wellavel.fixx.model;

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
import javax.xml.bind.annotation.XmlType;

import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Index;

/**
 * The kind of an issue (bug, feature, ...), defined per project; stored in table "type". Name and
 * description are indexed with the issue as type.name and type.description.
 */
@Entity
@Table(name = "type")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "issueType", propOrder = {"xmlId", "name", "description"})
public class IssueType extends BaseObject {

    private static final long serialVersionUID = 4360946236813208371L;

    // Not marshalled directly; getXmlId writes it as the "id" element.
    private Long id;
    @XmlElement
    @Field(index = Index.TOKENIZED)
    private String name;
    @XmlElement
    @Field(index = Index.TOKENIZED)
    private String description;
    // No XML annotation, so the project is dropped on export and stays null after unmarshalling.
    private Project project;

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

    @ManyToOne
    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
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

    /** Compares name, description and the project's id (not the project, see SubProject). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IssueType)) return false;
        IssueType other = (IssueType) o;
        if (name != null ? !name.equals(other.getName()) : other.getName() != null) return false;
        if (description != null ? !description.equals(other.getDescription()) : other.getDescription() != null)
            return false;
        // projectId is null both with no project and with an unsaved one, so two types with equal
        // name and description compare equal in either case.
        Long projectId = projectId(project);
        Long otherProjectId = projectId(other.getProject());
        return projectId != null ? projectId.equals(otherProjectId) : otherProjectId == null;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, keeping equal types in the same hash bucket.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        Long projectId = projectId(project);
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        return result;
    }

    private static Long projectId(Project p) {
        return p != null ? p.getId() : null;
    }

    @Override
    public String toString() {
        // Returns null when no name is set.
        return name;
    }
}
