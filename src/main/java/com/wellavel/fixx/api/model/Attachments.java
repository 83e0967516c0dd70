/*
 * Wraps a list of attachments in the XML root element attachments so a whole list travels as one
 * document; with XmlAccessType.NONE only the annotated field is bound.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Attachment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "attachments")
@XmlType(name = "",
    propOrder = {"attachments"})
public class Attachments {

  // Each list entry is written as an attachment element.
  @XmlElement(required = true,
  name="attachment")
  protected List<Attachment> attachments;


  public List<Attachment> getAttachments() {
    // An unset list yields a fresh empty list that is not stored, so adding to it changes nothing;
    // use setAttachments.
    if (attachments == null) {
      return new ArrayList<Attachment>();
    }
    return attachments;
  }

  public void setAttachments(List<Attachment> attachments) {
    this.attachments = attachments;
  }

  @Override
  public String toString() {
    return (attachments!=null) ? "{\"attachments\": " + attachments.toString() + "}" : "{attachments:[]}";
  }

}
