/*
 * XML root element users wrapping a list of users, one user element each; XmlAccessType.NONE keeps
 * JAXB to the annotated field.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.User;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "users")
@XmlType(name = "",
    propOrder = {"users"})
public class Users {

  // Each list entry is written as a user element.
  @XmlElement(required = true,
  name="user")
  protected List<User> users;


  public List<User> getUsers() {
    // With no list set, hands back a new empty one without storing it, so callers never get null
    // but their additions are not kept.
    if (users == null) {
      return new ArrayList<User>();
    }
    return users;
  }

  public void setUsers(List<User> users) {
    this.users = users;
  }

  @Override
  public String toString() {
    return (users!=null) ? "{\"users\": " + users.toString() + "}" : "{users:[]}";
  }

}
