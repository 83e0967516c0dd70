/*
 * Carries a list of comments as the XML root element comments; because the access type is NONE,
 * only the annotated field is bound.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Comment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "comments")
@XmlType(name = "",
    propOrder = {"comments"})
public class Comments {

  // Each list entry is written as a comment element.
  @XmlElement(required = true,
  name="comment")
  protected List<Comment> comments;


  public List<Comment> getComments() {
    // When none was set, returns a new empty list that is not kept in the field, so items must be
    // stored through setComments.
    if (comments == null) {
      return new ArrayList<Comment>();
    }
    return comments;
  }

  public void setComments(List<Comment> comments) {
    this.comments = comments;
  }

  @Override
  public String toString() {
    return (comments!=null) ? "{\"comments\": " + comments.toString() + "}" : "{comments:[]}";
  }

}
