/*
 * Wraps issue types as the root element issueTypes, writing each entry as an issueType element.
 * With access type NONE, JAXB binds the annotated field, not the getter or setter.
 */
package com.wellavel.fixx.api.model;

import com.wellavel.fixx.model.IssueType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "issueTypes")
@XmlType(name = "",
    propOrder = {"types"})
public class IssueTypes {

  @XmlElement(required = true,
  name="issueType")
  protected List<IssueType> types;


  public List<IssueType> getTypes() {
    if (types == null) {
      // An unset list yields a fresh empty list on each call, so additions to it are lost.
      return new ArrayList<IssueType>();
    }
    return types;
  }

  public void setTypes(List<IssueType> types) {
    this.types = types;
  }

  @Override
  public String toString() {
    return (types!=null) ? "{\"issueTypes\": " + types.toString() + "}" : "{issueTypes:[]}";
  }

}
