/*
 * Implements the Struts 2 REST ContentTypeHandler contract. Every method here returns null, and
 * toObject leaves the target untouched.
 */
package org.wellavel.struts2.rest.handler;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.apache.struts2.rest.handler.ContentTypeHandler;

public class JYamlHandler implements ContentTypeHandler {

   public String fromObject(Object obj, String resultCode, Writer out) throws IOException {
      return null;
   }

   public String getContentType() {
      return null;
   }

   public String getExtension() {
      return null;
   }

   public void toObject(Reader in, Object target) throws IOException {
   }
}
