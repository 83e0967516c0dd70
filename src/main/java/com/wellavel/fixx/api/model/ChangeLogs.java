/*
 * Wraps a list of change log entries as the root element changelogs, writing each entry as a
 * changelog element. Because the access type is NONE, JAXB binds the annotated field directly and
 * ignores the accessors.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.ChangeLog;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "changelogs")
@XmlType(name = "",
    propOrder = {"changelogs"})
public class ChangeLogs {

  @XmlElement(required = true,
  name="changelog")
  protected List<ChangeLog> changelogs;


  public List<ChangeLog> getChangelogs() {
    // When the list is unset, a new empty list is returned each time, so items added to it are not
    // kept.
    if (changelogs == null) {
      return new ArrayList<ChangeLog>();
    }
    return changelogs;
  }

  public void setChangeLogs(List<ChangeLog> changelogs) {
    this.changelogs = changelogs;
  }

  @Override
  public String toString() {
    // A null list prints as an empty changelogs array rather than throwing.
    return (changelogs!=null) ? "{\"changelogs\": " + changelogs.toString() + "}" : "{changelogs:[]}";
  }

}
