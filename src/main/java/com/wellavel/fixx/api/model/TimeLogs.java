/*
 * Wraps time log entries as the root element timelogs, with one timelog element per entry. JAXB
 * binds the annotated field because the access type is NONE.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.TimeLog;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "timelogs")
@XmlType(name = "",
    propOrder = {"timelogs"})
public class TimeLogs {

  @XmlElement(required = true,
  name="timelog")
  protected List<TimeLog> timelogs;


  public List<TimeLog> getTimelogs() {
    // An unset list yields a fresh empty list on each call, so additions to it are not retained.
    if (timelogs == null) {
      return new ArrayList<TimeLog>();
    }
    return timelogs;
  }

  public void setTimelogs(List<TimeLog> timelogs) {
    this.timelogs = timelogs;
  }

  @Override
  public String toString() {
    // A null list prints as an empty timelogs array.
    return (timelogs!=null) ? "{\"timelogs\": " + timelogs.toString() + "}" : "{timelogs:[]}";
  }

}
