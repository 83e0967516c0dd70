/*
 * Builds an IssueFilter from the current request before the action runs, then hands it to the
 * action and continues the Struts2 interceptor chain. Parameters prefixed with "q" supply
 * criteria: comma-separated id lists are resolved to entities through IssueService, date strings
 * are parsed, and status and title are copied. Encoded displaytag parameters for the "issueList"
 * table supply sort, page and export settings. When the request sets no criteria, the filter kept
 * in the HTTP session is reused, and "qFilterRemove" clears it. The resulting filter is saved back
 * to the session and passed to actions implementing FilterDriven.
 */
package com.wellavel.fixx.webapp.interceptor;

import com.wellavel.fixx.model.FilterDriven;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;
import com.wellavel.fixx.service.IssueService;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;
import com.opensymphony.xwork2.util.logging.Logger;
import com.opensymphony.xwork2.util.logging.LoggerFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.syvetra.util.DateUtil;
import org.syvetra.webapp.action.BaseAction;
import org.displaytag.util.ParamEncoder;

/**
 * Intercepts a request and creates/builds an IssueFilter object
 * based on the passed parameters.  This allows different entry points
 * to set up filters that can be used by the same action 
 */
public class IssueFilterInterceptor implements Interceptor
{
	/**
	 * Used only to report an unparsable page number and to trace export requests.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(IssueFilterInterceptor.class);

	/** IssueService used to look up the filter entities */
    private IssueService issueService; 

	/**
	 * Runs once per request. Any action that is not a BaseAction skips all filter handling and is
	 * invoked directly.
	 */
	public String intercept(ActionInvocation invocation) throws Exception
	{
		// Taken from Struts' per-request context, so the interceptor holds no request state of its
		// own between calls.
		HttpServletRequest request = ServletActionContext.getRequest();
		
		// Starts empty for every request. It may later be replaced by the session filter or by a
		// default one.
		IssueFilter issueFilter = new IssueFilter();
		
		
		
		if (invocation.getAction() instanceof BaseAction)
		{
			BaseAction action = (BaseAction)invocation.getAction();
			
			// NumberFormatException from the resolution ids and the failed enum lookup for qStatus
			// both extend IllegalArgumentException, so they land in the outer catch. Once that
			// catch is reached, later parameters, the session store, page size and createdBy are
			// all skipped.
			try
			{
			
				//We expect a ',' separated list to be present as the string parameter, so loop and extract all values
				//to produce an array of Id's - after converting back into entities look up, add to filter object
				
				if (request.getParameter("qAssignedTo") != null && request.getParameter("qAssignedTo").length() > 0)
				{
					// Example: "3,7,3" splits to ["3","7","3"]. The contains check drops the
					// repeat, leaving users 3 and 7 in that order, with duplicates judged by User
					// equality.
					String[] ids = request.getParameter("qAssignedTo").split(",");
							
					List<User> tmpAssignedTo = new ArrayList<User>();
					
					for (String id: ids)
					{
						User user = this.issueService.getUserById(id);
						
						if (!tmpAssignedTo.contains(user))
						{
							tmpAssignedTo.add(user);
						}
						
						// The same list instance is passed on every iteration, so after the loop
						// the filter holds the full deduplicated list.
						issueFilter.setAssignedTo(tmpAssignedTo);
					}
				}		
			
				if (request.getParameter("qWatcher") != null && request.getParameter("qWatcher").length() > 0)
				{
					// Same split, lookup and deduplication as qAssignedTo, but the result fills
					// the watcher criterion.
					String[] ids = request.getParameter("qWatcher").split(",");
							
					List<User> tmpWatcher = new ArrayList<User>();
					
					for (String id: ids)
					{
						User user = this.issueService.getUserById(id);
						
						if (!tmpWatcher.contains(user))
						{
							tmpWatcher.add(user);
						}
						
						issueFilter.setWatcher(tmpWatcher);
					}
				}		
			
				if (request.getParameter("qCreatedBy") != null && request.getParameter("qCreatedBy").length() > 0)
				{
					// The users from qCreatedBy go into the owner field. The filter's createdBy
					// field is filled separately, from the logged-in user, near the end.
					String[] ids = request.getParameter("qCreatedBy").split(",");
							
					List<User> tmpOwner = new ArrayList<User>();
					
					for (String id: ids)
					{
						User user = this.issueService.getUserById(id);
						
						if (!tmpOwner.contains(user))
						{
							tmpOwner.add(user);
						}
						
						issueFilter.setOwner(tmpOwner);
					}
				}		
			
				if (request.getParameter("qResolvedBy") != null && request.getParameter("qResolvedBy").length() > 0)
				{
					// Same pattern, filling the resolvedBy criterion.
					String[] ids = request.getParameter("qResolvedBy").split(",");
							
					List<User> tmpResolvedBy = new ArrayList<User>();
					
					for (String id: ids)
					{
						User user = this.issueService.getUserById(id);
						
						if (!tmpResolvedBy.contains(user))
						{
							tmpResolvedBy.add(user);
						}
						
						issueFilter.setResolvedBy(tmpResolvedBy);
					}
				}		
			
				if (request.getParameter("qCreatedOnLowerRange") != null && request.getParameter("qCreatedOnLowerRange").length() > 0)
				{
					try
					{
						// Each bound is parsed on its own, so a valid lower bound still applies
						// when the upper one fails to parse, and the reverse.
						issueFilter.setCreatedOnLowerRange(DateUtil.convertStringToDate(request.getParameter("qCreatedOnLowerRange")));
					}
					catch (ParseException p)
					{
						//invalid dates are ignored
					}
				}		
			
				if (request.getParameter("qCreatedOnUpperRange") != null && request.getParameter("qCreatedOnUpperRange").length() > 0)
				{
					try
					{
						issueFilter.setCreatedOnUpperRange(DateUtil.convertStringToDate(request.getParameter("qCreatedOnUpperRange")));
					}
					catch (ParseException p)
					{
						//invalid dates are ignored
					}
				}		
				
				if (request.getParameter("qDueOnLowerRange") != null && request.getParameter("qDueOnLowerRange").length() > 0)
				{
					try
					{
						issueFilter.setDueOnLowerRange(DateUtil.convertStringToDate(request.getParameter("qDueOnLowerRange")));
					}
					catch (ParseException p)
					{
						//invalid dates are ignored
					}
				}		
			
				if (request.getParameter("qDueOnUpperRange") != null && request.getParameter("qDueOnUpperRange").length() > 0)
				{
					try
					{
						issueFilter.setDueOnUpperRange(DateUtil.convertStringToDate(request.getParameter("qDueOnUpperRange")));
					}
					catch (ParseException p)
					{
						//invalid dates are ignored
					}
				}		
			
				if (request.getParameter("qResolvedOnLowerRange") != null && request.getParameter("qResolvedOnLowerRange").length() > 0)
				{
					try
					{
						issueFilter.setResolvedOnLowerRange(DateUtil.convertStringToDate(request.getParameter("qResolvedOnLowerRange")));
					}
					catch (ParseException p)
					{
						//invalid dates are ignored
					}
				}		
			
				if (request.getParameter("qResolvedOnUpperRange") != null && request.getParameter("qResolvedOnUpperRange").length() > 0)
				{
					try
					{
						issueFilter.setResolvedOnUpperRange(DateUtil.convertStringToDate(request.getParameter("qResolvedOnUpperRange")));
					}
					catch (ParseException p)
					{
						//invalid dates are ignored
					}
				}		
			
				// Project ids resolve through getProjectById and are deduplicated just like the
				// user lists.
				if (request.getParameter("qProject") != null && request.getParameter("qProject").length() > 0)
				{
					String[] ids = request.getParameter("qProject").split(",");
							
					List<Project> tmpProject = new ArrayList<Project>();
					
					for (String id: ids)
					{
						Project project = this.issueService.getProjectById(id);
						
						if (!tmpProject.contains(project))
						{
							tmpProject.add(project);
						}
						
						issueFilter.setProject(tmpProject);
					}
				}		
			
				// The parameter is named qArea, but its ids resolve to SubProject entities and set
				// the subProject criterion.
				if (request.getParameter("qArea") != null && request.getParameter("qArea").length() > 0)
				{
					String[] ids = request.getParameter("qArea").split(",");
							
					List<SubProject> tmpSubProject = new ArrayList<SubProject>();
					
					for (String id: ids)
					{
						SubProject subProject = this.issueService.getSubProjectById(id);
						
						if (!tmpSubProject.contains(subProject))
						{
							tmpSubProject.add(subProject);
						}
						
						issueFilter.setSubProject(tmpSubProject);
					}
				}		
			
				if (request.getParameter("qPriority") != null && request.getParameter("qPriority").length() > 0)
				{
					String[] ids = request.getParameter("qPriority").split(",");
							
					List<Priority> tmpPriority = new ArrayList<Priority>();
					
					for (String id: ids)
					{
						Priority priority = this.issueService.getPriorityById(id);
						
						if (!tmpPriority.contains(priority))
						{
							tmpPriority.add(priority);
						}
						
						issueFilter.setPriority(tmpPriority);
					}
				}		
			
				if (request.getParameter("qTag") != null && request.getParameter("qTag").length() > 0)
				{
					String[] ids = request.getParameter("qTag").split(",");
							
					List<Tag> tmpTag = new ArrayList<Tag>();
					
					for (String id: ids)
					{
						Tag tag = this.issueService.getTagById(id);
						
						if (!tmpTag.contains(tag))
						{
							tmpTag.add(tag);
						}
						
						issueFilter.setTag(tmpTag);
					}
				}		
			
				if (request.getParameter("qFixFor") != null && request.getParameter("qFixFor").length() > 0)
				{
					String[] ids = request.getParameter("qFixFor").split(",");
							
					List<Version> tmpFixFor = new ArrayList<Version>();
					
					for (String id: ids)
					{
						// "-1" is not looked up; it sets the fixforEmpty flag instead. Example:
						// "-1,5" gives fixforEmpty true and fixfor [version 5]. With only "-1",
						// setFixfor is never called.
						if (id.equals("-1"))
						{
							issueFilter.setFixforEmpty(true);
						}
						else
						{
							Version version = this.issueService.getVersionById(id);
							
							if (!tmpFixFor.contains(version))
							{
								tmpFixFor.add(version);
							}
							
							issueFilter.setFixfor(tmpFixFor);
						}
					}
				}		
			
				if (request.getParameter("qAffected") != null && request.getParameter("qAffected").length() > 0)
				{
					String[] ids = request.getParameter("qAffected").split(",");
							
					List<Version> tmpAffected = new ArrayList<Version>();
					
					for (String id: ids)
					{
						// Same "-1" rule as qFixFor, here setting affectedEmpty.
						if (id.equals("-1"))
						{
							issueFilter.setAffectedEmpty(true);
						}
						else
						{
							Version version = this.issueService.getVersionById(id);
							
							if (!tmpAffected.contains(version))
							{
								tmpAffected.add(version);
							}
							
							issueFilter.setAffected(tmpAffected);
						}
					}
				}		
			
				if (request.getParameter("qResolution") != null && request.getParameter("qResolution").length() > 0)
				{
					String[] ids = request.getParameter("qResolution").split(",");
							
					List<Resolution> tmpResolution = new ArrayList<Resolution>();
					
					for (String id: ids)
					{
						// Unlike the other lookups, the id is converted to Long first. A
						// non-numeric id therefore throws NumberFormatException and ends parsing
						// at the outer catch.
						Resolution resolution = this.issueService.getResolution(Long.valueOf(id));
						
						if (!tmpResolution.contains(resolution))
						{
							tmpResolution.add(resolution);
						}
						
						issueFilter.setResolution(tmpResolution);
					}
				}		
			
				if (request.getParameter("qStatus") != null && request.getParameter("qStatus").length() > 0)
				{
					// A single value rather than a list, and it must match an
					// IssueFilterStatusField constant name exactly; any other value throws.
					issueFilter.setStatus(IssueFilterStatusField.valueOf(request.getParameter("qStatus")));
				}		
			
				if (request.getParameter("qType") != null && request.getParameter("qType").length() > 0)
				{
					String[] ids = request.getParameter("qType").split(",");
							
					List<IssueType> tmpType = new ArrayList<IssueType>();
					
					for (String id: ids)
					{
						IssueType issueType = this.issueService.getIssueTypeById(id);
						
						if (!tmpType.contains(issueType))
						{
							tmpType.add(issueType);
						}
						
						issueFilter.setIssueType(tmpType);
					}
				}		
				
				if (request.getParameter("qTitle") != null && request.getParameter("qTitle").length() > 0)
				{
					// Copied verbatim, with no splitting or lookup.
					issueFilter.setTitle(request.getParameter("qTitle"));
				}		
			
				// ParamEncoder produces the table-specific parameter names that displaytag uses
				// for the "issueList" table. The sort, order, page and export values are read
				// under those names.
				String dtSortBy = new ParamEncoder("issueList").encodeParameterName("s");
				String dtSortOrder = new ParamEncoder("issueList").encodeParameterName("o");
				String dtPage = new ParamEncoder("issueList").encodeParameterName("p");
				String dtExport = new ParamEncoder("issueList").encodeParameterName("e");
								
				if (request.getParameter(dtSortBy) != null && request.getParameter(dtSortBy).length() > 0)
				{
					issueFilter.setSortBy(request.getParameter(dtSortBy));
				}		
			
				if (request.getParameter(dtSortOrder) != null && request.getParameter(dtSortOrder).length() > 0)
				{
					try
					{
						// The order is expected to be numeric; any non-numeric value falls back to
						// descending.
						issueFilter.setSortOrder(Integer.valueOf(request.getParameter(dtSortOrder)));
					}
					catch (NumberFormatException n)
					{
						//Fall back to the default sort order
						issueFilter.setSortOrder(IssueFilter.SORT_DESCENDING);
					}
				}		
			
				if (request.getParameter(dtPage) != null && request.getParameter(dtPage).length() > 0)
				{
					// set the starting page/offset of ResultsList
					try
					{
						// Displaytag page numbers start at 1, while the filter's current page
						// starts at 0. For example, page "3" becomes 2. An invalid number is
						// logged, and the page is left at the filter's default.
						issueFilter.setCurrentPage((Integer.parseInt(request.getParameter(dtPage))-1));
					}
					catch (NumberFormatException n)
					{
						LOG.error("Invalid page number : " + request.getParameter(dtPage));
					}
				}			
				
				// Fires only when nothing above made the filter non-empty and there is no "query"
				// parameter. The session value then replaces the freshly built filter and may be
				// null if none was stored.
				if (issueFilter.isEmpty() && request.getParameter("query") == null)
				{
					//Get the filter in the session		
					issueFilter = (IssueFilter)request.getSession().getAttribute("issueFilter");
				}
				
				// Checked after the session fallback, so removal overrides both the request
				// criteria and the stored filter. It also clears the session's "query" attribute.
				if (request.getParameter("qFilterRemove") != null && request.getParameter("qFilterRemove").length() > 0)
				{
					issueFilter = null;
					//Clear the filter in the session		
					request.getSession().setAttribute("issueFilter", null);
					request.getSession().setAttribute("query", null);
				}
				
				if (issueFilter != null)
				{
					// Stored so that a later request with no criteria can pick the same filter up
					// again at the fallback above.
					request.getSession().setAttribute("issueFilter", issueFilter);
				}
				else
				{
					// Used when the session held no filter or removal was requested. This default
					// sorts by priority, descending, and is not stored in the session.
					issueFilter = new IssueFilter();
					issueFilter.setSortBy("priority");
					issueFilter.setSortOrder(IssueFilter.SORT_DESCENDING);
				}
						
				//If this is a request to export, don't bother paging.... just pick up all records
				if (request.getParameter(dtExport) != null)
				{
					// Page size 0 is set after the session store, on whichever filter is in use
					// for this request; the next request without export pages it again.
					issueFilter.setPageSize(0);
					// Only the parameter's presence is tested, so any value, even an empty one,
					// turns paging off.
					LOG.debug("Not paging as export is on using " + dtExport + " = " + request.getParameter(dtExport));
				}
				else
				{
					// Normal requests page with the class-wide page size.
					issueFilter.setPageSize(IssueFilter.PAGESIZE);
				}
				
				// The action is cast again here, but it is the same object as the local variable.
				// The filter's createdBy field holds the logged-in user, not the qCreatedBy users.
				if (((BaseAction)invocation.getAction()).getCurrentUser() != null)
				{
					issueFilter.setCreatedBy(action.getCurrentUser());
				}
			}
			catch (IllegalArgumentException n)
			{
				// Parsing stops at the bad parameter, but the action still runs. It receives
				// whatever filter the variable held when the exception was thrown.
				action.addActionError(action.getText("errors.filter.query"));
			}
			
			
			
			// Only FilterDriven actions receive the filter directly. Other BaseActions still get
			// the session side effects.
			if (action instanceof FilterDriven)
			{
				((FilterDriven)action).setIssueFilter(issueFilter);
			}
		}

		// The chain continues whether or not filtering took place, and its result string is
		// returned unchanged.
		return invocation.invoke();
	}

	/**
	 * No resources are held, so there is nothing to release.
	 */
	public void destroy()
	{
	}

	/**
	 * No setup is needed; the only dependency comes in through setIssueService.
	 */
	public void init()
	{
	}

	/**
	 * @return the IssueService
	 */
	public IssueService getIssueService()
	{
		// Returns the service that resolves every id in the request's filter parameters.
		return issueService;
	}

	/**
	 * @param issueService the IssueService to set
	 */
	public void setIssueService(IssueService issueService)
	{
		// Must be set before intercept runs, because each id list and the resolution lookup call
		// this service.
		this.issueService = issueService;
	}
}
