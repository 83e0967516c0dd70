/*
 * Lets a list of tags be marshalled or unmarshalled as the root element tags, one tag element per
 * entry.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.Tag;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "tags")
@XmlType(name = "",
    propOrder = {"tags"})
public class Tags {

  // Each list entry is written as a tag element.
  @XmlElement(required = true,
  name="tag")
  protected List<Tag> tags;


  public List<Tag> getTags() {
    if (tags == null) {
      return new ArrayList<Tag>();
    }
    return tags;
  }

  public void setTags(List<Tag> tags) {
    this.tags = tags;
  }

  @Override
  public String toString() {
    // A set list is rendered through its own toString inside braces; a null list gives the fixed
    // empty text instead.
    return (tags!=null) ? "{\"tags\": " + tags.toString() + "}" : "{tags:[]}";
  }

}
