package com.wellavel.fixx.api.model;

import com.sun.jersey.api.json.JSONJAXBContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;

/**
 * Supplies the shared JSON context, but only for the wrapper classes listed in types.
 */
@Provider
public class JsonContextResolver implements ContextResolver<JAXBContext> {
  private JAXBContext context;
  /**
   * A wrapper missing from this array receives no context from this resolver.
   */
  private Class[] types = {Attachments.class, ChangeLogs.class,Comments.class,
      Issues.class, IssueTypes.class, Priorities.class,
      Projects.class, Resolutions.class,
      Subprojects.class, Tags.class, TimeLogs.class, Users.class, Versions.class};

  @SuppressWarnings("unchecked")
  public JsonContextResolver() throws Exception {
    Map props = new HashMap();
    props.put("com.sun.jersey.impl.json.notation", JSONJAXBContext.JSONNotation.MAPPED);
    // Root unwrapping drops the outer element name from the JSON.
    props.put("com.sun.jersey.impl.json.root.unwrapping", Boolean.TRUE);

    // These element names are always written as JSON arrays, even with one entry, so clients never
    // receive a bare object. "priority" stays out: it also names an issue's priority, and the
    // priorities list never has fewer than the five of the setup data.
    props.put("com.sun.jersey.impl.json.arrays", new HashSet(types.length) {
      {
        add("attachment");
        add("changelog");
        add("comment");
        add("issue");
        add("issueType");
        add("project");
        add("resolution");
        add("area");
        add("tag");
        add("timelog");
        add("user");
        add("version");
      }
    });
    this.context = new JSONJAXBContext(types, props);
  }

  @SuppressWarnings("unchecked")
  public JAXBContext getContext(Class<?> objectType) {
    for (Class x: types) {
      if (x.equals(objectType)) {
        return context;
      }
    }
    // Null lets the runtime fall back to its default context.
    return null;
  }
}
