/*
 * Exposes projects and their resolutions, issue types, areas, versions, users, clients and issues
 * over REST. Read handlers load the project by id and gate access with the inherited
 * hasProjectPermission. They answer 401 on refusal and 404 when no project exists, and wrap
 * collections in API holder types. Only administrators may update a project, and the update merges
 * the request into the stored entity. Handlers are synchronized on the single shared instance.
 */
package com.wellavel.fixx.api.resources;

import com.wellavel.fixx.api.model.IssueTypes;
import com.wellavel.fixx.api.model.Issues;
import com.wellavel.fixx.api.model.Projects;
import com.wellavel.fixx.api.model.Resolutions;
import com.wellavel.fixx.api.model.Subprojects;
import com.wellavel.fixx.api.model.Users;
import com.wellavel.fixx.api.model.Versions;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.model.comparator.ReleaseVersionComparator;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.service.VersionService;
import com.sun.jersey.spi.resource.Singleton;

import java.util.Collections;
import java.util.List;

import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Singleton
@Path("/projects")
@Component
@Scope("singleton")
public class ProjectsResource extends BaseResource
{
	@Autowired
	private ProjectService projectService;

	@Autowired
	private IssueService issueService;

	@Autowired
	private UserService userService;

	@Autowired
	private VersionService versionService;

	@GET
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjects()
	{
		Projects myProjects = new Projects();
		// The current user, which is null when nobody is logged in, is handed to the service, and
		// the service chooses which projects are returned. This handler never answers 401.
		myProjects.setProjects(projectService.getPermissionedAllProjects(getCurrentUser()));

		return Response.ok(myProjects).build();
	}

	@GET
	@Path("{id}")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProject(@PathParam("id") String id)
	{		
		Project project = projectService.getProjectById(id);

		// hasProjectPermission grants access to administrators, to clients listed on the project,
		// and to listed users of a restricted project. It also grants access to anyone, including
		// anonymous callers, when the project is unrestricted.
		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		// For an administrator the check returns true without touching the project, so a missing
		// project then reaches this 404 branch.
		if (project != null)
		{
			return Response.ok(project).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@PUT
	@Path("{id}")
	@Produces({"application/json", "application/xml"})
	public synchronized Response putProject(@PathParam("id") String id, Project project)
	{
		// Only administrators may change a project; every other caller gets 401, and the id is
		// looked up only after that check.
		if (!getCurrentUser().isAdministrator())
		{
			return Response.status(Status.UNAUTHORIZED).build();
		}

		Project original = projectService.getProjectById(id);
		if (original != null)
		{
			// The request body is merged into the stored project, which is then saved and
			// returned. The body itself is never persisted directly.
			original.merge(project);
			projectService.saveProject(original);
			return Response.ok(original).build();
		}

		// An unknown id falls through to 404.
		return Response.status(Status.NOT_FOUND).build();
	}

	@GET
	@Path("{id}/resolutions")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectResolutions(@PathParam("id") String id)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			Resolutions resolutions = new Resolutions();
			resolutions.setResolutions(project.getResolutions());
			return Response.ok(resolutions).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/issue-types")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectIssueTypes(@PathParam("id") String id)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			IssueTypes issueTypes = new IssueTypes();
			issueTypes.setTypes(project.getIssueTypes());
			return Response.ok(issueTypes).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/areas")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectAreas(@PathParam("id") String id)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			Subprojects subprojects = new Subprojects();
			// Areas are the project's subprojects, returned in the Subprojects holder.
			subprojects.setAreas(project.getSubprojects());
			return Response.ok(subprojects).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/versions")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectVersions(@PathParam("id") String id, @DefaultValue("") @QueryParam("type") String type)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			Versions versions = new Versions();			
			List<Version> list;

			// type defaults to an empty string, so a missing parameter never reaches
			// equalsIgnoreCase as null. "fixfor" in any letter case, such as "FixFor", asks
			// VersionService for the project's versions with false as the second argument. Any
			// other value uses the project's own version list.
			if (type.equalsIgnoreCase("fixfor"))
			{
				list = versionService.getVersions(project.getId(), false);
				
			}
			else
			{
				list = project.getVersions();
			}
			
			// Sorting happens in place on whichever list was chosen, using
			// ReleaseVersionComparator.
			Collections.sort(list, new ReleaseVersionComparator());
			versions.setVersions(list);
			
			return Response.ok(versions).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/users")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectUsers(@PathParam("id") String id)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			Users users = new Users();
			// Members are fetched from UserService using the raw path id string, not from the
			// loaded project.
			users.setUsers(userService.getUsersBelongingToProject(id));
			return Response.ok(users).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/clients")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectClients(@PathParam("id") String id)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			Users users = new Users();
			// Clients are read from the loaded project's own client list.
			users.setUsers(project.getClients());
			return Response.ok(users).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}

	@GET
	@Path("{id}/issues")
	@Produces({"application/json", "application/xml"})
	public synchronized Response getProjectIssues(@PathParam("id") String id)
	{
		Project project = projectService.getProjectById(id);

		if (!hasProjectPermission(project, getCurrentUser()))
		{
			return Response.status(Status.UNAUTHORIZED).build();			
		}

		if (project != null)
		{
			Issues issues = new Issues();
			// Issues are fetched through IssueService for the loaded project.
			issues.setIssues(issueService.getIssuesForProject(project));
			return Response.ok(issues).build();
		}
		else
		{
			return Response.status(Status.NOT_FOUND).build();
		}
	}
}
