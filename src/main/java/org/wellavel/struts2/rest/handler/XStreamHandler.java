/*
 * Converts objects to and from XML for the Struts 2 REST plugin using XStream. Each call gets a
 * fresh instance from createXStream, which registers the model classes' annotation aliases,
 * switches to id-based references and permits the model package. Writing and reading therefore
 * share one configuration.
 */
package org.wellavel.struts2.rest.handler;

import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.Version;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.Annotations;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.prefs.Preferences;

import org.apache.struts2.rest.handler.ContentTypeHandler;

public class XStreamHandler implements ContentTypeHandler {

   public String fromObject(Object obj, String resultCode, Writer out) throws IOException {
      // Nothing is written for a null object, and null is returned in every case.
      if(obj!=null) {
         createXStream().toXML(obj, out);
      }
      return null;
   }

   protected XStream createXStream() {
      final XStream xstream = new XStream(new DomDriver());
      Annotations.configureAliases(xstream, Attachment.class);
      Annotations.configureAliases(xstream, Comment.class);
      Annotations.configureAliases(xstream, IssueFilter.class);
      Annotations.configureAliases(xstream, Issue.class);
      Annotations.configureAliases(xstream, IssueType.class);
      Annotations.configureAliases(xstream, Preferences.class);
      Annotations.configureAliases(xstream, Priority.class);
      Annotations.configureAliases(xstream, Project.class);
      Annotations.configureAliases(xstream, Resolution.class);
      Annotations.configureAliases(xstream, SubProject.class);
      Annotations.configureAliases(xstream, Tag.class);
      Annotations.configureAliases(xstream, Version.class);
      // With ID references, an object reached twice is written once and later occurrences point to
      // it by id. Shared or cyclic object graphs are therefore not duplicated.
      xstream.setMode(XStream.ID_REFERENCES);
      // a request body may build the model types besides XStream's own allowed basic types
      xstream.allowTypesByWildcard(new String[] {"com.wellavel.fixx.model.**"});
      return xstream;
   }

   public String getContentType() {
      return "application/xml";
   }

   public String getExtension() {
     return "xml";
   }

   public void toObject(Reader in, Object target) throws IOException {
      // Fills the supplied target object instead of creating a new root, using the same aliases as
      // fromObject.
      createXStream().fromXML(in, target);
   }
}
