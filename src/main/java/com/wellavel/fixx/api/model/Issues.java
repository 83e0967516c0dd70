/*
 * Wraps issues as the root element issues, with one issue element per entry. JAXB binds the
 * annotated field directly because the access type is NONE.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Issue;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "issues")
@XmlType(name = "",
    propOrder = {"issues"})
public class Issues {

  @XmlElement(required = true,
  name="issue")
  protected List<Issue> issues;

  public Issues() {
  }


  public List<Issue> getIssues() {
    if (issues == null) {
      // A missing list reads as a new empty list that the object does not store.
      return new ArrayList<Issue>();
    }
    return issues;
  }


  public void setIssues(List<Issue> issues) {
    this.issues = issues;
  }
}
