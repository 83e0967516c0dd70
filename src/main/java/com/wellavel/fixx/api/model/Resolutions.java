/*
 * Wraps resolutions as the root element resolutions, writing each entry as a resolution element.
 * JAXB reads and writes the annotated field because the access type is NONE.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Resolution;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "resolutions")
@XmlType(name = "",
    propOrder = {"resolutions"})
public class Resolutions {

  @XmlElement(required = true,
    name="resolution")
  protected List<Resolution> resolutions;

  public Resolutions() {
  }


  public List<Resolution> getResolutions() {
    // With no list set, callers get a fresh empty list that is never stored back.
    if (resolutions == null) {

      return new ArrayList<Resolution>();
    }
    return resolutions;
  }


  public void setResolutions(List<Resolution> resolutions) {
    this.resolutions = resolutions;
  }
}
