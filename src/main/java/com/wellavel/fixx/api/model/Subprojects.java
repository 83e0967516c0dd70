/*
 * Wraps sub-projects as the root element areas, writing each entry as an area element, so the XML
 * names differ from the Java type. JAXB binds the annotated field directly.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.SubProject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "areas")
@XmlType(name = "",
    propOrder = {"areas"})
public class Subprojects {

  @XmlElement(required = true,
  name="area")
  protected List<SubProject> areas;


  public List<SubProject> getAreas() {
    // An unset list reads as a new empty list that the object does not keep.
    if (areas == null) {
      return new ArrayList<SubProject>();
    }
    return areas;
  }

  public void setAreas(List<SubProject> areas) {
    this.areas = areas;
  }

}
