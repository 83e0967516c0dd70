/*
 * A JPA entity for a project, stored in the "project" table, with name and description indexed by
 * Hibernate Search and the project serialized to XML through JAXB. Persistence mapping is read
 * from the getters because @Id sits on getId, while JAXB reads only the annotated fields and
 * getXmlId. getXmlId and setXmlId turn the numeric id into the string that XML ID references need.
 * merge copies the editable settings from another Project onto this one and leaves the id and all
 * collections as they are.
 */
package com.wellavel.fixx.model;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.annotations.Cascade;
import org.hibernate.search.annotations.DocumentId;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Index;
import org.hibernate.search.annotations.Indexed;

/**
 * With XmlAccessType.NONE only annotated members are marshalled, and propOrder fixes their element
 * order by Java property name, so the "forceLogTime" entry appears as the "forceUsersToLogTime"
 * element.
 */
@Entity
@Table(name = "project")
@Indexed(index = "indexes/projects")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "project")
@XmlType(name = "project", propOrder = {"xmlId", "name", "description", "owner", "forceLogTime", "hideLogTimeFromClient", "restricted", "archived"})
public class Project extends BaseObject {
    // Has no XML annotation, so clients never appear in the XML; getClients creates the list the
    // first time it is read.
    private List<User> clients;
    @XmlElement
    private boolean restricted = false;
    private List<User> users;
    @Field(index = Index.TOKENIZED)
    @XmlElement
    private String description;
    // The XML element name differs from the field name, so XML readers and writers must use
    // "forceUsersToLogTime".
    @XmlElement(name = "forceUsersToLogTime")
    private boolean forceLogTime = false;
    @XmlElement(name = "hideTimeLogsFromClient")
    private boolean hideLogTimeFromClient = false;
    // The JPA mapping sits on the getters (@Id is on getId), so column and relation annotations
    // belong on getters.
    private Long id;
    private List<IssueType> issueTypes;
    @Field(index = Index.TOKENIZED)
    @XmlElement
    private String name;
    // With @XmlIDREF the owner is written as the User's XML ID value rather than as a nested
    // element, so the User type must expose an @XmlID for this to marshal.
    @XmlElement(name = "projectLead")
    @XmlIDREF
    private User owner;
    @XmlElement
    private boolean archived = false;
    private List<Resolution> resolutions;
    private List<SubProject> subprojects;
    private List<Version> versions;

    // Only issueTypes and resolutions start as empty lists, so subprojects, versions and users
    // stay null until a setter or the persistence provider fills them in.
    public Project() {
        this.issueTypes = new ArrayList<IssueType>();
        this.resolutions = new ArrayList<Resolution>();
    }

    @ManyToMany
    @JoinTable(name = "project_clients", joinColumns = {@JoinColumn(name = "project_id", referencedColumnName = "id")}, inverseJoinColumns = {@JoinColumn
        (name = "client_id", referencedColumnName = "id")})
    public List<User> getClients() {
        // Lazy creation means getClients never returns null, unlike getUsers, getSubprojects and
        // getVersions.
        if (this.clients == null) {
            this.clients = new ArrayList<User>();
        }
        return this.clients;
    }

    // In the generated schema the description column holds up to 300 characters.
    @Column(name = "description", length = 300)
    public String getDescription() {
        return this.description;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return this.id;
    }

    @OneToMany(mappedBy = "project")
    public List<IssueType> getIssueTypes() {
        return this.issueTypes;
    }

    // Maps the name to the column "project_name" with a length of 40.
    @Column(name = "project_name", length = 40)
    public String getName() {
        return this.name;
    }

    // Both the JPA and the Hibernate-native cascade lists are given, so persist, merge and
    // Hibernate's saveOrUpdate on a project also apply to its owner User.
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.MERGE})
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST})
    public User getOwner() {
        return this.owner;
    }

    @OneToMany(mappedBy = "project")
    public List<Resolution> getResolutions() {
        return this.resolutions;
    }

    // CascadeType.ALL means saving, merging or deleting a project does the same to its
    // subprojects, and to its versions below; issue types and resolutions have no cascade and must
    // be handled separately.
    @OneToMany(mappedBy = "project", cascade = {CascadeType.ALL})
    public List<SubProject> getSubprojects() {
        return this.subprojects;
    }

    @OneToMany(mappedBy = "project", cascade = {CascadeType.ALL})
    public List<Version> getVersions() {
        return this.versions;
    }

    public boolean isForceLogTime() {
        return this.forceLogTime;
    }

    public void setClients(final List<User> clients) {
        this.clients = clients;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setForceLogTime(final boolean forceLogTime) {
        this.forceLogTime = forceLogTime;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setIssueTypes(final List<IssueType> issueTypes) {
        this.issueTypes = issueTypes;
    }

    public void setName(final String Name) {
        this.name = Name;
    }

    public void setOwner(final User owner) {
        this.owner = owner;
    }

    public void setResolutions(final List<Resolution> resolutions) {
        this.resolutions = resolutions;
    }

    public void setSubprojects(final List<SubProject> subprojects) {
        this.subprojects = subprojects;
    }

    public void setVersions(final List<Version> versions) {
        this.versions = versions;
    }

    @Override
    public String toString() {
        // Returns the literal text "null" when no name is set, so toString never returns null.
        if (this.getName() != null) {
            return this.getName();
        } else {
            return "null";
        }
    }

    public boolean isArchived() {
        return this.archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public boolean isHideLogTimeFromClient() {
        return this.hideLogTimeFromClient;
    }

    public void setHideLogTimeFromClient(boolean hideLogTimeFromClient) {
        this.hideLogTimeFromClient = hideLogTimeFromClient;
    }

    // Users are linked through the project_users join table; unlike getClients this getter can
    // return null.
    @ManyToMany
    @JoinTable(name = "project_users", joinColumns = {@JoinColumn(name = "project_id", referencedColumnName = "id")}, inverseJoinColumns = {@JoinColumn
        (name = "user_id", referencedColumnName = "id")})
    public List<User> getUsers() {
        return this.users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    // @Transient keeps this out of the database; JAXB IDs must be strings, so the Long id is
    // converted, and an unsaved project (null id) gets no XML id.
    @XmlID
    @Transient
    @XmlElement(name = "id")
    public String getXmlId() {
        if (this.id != null) {
            return this.id.toString();
        } else {
            return null;
        }
    }

    public void setXmlId(String id) {
        // A null or empty string leaves the current id unchanged; "42" sets id to 42L, and
        // non-numeric text throws NumberFormatException from Long.valueOf.
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // plain Project.
        if (o == null || getClass() != o.getClass()) return false;

        final Project project = (Project) o;

        // Equality covers every field except id: two distinct rows with identical contents compare
        // equal, and all seven lists are compared element by element.
        if (this.archived != project.archived) return false;
        if (this.forceLogTime != project.forceLogTime) return false;
        if (this.hideLogTimeFromClient != project.hideLogTimeFromClient) return false;
        if (this.restricted != project.restricted) return false;
        if (this.clients != null ? !this.clients.equals(project.clients) : project.clients != null) return false;
        if (this.description != null ? !this.description.equals(project.description) : project.description != null)
            return false;
        if (this.issueTypes != null ? !this.issueTypes.equals(project.issueTypes) : project.issueTypes != null)
            return false;
        if (this.name != null ? !this.name.equals(project.name) : project.name != null) return false;
        if (this.owner != null ? !this.owner.equals(project.owner) : project.owner != null) return false;
        if (this.resolutions != null ? !this.resolutions.equals(project.resolutions) : project.resolutions != null)
            return false;
        if (this.subprojects != null ? !this.subprojects.equals(project.subprojects) : project.subprojects != null)
            return false;
        if (this.users != null ? !this.users.equals(project.users) : project.users != null) return false;
        if (this.versions != null ? !this.versions.equals(project.versions) : project.versions != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same thirteen fields as equals, so the hash changes whenever a flag, the name
        // or any list content changes; a Project held in a hash-based set must not be modified
        // while it is there.
        int result = this.clients != null ? this.clients.hashCode() : 0;
        result = 31 * result + (this.restricted ? 1 : 0);
        result = 31 * result + (this.users != null ? this.users.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + (this.forceLogTime ? 1 : 0);
        result = 31 * result + (this.hideLogTimeFromClient ? 1 : 0);
        result = 31 * result + (this.issueTypes != null ? this.issueTypes.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.owner != null ? this.owner.hashCode() : 0);
        result = 31 * result + (this.archived ? 1 : 0);
        result = 31 * result + (this.resolutions != null ? this.resolutions.hashCode() : 0);
        result = 31 * result + (this.subprojects != null ? this.subprojects.hashCode() : 0);
        result = 31 * result + (this.versions != null ? this.versions.hashCode() : 0);
        return result;
    }

    // Name and description are copied even when null, but the owner is replaced only by a non-null
    // owner; the id and the clients, users, issue types, resolutions, subprojects and versions are
    // not touched.
    public void merge(Project p) {
        this.setName(p.getName());
        this.setDescription(p.getDescription());
        if (p.getOwner() != null) {
            this.setOwner(p.getOwner());
        }
        this.setForceLogTime(p.isForceLogTime());
        this.setHideLogTimeFromClient(p.isHideLogTimeFromClient());
        this.setArchived(p.isArchived());
        this.setRestricted(p.isRestricted());
    }

}
