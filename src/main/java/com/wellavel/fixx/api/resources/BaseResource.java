package com.wellavel.fixx.api.resources;

import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.sun.jersey.spi.resource.Singleton;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Base class for resources that need some authentication
 */

@Component
@Singleton
@Scope(value = "Singleton")
public class BaseResource
{
	@Autowired
	private UserManager userManager;

	@Context
	SecurityContext sc;

	protected User getCurrentUser()
	{
		try
		{
			return userManager.getUserByUsername(sc.getUserPrincipal().getName());
		}
		catch (NullPointerException n)
		{
			return null;
		}
	}

	protected boolean isNotNormalUser()
	{
		return getCurrentUser() != null &&
					 (getCurrentUser().isPublicUser() ||
					   getCurrentUser().isClient());
	}

	/* 
	 * Method checks that the current user:
	 * - if not logged in, return false
	 * - if admin, return true
	 * - if the issue's project is restricted and the user is neither a client
	 *   nor on the user list, return false
	 * - if the user is a client and is not on the client list, or the issue
	 *   is hidden from clients, return false
	 * 
	 * Otherwise return true
	 */
	protected boolean canPerformGenericIssueAction(Issue issue)
	{
		if (getCurrentUser() == null )
		{
			return false;
		}

		if ((getCurrentUser() != null && getCurrentUser().isAdministrator()))
		{
			return true;
		}

		if (
			    (issue.getSubProject().getProject().isRestricted() && 
			    	!getCurrentUser().isClient() &&
			    	!issue.getSubProject().getProject().getUsers().contains(getCurrentUser()) 
			    ))
		{
			return false;
		}

		if ((getCurrentUser() != null && getCurrentUser().isClient()) && 
		    (
			     (!issue.getSubProject().getProject().getClients().contains(getCurrentUser()) ||
			     	issue.isHideFromClient()  ))
			  )
		{
			return false;
		}

		return true;
	}

	protected boolean hasProjectPermission(Project project, User user)
	{
		if (user != null)
		{
			if (user.isAdministrator())
			{
				return true;
			}
			else if (user.isClient() && project.getClients().contains(user))
			{
				return true;
			}
			else if (project.isRestricted() && project.getUsers().contains(user))
			{
				return true;
			}
			else if (!project.isRestricted())
			{
				return true;
			}
		}
		else if (!project.isRestricted())
		{
			return true;
		}

		return false;		
	}

	public boolean canPerformAdministrationAction()
	{
		return getCurrentUser() != null && getCurrentUser().isAdministrator();
	}
}
