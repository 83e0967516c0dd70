/*
 * Maps a per-project resolution to the "resolution" table and to XML, where only id and name are
 * written. The owning project is stored through a many-to-one link but not marshalled. equals and
 * hashCode use the name and the project's id, so the same name in two projects yields two distinct
 * resolutions.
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
 * How an issue was resolved (fixed, won't fix, ...), defined per project. The name is indexed with
 * the issue as resolution.name.
 */
@Entity
@Table(name = "resolution")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "resolution", propOrder = {"xmlId", "name"})
public class Resolution extends BaseObject {

    private static final long serialVersionUID = -1946187305226722158L;

    private Long id;
    @XmlElement
    @Field(index = Index.TOKENIZED)
    private String name;
    // No XML annotation: it is dropped on export and null after unmarshalling.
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

    /** Compares the name and the project's id (not the project, see SubProject). */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Resolution)) return false;
        Resolution other = (Resolution) o;
        if (name != null ? !name.equals(other.getName()) : other.getName() != null) return false;
        // projectId yields null for a missing or unsaved project, so resolutions with one name and
        // no saved project are equal.
        Long projectId = projectId(project);
        Long otherProjectId = projectId(other.getProject());
        return projectId != null ? projectId.equals(otherProjectId) : otherProjectId == null;
    }

    @Override
    public int hashCode() {
        // Combines exactly what equals compares: name hash times 31 plus the project id's hash, or
        // 0 when there is none.
        int result = name != null ? name.hashCode() : 0;
        Long projectId = projectId(project);
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        return result;
    }

    private static Long projectId(Project p) {
        return p != null ? p.getId() : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
