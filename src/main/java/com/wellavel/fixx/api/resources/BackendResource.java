/*
 * Serves a JSON tag-suggestion endpoint for the front end. The "tag" query value goes to the tag
 * manager's label search, and the matches come back wrapped in a Tags object with status 200.
 */
package com.wellavel.fixx.api.resources;

import com.wellavel.fixx.api.model.Tags;
import com.wellavel.fixx.managers.TagManager;
import com.sun.jersey.spi.resource.Singleton;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Class to handle requests from the front end that aren't a part of the official api
 */
@Singleton
@Path("/backend")
@Component
@Scope("singleton")
public class BackendResource extends BaseResource
{
	@Autowired
	private TagManager tagManager;

	@GET
	@Path("/tag-suggestion")
	@Produces(MediaType.APPLICATION_JSON)
	public synchronized Response getTags(@QueryParam("tag") String tag)
	{
		Tags tags = new Tags();
		// Whatever list the label search returns is passed through unfiltered, including an empty
		// one.
		tags.setTags(tagManager.findByTagLabel(tag));
		return Response.ok(tags).build();
	}
}
