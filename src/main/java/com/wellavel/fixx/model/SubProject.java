/*
 * Maps an area of a project to the "area" table and to XML, where only id, name and description
 * are written. It points to its project through a many-to-one link, and lists its issues through
 * the inverse side of Issue.subProject. equals and hashCode use name, description and the
 * project's id but not the issues or its own id.
 */
package com.wellavel.fixx.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlType;

/**
 * A part of a project that issues are filed under, called "area" in the tables and in XML.
 */
@Entity
@Table(name = "area")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "area", propOrder = {"xmlId", "name", "description"})
public class SubProject extends BaseObject {

    private static final long serialVersionUID = -2754101532960375213L;

    private Long id;
    @XmlElement
    private String name;
    @XmlElement
    private String description;
    private Project project;
    // Neither the project nor the issues are marshalled, since they carry no XML annotation.
    private List<Issue> issues;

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

    /** Issues filed under this area (inverse of Issue.subProject). */
    @OneToMany(mappedBy = "subProject")
    public List<Issue> getIssues() {
        // Creating the list on first read lets callers add to it without a null check. Because the
        // mapping is mappedBy, adding an issue here alone does not store the link;
        // Issue.subProject must be set for that.
        if (issues == null) {
            issues = new ArrayList<Issue>();
        }
        return issues;
    }

    // Replaces the list outright; a null set here is swapped for a fresh empty list on the next
    // getIssues call.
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

    /**
     * Compares name, description and the id of the project (not the project itself, which would
     * recurse through Project.subprojects). Every project gets a default area with the same name,
     * so the project id tells them apart.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SubProject)) return false;
        SubProject other = (SubProject) o;
        if (name != null ? !name.equals(other.getName()) : other.getName() != null) return false;
        if (description != null ? !description.equals(other.getDescription()) : other.getDescription() != null)
            return false;
        // An unsaved project has no id, so areas of two unsaved projects with equal name and
        // description compare equal.
        Long projectId = projectId(project);
        Long otherProjectId = projectId(other.getProject());
        return projectId != null ? projectId.equals(otherProjectId) : otherProjectId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares, so equal areas land in the same bucket.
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
        return name;
    }
}
