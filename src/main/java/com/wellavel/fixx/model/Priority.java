/*
 * Maps a priority to the "priority" table and to XML, where it can be a root element on its own.
 * Identity for equals and hashCode comes from weight, name and description, never from the id, so
 * an unsaved priority can equal a stored one with the same values.
 */
package com.wellavel.fixx.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An issue priority, shared by all projects. A higher weight is more urgent; the lowest weight is
 * the default for new issues, and the importers expect weights 1 to 5.
 */
@Entity
@Table(name = "priority")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "priority")
@XmlType(name = "priority", propOrder = {"xmlId", "name", "description", "weight"})
public class Priority extends BaseObject {

    private static final long serialVersionUID = -6443587221465434546L;

    private Long id;
    @XmlElement
    private String name;
    @XmlElement
    private String description;
    // A primitive, so a missing weight element in XML leaves it 0 instead of null.
    @XmlElement
    private int weight;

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

    // nullable = false matches the primitive type: there is no null to store.
    @Column(name = "weight", nullable = false)
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Priority)) return false;
        Priority other = (Priority) o;
        // The cheap primitive comparison runs first, so priorities of different weight are
        // rejected before any string is compared.
        if (weight != other.getWeight()) return false;
        if (name != null ? !name.equals(other.getName()) : other.getName() != null) return false;
        return description != null ? description.equals(other.getDescription()) : other.getDescription() == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // The weight is added unchanged: name "High", no description and weight 4 give 31 * 31 *
        // "High".hashCode() + 4, with int overflow wrapping.
        result = 31 * result + weight;
        return result;
    }

    @Override
    public String toString() {
        return name;
    }
}
