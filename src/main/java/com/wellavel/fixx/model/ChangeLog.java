/*
 * Maps one audit-trail row to the changelog table through JPA and to XML through JAXB. Column
 * mappings sit on the getters, because the @Id on getId puts JPA in property access, while the XML
 * annotations sit on the fields; with XmlAccessType.NONE only annotated members are marshalled.
 * getXmlId and setXmlId turn the numeric id into the string XML ID. equals and hashCode compare
 * the recorded content and ignore the id.
 */
package com.wellavel.fixx.model;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import javax.xml.bind.annotation.XmlType;

import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.AuditableObject;

/**
 * One entry of the audit trail. object_type and object_reference point at the changed object (an
 * issue id when the type is ISSUE); this is no foreign key. The event is stored by name, because
 * HQL compares it with 'TIME_CREATED', while object_type is stored by ordinal, because HQL compares
 * it with AuditableObject.X.ordinal(). staticUserName keeps the author's name at the time.
 */
@Entity
@Table(name = "changelog")
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "changelog", propOrder = {"xmlId", "event", "comment", "created", "user"})
public class ChangeLog extends BaseObject {

    private static final long serialVersionUID = 1849260734718346315L;

    // Has no XML annotation of its own; it reaches XML only as the "id" element written by
    // getXmlId.
    private Long id;
    @XmlElement(name = "createdAt")
    private Date created;
    /** Description of the change; may list several changes, one per line. */
    @XmlElement
    private String comment;
    @XmlElement
    private AuditableEvent event;
    // object_type, object_reference and staticUserName carry no XML annotation, so with NONE
    // access they are left out of the XML.
    private AuditableObject object_type;
    private Long object_reference;
    private String staticUserName;
    // Written as the user's XML ID string rather than a nested element, so unmarshalling can only
    // resolve it if that user appears elsewhere in the same document.
    @XmlElement(name = "createdBy")
    @XmlIDREF
    private User user;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(name = "created")
    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    @Lob
    @Column(name = "comment")
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Enumerated(EnumType.STRING)
    @Column(name = "event", length = 50)
    public AuditableEvent getEvent() {
        return event;
    }

    public void setEvent(AuditableEvent event) {
        this.event = event;
    }

    // Stored as the constant's position, so reordering or inserting AuditableObject constants
    // changes the meaning of rows already stored.
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "object_type")
    public AuditableObject getObject_type() {
        return object_type;
    }

    public void setObject_type(AuditableObject object_type) {
        this.object_type = object_type;
    }

    @Column(name = "object_reference")
    public Long getObject_reference() {
        return object_reference;
    }

    public void setObject_reference(Long object_reference) {
        this.object_reference = object_reference;
    }

    @Column(name = "staticUserName")
    public String getStaticUserName() {
        return staticUserName;
    }

    public void setStaticUserName(String staticUserName) {
        this.staticUserName = staticUserName;
    }

    /** The user who made the change; null for system changes. */
    @ManyToOne
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    // Transient keeps this out of the table. XmlID needs a String, so for id 42 this returns "42";
    // a null id returns null and no id element is written.
    @XmlID
    @Transient
    @XmlElement(name = "id")
    public String getXmlId() {
        if (id != null) {
            return id.toString();
        }
        return null;
    }

    // A null or empty string leaves the id unchanged; a non-numeric string makes Long.valueOf
    // throw NumberFormatException.
    public void setXmlId(String id) {
        if (id != null && id.length() > 0) {
            this.id = Long.valueOf(id);
        }
    }

    // Every persisted field except id takes part, so two unsaved entries with the same content are
    // equal. Enums are compared by identity, and dates by getTime so that only the millisecond
    // instant matters, not the Date class.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChangeLog)) return false;
        ChangeLog other = (ChangeLog) o;
        if (event != other.getEvent()) return false;
        if (object_type != other.getObject_type()) return false;
        if (object_reference != null ? !object_reference.equals(other.getObject_reference()) : other.getObject_reference() != null)
            return false;
        Date otherCreated = other.getCreated();
        if (created != null ? otherCreated == null || created.getTime() != otherCreated.getTime() : otherCreated != null)
            return false;
        if (comment != null ? !comment.equals(other.getComment()) : other.getComment() != null) return false;
        if (staticUserName != null ? !staticUserName.equals(other.getStaticUserName()) : other.getStaticUserName() != null)
            return false;
        return user != null ? user.equals(other.getUser()) : other.getUser() == null;
    }

    @Override
    public int hashCode() {
        // Hashes the event's name rather than the enum itself, because an enum's own hashCode is
        // identity-based and can change between runs, while the name's string hash does not.
        int result = event != null ? event.name().hashCode() : 0;
        result = 31 * result + (object_type != null ? object_type.ordinal() : 0);
        result = 31 * result + (object_reference != null ? object_reference.hashCode() : 0);
        // Folds the 64-bit millisecond value into an int the way Long.hashCode does: 0x100000002
        // gives 1 ^ 2 = 3.
        result = 31 * result + (created != null ? (int) (created.getTime() ^ (created.getTime() >>> 32)) : 0);
        result = 31 * result + (comment != null ? comment.hashCode() : 0);
        result = 31 * result + (staticUserName != null ? staticUserName.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A null field prints as "null", so an entry with only an event set reads like
        // "TIME_CREATED null#null: null".
        return event + " " + object_type + "#" + object_reference + ": " + comment;
    }
}
