package org.wellavel.struts2.rest.handler;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.apache.struts2.rest.handler.ContentTypeHandler;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.xc.JaxbAnnotationIntrospector;

/**
 * JSON for the REST pages (registered for "json" in struts.xml), shaped by the models' JAXB
 * annotations as the /api web service is. The plugin's own json-lib handler follows every getter,
 * so the two-way relations of the entities (issue type - project - issue types ...) end in its
 * "cycle in the hierarchy" error.
 */
public class JaxbJsonHandler implements ContentTypeHandler {

   private final ObjectMapper mapper = new ObjectMapper().setAnnotationIntrospector(new JaxbAnnotationIntrospector());

   public String fromObject(Object obj, String resultCode, Writer out) throws IOException {
      if (obj != null) {
         mapper.writeValue(out, obj);
      }
      return null;
   }

   public void toObject(Reader in, Object target) throws IOException {
      mapper.readerForUpdating(target).readValue(in);
   }

   public String getContentType() {
      return "application/json";
   }

   public String getExtension() {
      return "json";
   }
}
