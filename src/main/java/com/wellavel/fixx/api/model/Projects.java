/*
 * JAXB root element projects holding a list of projects, each written as one project element;
 * XmlAccessType.NONE keeps binding to the annotated field alone.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Project;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "projects")
@XmlType(name = "",
    propOrder = {"projects"})
public class Projects {

  // Each list entry is written as a project element.
  @XmlElement(required = true,
  name="project")
  protected List<Project> projects;


  public List<Project> getProjects() {
    // Null means never set; the empty list returned then is a new one on each call and is not
    // stored, so additions to it are lost.
    if (projects == null) {
      return new ArrayList<Project>();
    }
    return projects;
  }

  public void setProjects(List<Project> projects) {
    this.projects = projects;
  }

  @Override
  public String toString() {
    return (projects!=null) ? "{\"projects\": " + projects.toString() + "}" : "{projects:[]}";
  }

}
