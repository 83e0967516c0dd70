/*
 * Wraps priorities as the root element priorities, with one priority element per entry. JAXB binds
 * the annotated field, not the accessors, since the access type is NONE.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Priority;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "priorities")
@XmlType(name = "",
    propOrder = {"priorities"})
public class Priorities {

  @XmlElement(required = true,
  name="priority")
  protected List<Priority> priorities;


  public List<Priority> getPriorities() {
    // An unset list returns a new empty list each time, so anything added to the result is
    // dropped.
    if (priorities == null) {
      return new ArrayList<Priority>();
    }
    return priorities;
  }

  public void setPriorities(List<Priority> priorities) {
    this.priorities = priorities;
  }
  @Override
  public String toString() {
    // A null list prints as an empty priorities array instead of throwing.
    return (priorities!=null) ? "{\"priorities\": " + priorities.toString() + "}" : "{priorities:[]}";
  }

}
