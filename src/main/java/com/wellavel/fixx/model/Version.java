/*
 * Stores a project's release through JPA getter mappings and writes a short XML form with only id,
 * name and the released flag, leaving description, date and project out. Equality and hashing both
 * use name, description, release instant, released flag and project id, and leave out the
 * version's own id. That keeps the hash the same before and after a save assigns the id.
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
import javax.xml.bind.annotation.XmlType;

/**
 * A release of a project that issues can affect or be fixed for. The release date is also the
 * default due date of issues fixed for it.
 */
@Entity
@Table(name = "version")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "version", propOrder = {"xmlId", "name", "released"})
public class Version extends BaseObject {

    private static final long serialVersionUID = 2130862402381612154L;

    private Long id;
    @XmlElement
    private String name;
    private String description;
    private Date release;
    @XmlElement
    private boolean released;
    // Has no XML annotation, so a version's project is not written in its XML form.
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

    /** Planned or actual release date; may be null. */
    @Column(name = "release")
    public Date getRelease() {
        return release;
    }

    public void setRelease(Date release) {
        this.release = release;
    }

    @Column(name = "released", nullable = false)
    public boolean isReleased() {
        return released;
    }

    public void setReleased(boolean released) {
        this.released = released;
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

    public void setXmlId(String id) {
        // A null or empty id keeps the current one; "7" sets 7L, and a non-numeric string throws
        // NumberFormatException.
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    /**
     * Compares name, description, release date (by instant, so a loaded Timestamp equals a Date),
     * released and the project's id (not the project, see SubProject).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Version)) return false;
        Version other = (Version) o;
        // The boolean field is checked first, so a released and an unreleased version differ
        // without comparing the other fields.
        if (released != other.isReleased()) return false;
        if (name != null ? !name.equals(other.getName()) : other.getName() != null) return false;
        if (description != null ? !description.equals(other.getDescription()) : other.getDescription() != null)
            return false;
        Date otherRelease = other.getRelease();
        // Two null dates are equal; a set date against a null one is not, and two set dates must
        // have the same milliseconds.
        if (release != null ? otherRelease == null || release.getTime() != otherRelease.getTime() : otherRelease != null)
            return false;
        Long projectId = projectId(project);
        Long otherProjectId = projectId(other.getProject());
        // Versions of two unsaved projects both give a null project id and so count as equal here
        // when the other fields match.
        return projectId != null ? projectId.equals(otherProjectId) : otherProjectId == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // The release milliseconds are folded to an int as Long.hashCode does, matching the
        // getTime comparison in equals.
        result = 31 * result + (release != null ? (int) (release.getTime() ^ (release.getTime() >>> 32)) : 0);
        result = 31 * result + (released ? 1 : 0);
        Long projectId = projectId(project);
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        return result;
    }

    private static Long projectId(Project p) {
        return p != null ? p.getId() : null;
    }

    @Override
    public String toString() {
        // Returns null when the name is unset.
        return name;
    }
}
