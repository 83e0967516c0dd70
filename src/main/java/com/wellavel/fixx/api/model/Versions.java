/*
 * Binds the root element versions, with one version element per entry, through the annotated field
 * since the access type is NONE.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Version;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a collection of versions
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "versions")
@XmlType(name = "",
    propOrder = {"versions"})
public class Versions {

  // In JAXB, required marks the element in generated schemas; on its own it does not reject input
  // that lacks it.
  @XmlElement(required = true,
  name="version")
  protected List<Version> versions;


  public List<Version> getVersions() {
    // An unset list yields a new empty list that is not stored.
    if (versions == null) {
      return new ArrayList<Version>();
    }
    return versions;
  }

  public void setVersions(List<Version> versions) {
    this.versions = versions;
  }
}
