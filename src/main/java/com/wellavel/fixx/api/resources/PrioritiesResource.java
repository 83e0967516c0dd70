/*
 * Publishes the priority list, ordered by weight, and single priorities by id, as XML or JSON.
 * Neither endpoint checks who the caller is.
 */
package com.wellavel.fixx.api.resources;

import com.wellavel.fixx.api.model.Priorities;
import com.wellavel.fixx.service.PriorityService;
import com.sun.jersey.spi.resource.Singleton;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Singleton
@Path("/priorities")
@Component
@Scope("singleton")
public class PrioritiesResource extends BaseResource
{
	@Autowired
	private PriorityService priorityService;


	@GET
	@Produces({"application/xml", "application/json"})	
	public synchronized Response getPriorities()
	{
		Priorities priorities = new Priorities();
		// The ordering comes from PriorityService; this handler only wraps the list.
		priorities.setPriorities(priorityService.getInOrderOfWeight());
		return Response.ok(priorities).build();
	}

	@GET
	@Path("{id}")
	@Produces({"application/xml", "application/json"})
	public synchronized Response getPriority(@PathParam("id") String id)
	{
		// The service result is returned with status 200 as it is, and the id string is passed
		// through without parsing.
		return Response.ok(priorityService.getPriorityById(id)).build();
	}	
}
