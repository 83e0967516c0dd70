/*
 * Maps an issue for three purposes: JPA persistence, Hibernate Search full-text indexing and JAXB
 * XML binding. Persistence annotations sit on the getters, so the getter and setter pairs are the
 * property path Hibernate uses. JAXB, with access type NONE, binds only the fields marked
 * XmlElement and the getXmlId property. References to users, versions, priorities and other
 * entities are written as XML IDREFs, so those objects need XmlID values in the same document.
 * clone copies core fields into a fresh instance. merge copies edited values from a source issue
 * into this one and falls back to the project owner when the assignee or creator is missing.
 */
package com.wellavel.fixx.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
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

import org.hibernate.Hibernate;
import org.hibernate.annotations.Index;
import org.hibernate.search.annotations.Boost;
import org.hibernate.search.annotations.DocumentId;
import org.hibernate.search.annotations.Field;
import org.hibernate.search.annotations.Indexed;
import org.hibernate.search.annotations.IndexedEmbedded;

/**
 * The composite database index covers closed and resolution_id together. propOrder must name every
 * XML-bound property by its Java name, including xmlId for the getter and subproject for the
 * element renamed to area, or JAXB rejects the mapping.
 */
@Entity
@Table(name="issue")
@org.hibernate.annotations.Table (
        appliesTo="issue",
        indexes = {
            @Index (
                 name="idx_issues_open_closed",
                 columnNames={"closed","resolution_id"}
            )
        }
)
@Indexed(index = "indexes/issues")
@Boost(90.0F)
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name="issue")
@XmlType(name="issue", propOrder={"xmlId","title","description","assignedTo",
		   "type","priority","subproject","createdOn","dueOn","createdBy",
		   "affected","fixfor","estimatedTime","resolution","resolvedOn",
		   "resolvedBy","closed","closedOn","updatedOn","reopenedOn","hideFromClient"})
public class Issue extends BaseObject implements Cloneable {

	private static final long serialVersionUID = -8309234102420544272L;
	
	@XmlElement
	@XmlIDREF
	private Version affected;
	
	@XmlElement
	@XmlIDREF
	private User assignedTo;
	
	// None of the collections is XML-bound. Attachments, comments and tags are folded into the
	// issue's search document through IndexedEmbedded; timelogs and watchers are neither indexed
	// nor exported.
	@IndexedEmbedded
	private List<Attachment> attachments;
	
	@XmlElement
	private boolean closed;
	
	@XmlElement
	private Date closedOn;
	
	@IndexedEmbedded
	private List<Comment> comments;
	
	@XmlElement
	@XmlIDREF
	private User createdBy;
	
	@XmlElement
	private Date createdOn;
	
	@XmlElement
	@Field(index=org.hibernate.search.annotations.Index.TOKENIZED)
	private String description;
	
	@XmlElement
	private Date dueOn;
	
	@XmlElement
	private Long estimatedTime;
	
	@XmlElement
	@XmlIDREF
	private Version fixfor;
	
	// id carries no XML annotation itself; it is exported and imported as a string through
	// getXmlId and setXmlId.
	private Long id;
	
	@XmlElement
	@XmlIDREF
	@IndexedEmbedded
	private Priority priority;
	
	@XmlElement
	private Date reopenedOn;
	
	@XmlElement
	@XmlIDREF
	@IndexedEmbedded
	private Resolution resolution;
	
	@XmlElement
	private Date resolvedOn;
	
	@XmlElement
	@XmlIDREF
	private User resolvedBy;
	
	// The XML element is called area while the Java property stays subproject.
	@XmlElement(name="area")
	@XmlIDREF
	private SubProject subproject;
	
	@IndexedEmbedded
	private List<Tag> tags;
	
	private List<TimeLog> timelogs;
	
	// The boost of 2.0 makes title matches weigh double relative to the unboosted description
	// field.
	@XmlElement
	@Field(index=org.hibernate.search.annotations.Index.TOKENIZED)
	@Boost(2.0F)
	private String title;
	
	@XmlElement
	@XmlIDREF
	@IndexedEmbedded
	private IssueType type;
	
	@XmlElement
	private Date updatedOn;
	private List<User> watchers;
	
	@XmlElement
	private boolean hideFromClient;
	
    /*
     * Shallow copy of the main issue properties; collections and
     * resolution/update details are not copied.
     */
    public Issue clone(){
    	// super.clone is not called; a new Issue is filled through setters. The copy keeps the
    	// same id, so it refers to the same database identity. Description, closedOn, reopenedOn
    	// and hideFromClient are also left at their defaults.
    	Issue newIssue = new Issue();
    	newIssue.setId(this.id);
		newIssue.setAffected(this.affected);
		newIssue.setAssignedTo(this.assignedTo);
		newIssue.setClosed(this.closed);
		newIssue.setCreatedBy(this.createdBy);
		newIssue.setCreatedOn(this.createdOn);
		newIssue.setDueOn(this.dueOn);
		newIssue.setEstimatedTime(this.estimatedTime);
		newIssue.setFixfor(this.fixfor);
		newIssue.setPriority(this.priority);
		newIssue.setResolution(this.resolution);
		newIssue.setSubProject(this.subproject);
		newIssue.setTitle(this.title);
		newIssue.setType(this.type);
		return newIssue;
    }
    
    @Transient
    public boolean containsTag(Tag tag) {
        // Tags match by label text, not by Tag equality, so two distinct Tag objects with the same
        // label count as present. The argument and every stored tag's label must be non-null. When
        // tags is null, getTags returns an empty list and the loop ends at once with false.
        for (int i = 0; i < getTags().size(); i++) {
            if (getTags().get(i).getLabel().equals(tag.getLabel())) {
                return true;
            }
        }
        return false;
    }
    
    @ManyToOne
    @JoinColumn(name="affected_id")
    public Version getAffected() {
        return this.affected;
    }
    
    @ManyToOne
    public User getAssignedTo() {
        return this.assignedTo;
    }

    // Deleting an issue cascades the delete to its attachments. The foreign key is owned by the
    // issue property on Attachment because of mappedBy; comments and timelogs at the getters below
    // follow the same pattern.
    @OneToMany(mappedBy="issue", cascade=CascadeType.REMOVE)
    public List<Attachment> getAttachments() {
        return this.attachments;
    }
    
    public Date getClosedOn() {
        return this.closedOn;
    }
    
    @OneToMany(mappedBy="issue", cascade=CascadeType.REMOVE)
    public List<Comment> getComments() {
        return this.comments;
    }
    
    @ManyToOne
    public User getCreatedBy() {
        return this.createdBy;
    }
    
    public Date getCreatedOn() {
        return this.createdOn;
    }
    
    @Column(nullable=true)
    @Lob
    public String getDescription() {
        return this.description;
    }
    
    public Date getDueOn() {
        return this.dueOn;
    }
    
    public Long getEstimatedTime() {
        return this.estimatedTime;
    }
    
    @ManyToOne
    @JoinColumn(name="fixfor_id")
    public Version getFixfor() {
        return this.fixfor;
    }
    
    // With AUTO generation the id stays null until the issue is persisted, and getXmlId returns
    // null until then.
    @Id @GeneratedValue(strategy=GenerationType.AUTO)
    public Long getId() { 
        return id;
    }
    
    @ManyToOne
    public Priority getPriority() {
        return this.priority;
    }
    
    public Date getReopenedOn() {
        return this.reopenedOn;
    }
    
    @ManyToOne
    @JoinColumn(name="resolution_id")
    public Resolution getResolution() {
        return this.resolution;
    }
    
    public Date getResolvedOn() {
        return this.resolvedOn;
    }
    
    // The column is non-null. merge relies on this reference when it falls back to the project
    // owner, because it calls getProject().getOwner() on it.
    @JoinColumn(name = "subproject_id", nullable = false)
    @ManyToOne
    public SubProject getSubProject() {
        return this.subproject;
    }
    
    @Transient
    public String getTagList() {
        // Each label is followed by one space, so tags labelled ui and bug give "ui bug " with a
        // trailing space. No tags give an empty string.
        StringBuffer strTags = new StringBuffer();
        for (int i = 0; i < getTags().size(); i++) {
            strTags.append(getTags().get(i).getLabel()).append(" ");
        }
        return strTags.toString();
    }
    
    // Tags are linked through the issue_tag join table, with issue_id and tag_id both referencing
    // id columns.
    @ManyToMany
    @JoinTable(name="issue_tag",
               joinColumns={@JoinColumn(name="issue_id", referencedColumnName="id")},
               inverseJoinColumns={@JoinColumn(name="tag_id", referencedColumnName="id")}
              )
    public List<Tag> getTags() {
      // The empty list returned for a null field is not stored. Adding to it does not attach tags
      // to the issue; the caller must pass a list to setTags.
      if (this.tags == null) {
        return new ArrayList<Tag>();
      }
      return this.tags;
    }
    
    @OneToMany(mappedBy="owner", cascade=CascadeType.REMOVE)
    public List<TimeLog> getTimelogs() {
        return this.timelogs;
    }
    
    @Column(nullable=true)
    public String getTitle() {
        return this.title;
    }
    
    @ManyToOne
    @JoinColumn(name="issuetype_id")
    public IssueType getType() {
        return this.type;
    }
    
    public Date getUpdatedOn() {
        return this.updatedOn;
    }
    
    @ManyToMany
    @JoinTable(name="issue_watchers",
               joinColumns={@JoinColumn(name="issue_id", referencedColumnName="id")},
               inverseJoinColumns={@JoinColumn(name="watcher_id", referencedColumnName="id")}
              )
    public List<User> getWatchers() {
      // As with getTags, the fresh empty list is detached from the issue, so additions to it are
      // lost unless passed to setWatchers.
      if (this.watchers == null) {
        return new ArrayList<User>();
      }
      return this.watchers;
    }
    
    public boolean isClosed() {
        return this.closed;
    }
    
    public void setAffected(Version version) {
        this.affected = version;
    }
    
    public void setAssignedTo(User user) {
        this.assignedTo = user;
    }
    
    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }
    
    public void setClosed(boolean closed) {
        this.closed = closed;
    }
    
    public void setClosedOn(Date date) {
        this.closedOn = date;
    }
    
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
    
    public void setCreatedBy(User user) {
        this.createdBy = user;
    }
    
    public void setCreatedOn(Date date) {
        this.createdOn = date;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
        
    public void setDueOn(Date date) {
        this.dueOn = date;
    }
       
    public void setEstimatedTime(Long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }
    
    public void setFixfor(Version version) {
        this.fixfor = version;
    }
    
    public void setId(Long id) {
        this.id = id;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }
    
    public void setReopenedOn(Date date) {
        this.reopenedOn = date;
    }
    
    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }
        
    public void setResolvedOn(Date date) {
        this.resolvedOn = date;
    }
      
    public void setSubProject(SubProject subproject) {
        this.subproject = subproject;
    }
    
    public void setTags(List<Tag> tags) {
        //ensures uniqueness; the collection Hibernate sets while an issue loads is left as it is
        if (tags != null && Hibernate.isInitialized(tags)) {
            HashSet<Tag> h = new HashSet<Tag>(tags);
            tags.clear();
            tags.addAll(h);
        }
        this.tags = tags;
    }
    
    public void setTimelogs(List<TimeLog> timelogs) {
        this.timelogs = timelogs;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
  
    public void setType(IssueType type) {
        this.type = type;
    }
    
    public void setUpdatedOn(Date date) {
        this.updatedOn = date;
    }
    
    public void setWatchers(List<User> watchers) {
        this.watchers = watchers;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Only the title is returned, so an issue without a title yields null.
        return getTitle();
    }

	@ManyToOne
	public User getResolvedBy() {
		return resolvedBy;
	}

	public void setResolvedBy(User resolvedBy) {
		this.resolvedBy = resolvedBy;
	}

	public boolean isHideFromClient() {
		return hideFromClient;
	}

	public void setHideFromClient(boolean hideFromClient) {
		this.hideFromClient = hideFromClient;
	}
	
	@XmlID
	@Transient
	@XmlElement(name="id")
	public String getXmlId(){
		// XmlID requires a String key, so the numeric id is rendered in decimal, for example 42
		// becomes "42".
		if(id != null)
			return id.toString();
		
		return null;
	}

	public void setXmlId(String id){
		// A null or empty string leaves the current id untouched. A non-numeric value such as
		// "abc" makes Long.valueOf throw NumberFormatException.
		if(id != null && id.length() > 0)
			this.id = Long.valueOf(id);
	}

	@Override
	public boolean equals(Object o) {
		// Equality compares every field except id and hideFromClient, including the loaded
		// collections. Two rows with the same id but different loaded state are unequal. Because
		// of the getClass check, an instance of any subclass never equals a plain Issue. Fields
		// are read directly, so a null tags list differs from an empty one, even though getTags
		// treats them alike.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Issue issue = (Issue) o;

		if (closed != issue.closed) return false;
		if (affected != null ? !affected.equals(issue.affected) : issue.affected != null) return false;
		if (assignedTo != null ? !assignedTo.equals(issue.assignedTo) : issue.assignedTo != null) return false;
		if (attachments != null ? !attachments.equals(issue.attachments) : issue.attachments != null) return false;
		if (closedOn != null ? !closedOn.equals(issue.closedOn) : issue.closedOn != null) return false;
		if (comments != null ? !comments.equals(issue.comments) : issue.comments != null) return false;
		if (createdBy != null ? !createdBy.equals(issue.createdBy) : issue.createdBy != null) return false;
		if (createdOn != null ? !createdOn.equals(issue.createdOn) : issue.createdOn != null) return false;
		if (description != null ? !description.equals(issue.description) : issue.description != null) return false;
		if (dueOn != null ? !dueOn.equals(issue.dueOn) : issue.dueOn != null) return false;
		if (estimatedTime != null ? !estimatedTime.equals(issue.estimatedTime) : issue.estimatedTime != null)
			return false;
		if (fixfor != null ? !fixfor.equals(issue.fixfor) : issue.fixfor != null) return false;
		if (priority != null ? !priority.equals(issue.priority) : issue.priority != null) return false;
		if (reopenedOn != null ? !reopenedOn.equals(issue.reopenedOn) : issue.reopenedOn != null) return false;
		if (resolution != null ? !resolution.equals(issue.resolution) : issue.resolution != null) return false;
		if (resolvedBy != null ? !resolvedBy.equals(issue.resolvedBy) : issue.resolvedBy != null) return false;
		if (resolvedOn != null ? !resolvedOn.equals(issue.resolvedOn) : issue.resolvedOn != null) return false;
		if (subproject != null ? !subproject.equals(issue.subproject) : issue.subproject != null) return false;
		if (tags != null ? !tags.equals(issue.tags) : issue.tags != null) return false;
		if (timelogs != null ? !timelogs.equals(issue.timelogs) : issue.timelogs != null) return false;
		if (title != null ? !title.equals(issue.title) : issue.title != null) return false;
		if (type != null ? !type.equals(issue.type) : issue.type != null) return false;
		if (updatedOn != null ? !updatedOn.equals(issue.updatedOn) : issue.updatedOn != null) return false;
		if (watchers != null ? !watchers.equals(issue.watchers) : issue.watchers != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// The hash uses the same fields as equals, in order, with the standard multiply-by-31
		// chain, where int overflow simply wraps. With every field null or false the result is 0.
		// closed true alone contributes 31 to the 20th power, wrapped into the int range, because
		// twenty fields follow it. Mutating any of these fields changes the hash, so an issue must
		// not be modified while it sits in a hash-based collection.
		int result = affected != null ? affected.hashCode() : 0;
		result = 31 * result + (assignedTo != null ? assignedTo.hashCode() : 0);
		result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
		result = 31 * result + (closed ? 1 : 0);
		result = 31 * result + (closedOn != null ? closedOn.hashCode() : 0);
		result = 31 * result + (comments != null ? comments.hashCode() : 0);
		result = 31 * result + (createdBy != null ? createdBy.hashCode() : 0);
		result = 31 * result + (createdOn != null ? createdOn.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (dueOn != null ? dueOn.hashCode() : 0);
		result = 31 * result + (estimatedTime != null ? estimatedTime.hashCode() : 0);
		result = 31 * result + (fixfor != null ? fixfor.hashCode() : 0);
		result = 31 * result + (priority != null ? priority.hashCode() : 0);
		result = 31 * result + (reopenedOn != null ? reopenedOn.hashCode() : 0);
		result = 31 * result + (resolution != null ? resolution.hashCode() : 0);
		result = 31 * result + (resolvedOn != null ? resolvedOn.hashCode() : 0);
		result = 31 * result + (resolvedBy != null ? resolvedBy.hashCode() : 0);
		result = 31 * result + (subproject != null ? subproject.hashCode() : 0);
		result = 31 * result + (tags != null ? tags.hashCode() : 0);
		result = 31 * result + (timelogs != null ? timelogs.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (type != null ? type.hashCode() : 0);
		result = 31 * result + (updatedOn != null ? updatedOn.hashCode() : 0);
		result = 31 * result + (watchers != null ? watchers.hashCode() : 0);
		return result;
	}

	/**
	 * Merges the properties of another Object into the current
	 * instance.
	 */
    public void merge(Object o) {
    	// The argument must be an Issue, or the cast throws ClassCastException. Updated times,
    	// attachments, comments, timelogs and tags are not merged.
    	Issue source = (Issue)o;
    	
	    	setAffected(source.getAffected());
	    	if(source.getAssignedTo() == null)
	    		setAssignedTo(getSubProject().getProject().getOwner());
	    	else
	    		setAssignedTo(source.getAssignedTo());
	    	setTitle(source.getTitle());
	    	setDescription(source.getDescription());
	    	setDueOn(source.getDueOn());
	    	setEstimatedTime(source.getEstimatedTime());
	    	setFixfor(source.getFixfor());
	    	setPriority(source.getPriority());
	    	setReopenedOn(source.getReopenedOn());
	    	setResolution(source.getResolution());
	    	setCreatedOn(source.getCreatedOn());

            // Both branches amount to copying the source flag: true stays true and false becomes
            // false.
            if (source.isHideFromClient()) {
                setHideFromClient(source.isHideFromClient());
            } else {
                setHideFromClient(false);
            }
	    	// The creator fallback, like the assignee fallback, runs before the subproject is
	    	// updated and needs a non-null current subproject.
	    	if(source.getCreatedBy() != null)
	    		setCreatedBy(source.getCreatedBy());
	    	else
	    		setCreatedBy(getSubProject().getProject().getOwner());
	    	// A null source subproject keeps the existing one, so the non-null column stays
	    	// filled.
	    	if (source.getSubProject() != null) {
                setSubProject(source.getSubProject());
            }
		    setType(source.getType());
		    if(source.getResolution() != null && (source.getResolvedBy() != null || source.getResolvedOn() != null)) {
		    	setResolvedBy(source.getResolvedBy());
		    	setResolvedOn(source.getResolvedOn());
		    }
		    // This checks the resolution already copied from the source. With no resolution,
		    // closed and closedOn keep their old values. With a resolution but an open source,
		    // closed becomes false while closedOn keeps its old date.
		    if (this.getResolution() != null) {
				if (source.isClosed()) {
					setClosed(source.isClosed());
					setClosedOn(source.getClosedOn());
				} else {
					setClosed(false);
				}
			}
		    //updatedOn, attachments, comments, timelogs and tags are not merged here
    }
}
