/*
 * Serves every issue page of a REST-style web controller: listing and searching, viewing, creating
 * and updating issues, and the lifecycle steps resolve, close, reopen and unresolve, plus
 * comments, attachments, time logs, tags, watching and moving. Request values are bound into the
 * frm fields, and setId replaces model with the stored issue. Most write actions pass the same
 * gates in order: canPerformGenericAction, the license check and the archived-project check. They
 * then hand persistence to IssueService and return a result name. The current text query lives in
 * the HTTP session, so index and edit list and navigate the same result set.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.FilterDriven;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.TagCloudEntry;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.model.comparator.CommentAgeComparator;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.utils.DataCleansingUtils;
import com.wellavel.fixx.utils.FileUploadUtils;
import com.wellavel.fixx.utils.ImageUtils;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.validator.DateValidator;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.interceptor.validation.SkipValidation;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.util.DateUtil;
import org.syvetra.webapp.action.BaseAction;
import org.hibernate.ObjectNotFoundException;
import org.springframework.context.ApplicationContext;
import org.springframework.orm.ObjectRetrievalFailureException;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Maps result names to redirects: "success" goes to the issue list, "edit-error" and "input" go
 * back to the current issue through ${id}, and "editNew-error" goes to the new-issue form.
 */
@Results({
	@Result(name="success", type=ServletActionRedirectResult.class, value="issues"),
	@Result(name="editNew-error", type=ServletActionRedirectResult.class, value="issues/new"),
	@Result(name="edit-error", type=ServletActionRedirectResult.class, value="issues/${id}"),
	@Result(name="input", type=ServletActionRedirectResult.class, value="issues/${id}"),
})

public class IssuesAction extends BaseAction implements ModelDriven<Object>, Preparable, FilterDriven {

    private static final long serialVersionUID = -7507868030744887664L;
	private IssueService issueService;
    
    // Starts as an empty Issue so that forms and create() have an object to bind into before setId
    // swaps in a stored issue.
    private Issue model = new Issue();
	// Stays null except after index, and getModel returns it instead of model whenever it is set.
	private Collection<Issue> list;
    private List<Issue> filterResultcres;
    
    // The frm fields carry the choices submitted by, or preset for, the issue forms; create and
    // update pass them to saveIssue together.
    private Project frmProject;		
    private SubProject frmSubProject;	
    private User frmAssignedTo;
    private Priority frmPriority;
    private IssueType frmIssueType;
    private Comment frmComment;
    // Set by editComment only when the current user wrote the comment, so the edit view offers
    // editing only for one's own comment.
    private Comment editableComment;
    private Comment updatedComment;
    private Resolution frmResolution;
    private TimeLog frmTimeLog;
    private Version frmFixFor;
    private Version frmFixIn;
    private List<Version> versionList;
    private IssueFilter issueFilter;
    
    // These three arrays are parallel: index i in each describes the same upload, and
    // addAttachment reads them with one shared index.
    private File[] frmFile;
    private String[] frmFileName;
    private String[] frmFileContentType;
    
    // Form flag; when true, create, addComment and update also send the assignee a notification.
    private boolean notifyAssignee;
    private boolean watchIssue;
    // Copied from the filter in prepare, falling back to 1 when the filter's page cannot be read.
    private int qSearchCurrentPage = 1;
    
    private List<Comment> comments;
    private List<Attachment> attachments;

    // Filled by buildIssueFilterResults during edit; the previous/next getters read it, so they
    // need edit to have run in the same request.
    private List<Issue> filterResults;

    private String frmDueOn;
    private String frmTags;
    private String query;
	// Names the issue-page panel to show after a redirect; prepare clears it, and the comment,
	// attachment and time actions set it.
	private String redirectView;
    
    public String getRedirectView() {
		return redirectView;
	}

	public void setRedirectView(String redirectView) {
		this.redirectView = redirectView;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}
    
    // True for public users and clients; false when nobody is logged in.
    public boolean isNotNormalUser() {
		return getCurrentUser() != null
		&& (getCurrentUser().isPublicUser() || getCurrentUser().isClient());
	}
    
    // Needs model to have a subproject, because the setting is read from the issue's project.
    public boolean isTimeLogRestricted () {
    	if (isNotNormalUser())
    		return model.getSubProject().getProject().isHideLogTimeFromClient();
    	else
    		return false;
    }
    
	// Administrators always pass. Any other user must be logged in, and a client is refused when
	// the issue is hidden from clients. A non-client on a restricted project must be among the
	// project's users, and a client must be among the project's clients. When the issue has no
	// subproject yet, the project checks are skipped. Example: a client listed in the project's
	// clients, on an issue not hidden from clients, gets true.
	public boolean canPerformGenericAction() {
    	if (getCurrentUser() != null && getCurrentUser().isAdministrator())
    		return true;
    	if (getCurrentUser() != null && !(getCurrentUser().isClient() && model.isHideFromClient()) && !(model.getSubProject() != null && model.getSubProject().getProject().isRestricted() && !getCurrentUser().isClient() && !model.getSubProject().getProject().getUsers().contains(getCurrentUser()))) {
    		if (model.getSubProject() != null && getCurrentUser() != null && getCurrentUser().isClient() && !model.getSubProject().getProject().getClients().contains(getCurrentUser())) 
    			return false;
    		else
    			return true;
    	}
    	else
    		return false;
    }
    
	// Streams all attachments of the issue as one zip written straight to the response. Each file
	// is read from the attachments folder under the attachment id as its file name. The checks run
	// in a fixed order: access first, then that an issue is loaded, then the license.
	public HttpHeaders downloadZip() {
		if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	if (model == null || model.getId() == null)
    		return new DefaultHttpHeaders("notfound").disableCaching();
		else {
    		if (!isValidLicense()) {
    			addAlertMessage(getText("errors.license.invalid.issueedit"));	
    			return edit();
    		}
    		else
    		{
    	        HttpServletResponse response = getResponse();
    	        try {
    	        	getResponse().getOutputStream();

    	        ZipOutputStream out = new ZipOutputStream(getResponse().getOutputStream());
    	        String uploadDir = getText("path.config.attachments");
    		    // Reusable copy buffer; each read fills at most this many bytes, and only the len
    		    // bytes read are written.
    		    byte[] buffer = new byte[18024];
    		    FileInputStream in;
    		   
    	        // When there are no attachments, or an IOException occurs, control falls through
    	        // to the "destroy" result instead of sending a zip.
    	        if (model.getAttachments().size() > 0) {
    	        	response.setContentType("application/zip");
    	            response.addHeader("Content-Disposition", "filename=Issue_" + model.getId() + "_Attachments.zip");
    	        	for (Attachment attachment : model.getAttachments()) {
    	        		 out.setLevel(Deflater.DEFAULT_COMPRESSION);

    	        	        in = new FileInputStream(new File(uploadDir + System.getProperty("file.separator") + attachment.getId().toString()));
    	        	        try {
    	        	        // The zip entry takes the attachment's display name, while the file on
    	        	        // disk is named by its id.
    	        	        out.putNextEntry(new ZipEntry(attachment.getName()));
    	        	        int len;
    	        	        while ((len = in.read(buffer)) > 0) {
    	        	        	out.write(buffer, 0, len);
    	        	        }
    	        	       out.closeEntry();
    	        	        } finally {
    	        	       // Closing the input in finally releases each file handle even when
    	        	       // writing that entry fails.
    	        	       in.close();
    	        	        }
    	        	}
    	        		out.close();        
   		        	return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_OK);    	        		
    	        } 
    	        }
    	        catch(IOException e) {
    	        	 LOG.error(e.getMessage( ));
    	        }
    	        return new DefaultHttpHeaders("destroy").disableCaching();
    		}
		}
    		
	}
    // Builds list either from a text query or from issueFilter. Clients have their filter's
    // projects narrowed to their own client projects first, and clients with no client projects
    // are sent to the dashboard.
    public HttpHeaders index() {
    	list = new ArrayList<Issue>();
    	if (getCurrentUser() != null) {
	    	if (getCurrentUser().isClient()) {
	    		if (getCurrentUser().getClientProjects().size() > 0)
	    		{
		    		// An empty project list is filled with all of the client's projects. Otherwise
		    		// only the overlap is kept: filter {A, C} with client projects {A, B} becomes
		    		// {A}.
		    		if (issueFilter.getProject().size() == 0)
		    			issueFilter.setProject(getCurrentUser().getClientProjects());
		    		else {
	    		 		List<Project> allowedProjects = new ArrayList<Project>();
		    			for (Project filteredProject:issueFilter.getProject()) {
		    				if (getCurrentUser().getClientProjects().contains(filteredProject))
		    					allowedProjects.add(filteredProject);
		    			}
		    			issueFilter.setProject(allowedProjects);
		    		} 
	    		}
	    		else
	    			return new DefaultHttpHeaders("dashboard-redirect").disableCaching();
	    	}
    	}
		// Without a query parameter, the query saved in the session by an earlier search is
		// reused, so paging keeps the same search.
		if (query == null)
    		query =  (String)getRequest().getSession().getAttribute("query");
    	if (query != null) {
	    	// A query that names an existing issue sends the user to that issue ("specific")
	    	// instead of running a search.
	    	if (issueService.isValidIssue(query))
    	    	return new DefaultHttpHeaders("specific").disableCaching();
	    	else
	    	{
	    		list = (Collection<Issue>) issueService.search(getCurrentUser(), query, issueFilter.getPageSize(), issueFilter.getCurrentPage());
	    		getRequest().getSession().setAttribute("query", query);
	    	}
    	}
    	else {	   
		    try {	
	    		list = issueService.findByIssueFilter(issueFilter);
    			// A filter listing clears the saved query, so later edit navigation follows the
    			// filter and not an old search.
    			getRequest().getSession().setAttribute("query", null);
		    } 
		    catch (ObjectNotFoundException o) {
		    	// On ObjectNotFoundException the action takes the "dataSource" bean, runs data
		    	// cleansing on a connection from it and returns "destroy". If that fails with
		    	// SQLException, the exception is logged and the empty list set at the start is
		    	// shown.
		    	ApplicationContext ctx =  WebApplicationContextUtils.getWebApplicationContext(getRequest().getSession().getServletContext());
		    	BasicDataSource dataSource = (BasicDataSource) ctx.getBean("dataSource");
		    	try {
		    		DataCleansingUtils.performDataCleansing(dataSource.getConnection());
		    		return new DefaultHttpHeaders("destroy");
		    	}
		    	catch(SQLException s) {
		    		log.error(s.getMessage());
		    	}
		    }
    	}
	   	// Runs after either branch, so the resolution warning shows for searches as well as filter
	   	// listings.
	   	checkIssueFilterCriteria();
    	return new DefaultHttpHeaders("index").disableCaching();
    }
    
    // Adds a warning when the filter asks for resolution criteria (resolved by, or a resolved-on
    // range) while its status is unset, Open or Closed.
    private void checkIssueFilterCriteria() {
    	if (issueFilter != null && (issueFilter.getStatus() == null || (issueFilter.getStatus().equals(IssueFilterStatusField.Open)
    			|| issueFilter.getStatus().equals(IssueFilterStatusField.Closed)))
    		&& (((issueFilter.getResolvedBy() != null && !issueFilter.getResolvedBy().isEmpty()) 
	    		|| (issueFilter.getResolvedOnLowerRange() != null)
	    		|| (issueFilter.getResolvedOnUpperRange() != null))
    			))
    		addAlertMessage(getText("text.filter.status.resolutionneeded"));
    }
    
	public HttpHeaders show() {
		return edit();
	}
	
    // Renders one issue and presets the forms on its page. Anonymous viewers are let in only in
    // public mode and only for projects that are not restricted. It also builds filterResults for
    // previous/next navigation.
    public HttpHeaders edit() {
   		if (model.getId() == null || !issueService.isValidIssue(model.getId().toString())) // params sets the URL's id on the empty model too
           	return new DefaultHttpHeaders("notFound").disableCaching();
    	else if (!canPerformGenericAction() && !(isPublicMode() && getCurrentUser() == null && !model.getSubProject().getProject().isRestricted()))
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	else {
    		if (getCurrentUser() == null) {   			
	    		// Anonymous viewers get an alert whose argument is the login URL under the
	    		// application's context path.
	    		List<String> args = new ArrayList<String>();
	    		args.add(getRequest().getContextPath()+"/login");
		    	addAlertMessage(getText("text.issue.edit.anonymous",args));
	    	}
	    	if (!isValidLicense())
	    		addAlertMessage(getText("errors.license.invalid.issueedit"));
	    	
	    	buildIssueFilterResults();
	    	
	    	frmComment = new Comment();
	    	if (model.getDueOn() != null)
	    		frmDueOn = model.getDueOn().toString();
	    	frmProject = model.getSubProject().getProject();
	    	// Presets take the first issue type and the first subproject of the project, so the
	    	// project needs at least one of each.
	    	frmIssueType = issueService.getAllIssueTypes(frmProject).get(0);
	    	frmAssignedTo = getCurrentUser(getUserManager());
	    	frmSubProject = issueService.getSubProjectsByProject(frmProject).get(0);
	   		// Presets a time log dated now and owned by the current user, for the log-time form.
	   		frmTimeLog = new TimeLog();
	   		frmTimeLog.setCreatedAt(new Date());
	   		frmTimeLog.setCreatedBy(getCurrentUser());
	   		
	    	versionList = issueService.getVersionsByProjectID(frmProject.getId());
	    	if (model.getDueOn() != null) {
	    		// Replaces the toString value set above with the dd/MM/yyyy form that the due-date
	    		// field shows.
	    		frmDueOn = new SimpleDateFormat("dd/MM/yyyy").format(model.getDueOn());
	    	}
	    	return new DefaultHttpHeaders("edit").disableCaching();
    	}
    }

    // Prepares the new-issue form. Unlicensed or anonymous users get the index listing. The
    // project is picked from the "from" issue, else from a submitted project id, else the user's
    // first accessible project.
    public HttpHeaders editNew() {
    	if (!isValidLicense()) {
    		addActionError(getText("errors.license.invalid.issuecreate"));
    		return index();
    	}
    	else if (getCurrentUser() == null)
    		return index();
    	else {
    		Issue from = null;
			// The "from" parameter is the issue just created through "create another", whose
			// project is carried over.
			if (getRequest().getParameter("from") != null && getRequest().getParameter("from").length() > 0 ) 
				from = issueService.getById(getRequest().getParameter("from"));    	
	    	model = new Issue();
	    	if (issueService.getFirstProject() != null) {
	    		
		    	if (from != null)
		    		frmProject = from.getSubProject().getProject();
		    	else
		    		if (frmProject != null && frmProject.getId() > 0) {
		    			try {
		    				// Reloading by id proves that the submitted project exists. A
		    				// restricted project the user is not a member of, or an unknown id,
		    				// falls back to the user's first project.
		    				frmProject = issueService.getProjectById(frmProject.getId().toString()); //Ensure A Reachable Project ID
			    			if (frmProject.isRestricted() && !frmProject.getUsers().contains(getCurrentUser()))
			    				frmProject = issueService.getFirstProject(getCurrentUser());
		    			}
		    			catch(ObjectRetrievalFailureException e1) {
		    				frmProject = issueService.getFirstProject(getCurrentUser());	
		    			}
			    	}
		    	else
		    		frmProject = issueService.getFirstProject(getCurrentUser());
		    	
		    	// Any projects existing does not mean this user can reach one; a null result gives
		    	// "noprojectaccess".
		    	if (frmProject == null)
		    		return new DefaultHttpHeaders("noprojectaccess").disableCaching();
		    	
		    	versionList = issueService.getVersionsByProjectID(frmProject.getId());
		    	setCurrentController("newissue");
		    	return new DefaultHttpHeaders("editNew").disableCaching();
	    	}
	    	else {
	    		// With no projects at all, administrators get a link to create a project that
	    		// returns here (from=newissue); other users get plain text.
	    		String message = getText("errors.noprojectsexist") + " ";
	    		if (getCurrentUser().isAdministrator()) {
	    		    List<String> args = new ArrayList<String>();
    				args.add(getRequest().getContextPath()+"/admin/projects/new?from=newissue");
	    			message = message + getText("text.create.project.from.issue.admin", args);
	    		}
    			else 
    				message = message + getText("text.create.project.from.issue");
	    		addAlertMessage(message);
	    		return index();
	    	}
    	}
    }

    
    // Returns a plain result name. The issue is deleted only when a "confirm" parameter is present
    // and the user is an administrator, and its change logs are removed after the issue. Without
    // both conditions it returns "edit".
    public String destroy() {
    	if (!isValidLicense()) {
    		addActionError(getText("errors.license.invalid.issueedit"));
    		return "destroy";
    	}   		
    	else if (getRequest().getParameter("confirm") != null
    			&& getCurrentUser().isAdministrator()) {
    		issueService.removeIssue(model);
    		issueService.removeChangeLogsForIssue(model);
        	return "destroy";
    	}
    	else
        	return "edit";
    }

    // Creates an issue from the form. The order matters: the issue is saved first, and tags,
    // attachments, watching and notifications all use the saved model.
    @SkipValidation
    public HttpHeaders create() {
		if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issuecreate"));	
        	return new DefaultHttpHeaders("destroy").disableCaching();
		}
		else
		{
	        User assignedTo = null;
	   		if (frmAssignedTo != null && frmAssignedTo.getId() != null)
	   			assignedTo = issueService.getUserById(frmAssignedTo.getId().toString()); 
			// The subproject goes onto model before the access check, because
			// canPerformGenericAction reads the issue's subproject and project.
			model.setSubProject(issueService.getSubProjectById(frmSubProject.getId().toString()));
			if (!canPerformGenericAction())
				return new DefaultHttpHeaders("accessdenied").disableCaching();
			if (issueService.getSubProjectById(frmSubProject.getId().toString()).getProject().isArchived())
				return index();
			else {				
		    	// A version id of -1 from the form becomes null here. Clients and public users
		    	// never set a fix-for version.
		    	if (frmFixIn != null && frmFixIn.getId() == -1)
			    	frmFixIn = null;
				if ((frmFixFor != null && frmFixFor.getId() == -1) || isNotNormalUser())
		        		frmFixFor = null;
				// The due date is set only when it validates strictly against DateUtil's pattern;
				// if parsing still fails, the due date is set to null.
				if (frmDueOn != null && frmDueOn.toString().length() > 0) 
					if (DateValidator.getInstance().isValid(frmDueOn, DateUtil.getDatePattern(), true)) {
						Date dtTmp = null;
						try {
							dtTmp = DateUtil.convertStringToDate(frmDueOn);
						} catch (ParseException e) {
							log.error(e.getMessage());
						}
						model.setDueOn(dtTmp);
					}
	        	// The hideFromClient parameter is read as a boolean string ("true" hides); when it
	        	// is missing, the issue is visible to clients.
	        	if (getRequest().getParameter("hideFromClient") != null)
	        		model.setHideFromClient(Boolean.parseBoolean(getRequest().getParameter("hideFromClient")));
	        	else
		        	model.setHideFromClient(false);
				
				parseEstimatedEffort();
				// saveIssue returns the stored issue, and model is replaced with it so that later
				// steps use its id.
				model = issueService.saveIssue(model, frmSubProject, frmIssueType, frmPriority, frmFixIn, frmFixFor, assignedTo, getCurrentUser());
		      	
		    	if (frmTags != null && frmTags.length() > 0)
		    		model = issueService.addTags(model, frmTags);
		    	
		    	// Attachments need the saved issue, so they are added after saving; the headers
		    	// returned by addAttachment are ignored here.
		    	addAttachment();
		    	
		    	if (watchIssue)
		    		issueService.addWatchedIssue(model, getCurrentUser());
		    	
		    	if (notifyAssignee && model.getAssignedTo() != null && !isNotNormalUser())
		    		notifyAssignee(AuditableEvent.ISSUE_CREATED);
		    	
		   	
		    	// "Create another" saves a success message and redirects at once to the new-issue
		    	// form with from=<new id>, answering 302. Only if sendRedirect throws does the
		    	// normal "redirect" result follow.
		    	if (getRequest().getParameter("btnCreateAnotherIssue") != null) {
		    		
		        	try {
		        		String[] sArgs = {model.getId().toString(),model.getTitle()};
		    			saveMessage(getText("text.issue.create.success",sArgs));
		        		getResponse().sendRedirect(getRequest().getContextPath() + "/issues/new?from="+model.getId());
		        		return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_FOUND);

		        	}
		        	catch(IOException i) {
		        		log.error(i.toString());
		        	}
		    		
		    	}
		    
		    	return new DefaultHttpHeaders("redirect").disableCaching();
			}
		}
	}

	// Reads "estimated_time" as a whole number. When Long.valueOf fails, it falls back to the
	// default locale's integer parser and tells the user the value was rounded. In an English
	// locale "3.7" becomes 3 and "1,234" becomes 1234. If both parsers fail, an alert is raised
	// and the estimate is set to 0. A missing or empty parameter leaves the estimate unchanged.
	private void parseEstimatedEffort() {
			Long tmpEffort = 0L;
			if (getRequest().getParameter("estimated_time") != null 
					&& getRequest().getParameter("estimated_time").length() > 0) {
			    try {
			    	tmpEffort = Long.valueOf(getRequest().getParameter("estimated_time"));	    	
			    }
			    catch(NumberFormatException n) {
			    	log.error(n.getMessage());
			    	try {
				    	tmpEffort = NumberFormat.getIntegerInstance().parse(getRequest().getParameter("estimated_time")).longValue();
				    	saveMessage(getText("text.issue.estimatedtime.rounded"));
			    	}
			    	catch(ParseException p) {
			    		log.error(p.getMessage());
			    		addAlertMessage(getText("errors.issue.estimatedtime.parse"));
			    	}
			    }
		    	model.setEstimatedTime(tmpEffort);
			}
		}

    // Writes the change log before clearing state, then clears closed, resolution, closedOn and
    // resolvedOn and stamps reopenedOn. Archived projects and non-normal users get the edit view
    // instead.
    @SkipValidation
    public HttpHeaders reopen() {
      	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}	
    	
		else {
			if (model.getSubProject().getProject().isArchived() || isNotNormalUser()) {
				return edit();
			}
			else
			{
				issueService.addChangeLogToIssue("",AuditableEvent.ISSUE_REOPENED, model, getCurrentUser());
				model.setClosed(false);
				model.setResolution(null);
				model.setClosedOn(null);
				model.setResolvedOn(null);
				model.setReopenedOn(new Date());
		      	model = issueService.saveIssue(model);
		      	return new DefaultHttpHeaders("redirect").disableCaching();
			}
		}
	}

    
    // Closes only when the user is an administrator or the project owner and the issue already has
    // a resolution and resolvedOn. Otherwise it still returns "redirect" and nothing changes.
    @SkipValidation
    public HttpHeaders close() {
      	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}		
    	
		else {
			if (model.getSubProject().getProject().isArchived() || isNotNormalUser())
				return edit();
			else
			{
				if ((getCurrentUser().isAdministrator() ||  getCurrentUser().equals(model.getSubProject().getProject().getOwner()))
						&& model.getResolvedOn() != null
						&& model.getResolution() != null) {
					Date closedOn = new Date();
					model.setClosed(true);
					model.setClosedOn(closedOn);
			      	model = issueService.saveIssue(model);
			      	
				      	// An optional comment is dated with the same closedOn instant and becomes
				      	// the change-log text; without one, the change log text is empty.
				      	String comment = "";
				      	if (frmComment != null && frmComment.getText() != null && frmComment.getText().length() > 0)
				    	{
				    		frmComment.setDateAdded(closedOn);
					    	issueService.addCommentToIssue(model, frmComment, getCurrentUser());
					    	issueService.saveIssue(model);
				      		comment = frmComment.getText();
				    	}
				      	issueService.addChangeLogToIssue(comment,AuditableEvent.ISSUE_CLOSED, model, getCurrentUser());
				}
		      	return new DefaultHttpHeaders("redirect").disableCaching();
			}
		}	
    }
    
    // Sets resolution, resolvedOn and resolvedBy from frmResolution; when no resolution is
    // submitted, nothing changes.
    @SkipValidation
    public HttpHeaders resolve() {
    	
      	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	
    	if (!isValidLicense()) {
    		addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
    	}		
    	else
    	{
    		if (model.getSubProject().getProject().isArchived() || isNotNormalUser())
    			return edit();
    		else
    		{
				if (frmResolution != null) {
					Date resolvedOn = new Date();
					model.setResolution(frmResolution);
					model.setResolvedOn(resolvedOn);
					model.setResolvedBy(getCurrentUser());
							
		      		// Projects that force time logging need a time entry unless chkNoTimeToLog is
		      		// "true".
		      		if (model.getSubProject().getProject().isForceLogTime()
		    				&& (getRequest().getParameter("chkNoTimeToLog") == null
						   				|| !Boolean.parseBoolean(getRequest().getParameter("chkNoTimeToLog")))) {
		      			if (frmTimeLog != null) {
			      			// logTime runs as a full action with its own checks. A time log that
			      			// still has no id means it was not stored, so the action returns
			      			// before saving the resolution.
			      			logTime();
			      			if (frmTimeLog.getId() == null)
			      				return new DefaultHttpHeaders("redirect").disableCaching();
			      	      	model = issueService.saveIssue(model);
			      			List<String> args = new ArrayList<String>();
			    			// The resolution's name is looked up for the change-log text and is
			    			// also passed to watchers as the change list.
			    			args.add(issueService.getResolution(frmResolution.getId()).getName());
							issueService.addChangeLogToIssue(getText("text.changelog.resolved", args),AuditableEvent.ISSUE_RESOLVED, model, getCurrentUser());
							// Closing while resolving is allowed for administrators and the
							// project owner here, but only for administrators in the non-forced
							// branch below. close() saves the comment itself, so the else-if keeps
							// the comment from being added twice.
							if ((getCurrentUser().isAdministrator() || getCurrentUser().equals(model.getSubProject().getProject().getOwner())) && getRequest().getParameter("chkCloseWhileResolve") != null && getRequest().getParameter("chkCloseWhileResolve").equals("true"))						
				    			close();
				    		else if (frmComment != null && frmComment.getText() != null && frmComment.getText().length() > 0) {
				    				frmComment.setDateAdded(resolvedOn);
				      				issueService.addCommentToIssue(model, frmComment, getCurrentUser());
				    		}
			    	       	notifyWatchers(args,AuditableEvent.ISSUE_RESOLVED);
		      			}
		      			else {
		      				addActionError(getText("error.issue.forceLogTime.noTimeLog"));
		      			}
		      		}
		      		else {
		      	      	model = issueService.saveIssue(model);
		    			List<String> args = new ArrayList<String>();
		    			args.add(issueService.getResolution(frmResolution.getId()).getName());
						issueService.addChangeLogToIssue(getText("text.changelog.resolved", args),AuditableEvent.ISSUE_RESOLVED, model, getCurrentUser());
						if (getCurrentUser() != null && getCurrentUser().isAdministrator() && getRequest().getParameter("chkCloseWhileResolve") != null && getRequest().getParameter("chkCloseWhileResolve").equals("true"))						
			    			close();
			    		else if (frmComment != null && frmComment.getText() != null && frmComment.getText().length() > 0) {
			    				frmComment.setDateAdded(resolvedOn);
			      				issueService.addCommentToIssue(model, frmComment, getCurrentUser());
			    		}
		    	       	notifyWatchers(args,AuditableEvent.ISSUE_RESOLVED);
		      		}
				}			
		    	return new DefaultHttpHeaders("redirect").disableCaching();
    		}
    	}   	
    }

    // Writes the change log, then clears resolution, resolvedOn and resolvedBy. The closed flag is
    // left as it is.
    @SkipValidation
    public HttpHeaders unresolve() {
      	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}
    	else
    	{
    		if (model.getSubProject().getProject().isArchived() || isNotNormalUser())
    			return edit();
    		else
    		{
    			issueService.addChangeLogToIssue("",AuditableEvent.ISSUE_UNRESOLVED, model, getCurrentUser());
    			model.setResolution(null);
    			model.setResolvedOn(null);
    			model.setResolvedBy(null);
    	      	model = issueService.saveIssue(model);
    	      	return new DefaultHttpHeaders("redirect").disableCaching();
    		}
    	}	
    }
    
    // Always finishes through addAttachment, so files sent with a comment are stored and its
    // "redirect" result is returned. update() also calls this method for the comment and the
    // files.
    public HttpHeaders addComment() {
    	
      	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
      	
    	if (!isValidLicense()) {
    		addActionError(getText("errors.license.invalid.issueedit"));	
            return edit();
    	}
        if (model.getSubProject().getProject().isArchived())
        	return edit();
        else {
	    	// A comment needs non-empty text; without it, only the attachments are handled.
	    	if (frmComment != null && frmComment.getText() != null && frmComment.getText().length() > 0 && frmComment.getText().length() != 0) {
	    		frmComment.setDateAdded(new Date());
		    	frmComment = issueService.addCommentToIssue(model, frmComment, getCurrentUser());
		      	model = issueService.saveIssue(model);

		    	redirectView = "panelComments";
		    	List<String> args = new ArrayList<String>();
		    	args.add(frmComment.getText());
		    	notifyWatchers(args, AuditableEvent.COMMENT_CREATED);

		    	// The assignee is notified separately only when not already a watcher, so nobody
		    	// gets two messages for one comment.
		    	if (notifyAssignee && model.getAssignedTo() != null && !model.getWatchers().contains(model.getAssignedTo()))
		    		notifyAssignee(AuditableEvent.COMMENT_CREATED);
	    	}
    	}
    	return addAttachment();
    }
	   
	// Deletes a comment only when it exists and was written by the current user; in every other
	// case it just redirects.
	public HttpHeaders removeComment() {
	    if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
		if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}	
		if (model.getSubProject().getProject().isArchived())
        	return edit();
	   	if (getRequest().getParameter("commentId") != null && 
	   			issueService.getCommentById(getRequest().getParameter("commentId")) != null &&
	   			issueService.getCommentById(getRequest().getParameter("commentId")).getUser().equals(getCurrentUser())) 
	   		issueService.removeComment(getRequest().getParameter("commentId"));
	     
	    return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// Marks a comment as editable only for its author, then renders the issue page through edit().
	public HttpHeaders editComment() {
	    if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
		if (!isValidLicense()) {
			addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}
	    if (model.getSubProject().getProject().isArchived())
        	return edit();

	    if (getRequest().getParameter("commentId") != null) {
	    	Comment tmpComment = issueService.getCommentById(getRequest().getParameter("commentId"));
		    if (tmpComment != null && tmpComment.getUser().equals(getCurrentUser())) 
		    	editableComment = tmpComment;
	    }

	     return edit();
	}
	
	// Needs frmComment to carry the comment id; the stored comment's text is replaced only when
	// the current user wrote it.
	public HttpHeaders updateComment() {

	    if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
		if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}	
		if (model.getSubProject().getProject().isArchived())
        	return edit();

		if (frmComment != null && frmComment.getText() != null && frmComment.getText().length() > 0) {
		   	Comment tmpComment = issueService.getCommentById(frmComment.getId().toString());
		    if (tmpComment != null && tmpComment.getUser().equals(getCurrentUser())) {
		    		tmpComment.setText(frmComment.getText());
		    		frmComment = issueService.updateComment(tmpComment);
		    }
	    }
	    return edit();
	}
	
    // Only administrators and the project owner can move an issue, and only when a non-empty
    // subProject_id parameter is sent; otherwise it redirects with no change.
    public HttpHeaders move() {
        
        if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
        if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}	
        if (model.getSubProject().getProject().isArchived() || isNotNormalUser())
        	return edit();
        else
        {
	        if (getCurrentUser().isAdministrator() ||  model.getSubProject().getProject().getOwner().equals(getCurrentUser())) { 	
			    if (getRequest().getParameter("subProject_id") != null && getRequest().getParameter("subProject_id").length() > 0) {
			    	model = issueService.moveIssue(model,getRequest().getParameter("subProject_id"));
			    	saveMessage(getText("text.issue.move.success"));
			    }
	        }
	    	return new DefaultHttpHeaders("redirect").disableCaching();
        }
    }

    // Each upload first gets an Attachment record, whose generated id becomes the stored file
    // name, and then the file is copied into the attachments folder. A change log is written per
    // file.
    public HttpHeaders addAttachment() {
        
        if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
        if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
            return edit();
		}	
        if (model.getSubProject().getProject().isArchived())
        	return edit();
        else
        {
		    if (frmFile != null && frmFile.length>0) {				    	
				int iIndex = 0;
				String uploadDir = getText("path.config.attachments");

				for ( iIndex = 0; iIndex<frmFile.length; iIndex++) {
					Attachment attachment = new Attachment();
					attachment.setName(frmFileName[iIndex]);
					attachment.setDescription("");
					attachment.setContentType(frmFileContentType[iIndex]);
		    		attachment.setCreatedBy(getCurrentUser());
		    		attachment = issueService.addAttachmentToIssue(model, attachment);
		    		String hashedFileName = attachment.getId().toString();
					FileUploadUtils.upload(frmFile[iIndex], hashedFileName, uploadDir);
					issueService.addChangeLogToIssue(attachment.getName(),AuditableEvent.ATTACHMENT_CREATED, model, getCurrentUser());
			    	redirectView = "panelAttachments";
					
					//Make a thumbnail as well
					if (frmFileContentType[iIndex].equals("image/gif") || frmFileContentType[iIndex].equals("image/jpg") || frmFileContentType[iIndex].equals("image/jpeg") || frmFileContentType[iIndex].equals("image/png"))
		    			ImageUtils.resize(uploadDir + System.getProperty("file.separator") + hashedFileName, 
		    						uploadDir + System.getProperty("file.separator") + hashedFileName + "_thumb", 96, 96, 100);
									
				}	
		    }
		    return new DefaultHttpHeaders("redirect").disableCaching();
        }
    }
    
	// Parses the submitted effort, validates it together with the date and stores the time log. On
	// success redirectView is "panelTime"; any failure raises one alert and redirectView stays
	// "panelComments".
	public HttpHeaders logTime() {
	
		if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
		if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}	
		
		if (model.getSubProject().getProject().isArchived() || isNotNormalUser())
			return edit();
		else
		{		
			boolean logTimeError = false;
		    redirectView = "panelComments";
		 	if (frmTimeLog != null && getRequest().getParameter("frmTimeLog_createdAt") != null && getRequest().getParameter("frmTimeLog_effort") != null) {	   
		 		try {
					// A plain decimal like "1.5" is taken as hours directly; other text falls
					// through to the patterns below.
					frmTimeLog.setEffort(Float.parseFloat(getRequest().getParameter("frmTimeLog_effort")));					
		 		}
		 		catch(NumberFormatException n) {
		 			try {
		 				String effort = getRequest().getParameter("frmTimeLog_effort");
		 				float hours = 0;
		 				float minutes = 0;
		 				//32:34 or 32 hours 34 minutes or 32h 34m
		 				Pattern p = Pattern.compile("(\\d+):(\\d+)");
						Matcher m = p.matcher(effort);
						if (m.matches()) {
		 					hours = Float.parseFloat(m.group(1));
		 					minutes = Float.parseFloat(m.group(2)) / 60;
		 				}
		 				else {
		 					p = Pattern.compile("(\\d+)\\s*hours\\s(\\d+)\\s*minutes");
		 				    m = p.matcher(effort);
		 				    if (m.matches()) {
		 						hours = Float.parseFloat(m.group(1));
		 						minutes = Float.parseFloat(m.group(2)) / 60;
		 					}
		 					else {	
		 						p = Pattern.compile("(\\d+)\\s*h\\s(\\d+)\\s*m");
		 					    m = p.matcher(effort);
		 					    if (m.matches()) {
		 							hours = Float.parseFloat(m.group(1));
		 							minutes = Float.parseFloat(m.group(2)) / 60;
		 						}
		 					}	
		 				}

		 				// Sums under 24 are rounded to two decimals, for example 1.3333 becomes
		 				// 133.33 and rints to 133, giving 1.33. Unmatched text gives 0, which
		 				// fails the positive-effort check below.
		 				if (hours + minutes < 24) 
		 					frmTimeLog.setEffort(Double.valueOf(Math.rint((hours + minutes) * 100) / 100).floatValue());
		 			}
		 			catch(NumberFormatException n1)
		 			{
		 				logTimeError = true;
		 			}
		 		} 
				// Storing needs a positive effort, a creator on the time log, and a
				// frmTimeLog_createdAt value that is valid under DateUtil's pattern.
				if (frmTimeLog.getEffort() != null && frmTimeLog.getEffort() > 0 && frmTimeLog.getCreatedBy() != null 
		 				&& DateValidator.getInstance().isValid(getRequest().getParameter("frmTimeLog_createdAt"), DateUtil.getDatePattern(), true)) {		
		 			try {
		 					// British symbols make the formatted number use a '.' decimal point,
		 					// which Float.parseFloat accepts; the format also caps the value at
		 					// two decimals, so 1.2345 becomes 1.23.
		 					DecimalFormat nFormat = new DecimalFormat();
		 					nFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(new Locale("en","GB")));
		 					nFormat.setMaximumFractionDigits(2);
		 			
		 					frmTimeLog.setEffort(Float.parseFloat(nFormat.format(frmTimeLog.getEffort())));
		 					
		 					frmTimeLog.setCreatedAt(DateUtil.convertStringToDate(getRequest().getParameter("frmTimeLog_createdAt")));
		 					// The returned time log carries the stored id, which resolve() checks
		 					// to know the entry was saved.
		 					frmTimeLog = issueService.addTimeLogToIssue(frmTimeLog, model);
		 					redirectView = "panelTime";
						} catch (ParseException e) {
							log.error(e.getMessage());
							logTimeError = true;
						}
		 			}	 					
		 			else
		 				logTimeError = true;
		 	}
			else
				logTimeError = true;
		 	if (logTimeError)
		 		addAlertMessage(getText("errors.timelog.invaliddate"));
			return new DefaultHttpHeaders("redirect").disableCaching();
		}
	}

	// Removes the time log named by the "timelog" parameter. A non-empty id sends the redirect to
	// "panelTime"; otherwise it goes back to "panelComments" with no change.
	public HttpHeaders deleteTime() {
		if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
		if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}
		redirectView = "panelComments";
		if (!model.getSubProject().getProject().isArchived() && !isNotNormalUser()) {
		   if (getRequest().getParameter("timelog") != null && getRequest().getParameter("timelog").length() > 0) {
			   model = issueService.removeTime(getRequest().getParameter("timelog"),model, getCurrentUser());
				redirectView = "panelTime";
		   }
		   return new DefaultHttpHeaders("redirect").disableCaching();
		}
		else
			return edit();
	}
	
	// Saves edits to an existing issue. Anonymous and public users are refused before the usual
	// gates. The issue's prior state is read straight from the database so that logChanges can
	// compare it with the saved result.
	public HttpHeaders update() throws Exception {
		if (getCurrentUser() == null || getCurrentUser().isPublicUser() || !canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
    	else
    	{
			if (!isValidLicense()) {
	        	addActionError(getText("errors.license.invalid.issueedit"));	
	        	return edit();
			}
			else {
			    if (model.getSubProject().getProject().isArchived())
		        	return edit();
		        else
		        {
				    Issue oldIssue = issueService.getFromDatabaseAndOverrideCache(model.getId());
			    			    
				    log.error(oldIssue.getTitle());
		        	
		        	User currentUser = getCurrentUser();
		       	
		       		// The assignee stays unchanged unless the form names a user id.
		       		User assignedTo = model.getAssignedTo(); 

		   			if (frmAssignedTo != null && frmAssignedTo.getId() != null)
		   				assignedTo = getUserManager().getUser(frmAssignedTo.getId().toString());
				
                    // Unlike create(), a -1 version id is kept as a new Version object with id -1
                    // and passed on to saveIssue.
                    if (frmFixIn != null && frmFixIn.getId() == -1) {
		    	    	frmFixIn = new Version();
		    	    	frmFixIn.setId((long) -1);
				    }
		  
					if (frmFixFor != null && frmFixFor.getId() == -1) {
					        frmFixFor = new Version();
					    	frmFixFor.setId((long) -1);
					}
					
					// An invalid due date leaves the old date; a ParseException here is not caught
					// and leaves the method.
					if (frmDueOn != null && frmDueOn.toString().length() > 0) {
						if (DateValidator.getInstance().isValid(frmDueOn, DateUtil.getDatePattern(), true)) {
							model.setDueOn(DateUtil.convertStringToDate(frmDueOn));
						}
					}
		        	if (frmResolution != null) {
		        		Date resolvedOn = new Date();
		        		model.setResolution(frmResolution);
		        		model.setResolvedOn(resolvedOn);
		        		model.setResolvedBy(getCurrentUser());
		        	}
		        	
		        	// addComment brings its own gates, comment, watcher notification, save and
		        	// attachment handling; its result is ignored.
		        	addComment();
		        	
		        	parseEstimatedEffort();
		        	
		        	// The submitted subproject is reloaded by id, so saveIssue gets the stored
		        	// entity and not the bound form object.
		        	if (frmSubProject != null && frmSubProject.getId() != null)
		        		frmSubProject = issueService.getSubProjectById(frmSubProject.getId().toString());
		        	model = issueService.saveIssue(model, frmSubProject, frmIssueType, frmPriority, frmFixIn, frmFixFor, assignedTo, currentUser);
		        	
		        	// Tags are applied whenever the field is present, even when it is empty,
		        	// unlike create(), which needs a non-empty value.
		        	if (frmTags != null) {
		        		model = issueService.addTags(model, frmTags);
		        		issueService.saveIssue(model);
		        	}
		        	
		        	@SuppressWarnings("unchecked")
					List<String> changes = issueService.logChanges(oldIssue, model, getCurrentUser());
		        	notifyWatchers(changes, AuditableEvent.ISSUE_MODIFIED);
		        	if (!model.getWatchers().contains(model.getAssignedTo()) && notifyAssignee)
		        		notifyAssignee(AuditableEvent.ISSUE_ASSIGNED);
		        		
		        	// With moveDueOnToFixFor present, the due date takes the release date of the
		        	// issue's fix-for version, if that version has one.
		        	if (getRequest().getParameter("moveDueOnToFixFor") != null && model.getFixfor() != null) {
		        		Version moveFixForVersion = issueService.getVersionById(model.getFixfor().getId().toString());
		        		if (moveFixForVersion.getRelease() != null) {
		        			model.setDueOn(moveFixForVersion.getRelease());
		        			issueService.saveIssue(model);
		        		}
		        	}
		
		        	return new DefaultHttpHeaders("redirect").disableCaching();
		        }
        	}
    	}
    }
    

    public HttpHeaders watch() {
       	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
       	if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}	
		if (model.getSubProject().getProject().isArchived())
        	return edit();
		issueService.addWatchedIssue(model, getCurrentUser());
        return new DefaultHttpHeaders("redirect").disableCaching();
	}
	
    public HttpHeaders stopwatch() {
      	if (!canPerformGenericAction())
    		return new DefaultHttpHeaders("accessdenied").disableCaching();
      	if (!isValidLicense()) {
        	addActionError(getText("errors.license.invalid.issueedit"));	
        	return edit();
		}
		if (model.getSubProject().getProject().isArchived())
        	return edit();
		issueService.removeWatchedIssue(model, getCurrentUser());
        return new DefaultHttpHeaders("redirect").disableCaching();
    }

   	// A non-null id replaces model with the stored issue; a null id keeps the current model.
   	public void setId(String id) {
        if (id != null) {
            this.model = issueService.getById(id);
        }
    }

    // Model for the framework: the issue list after index, otherwise the single issue.
    public Object getModel() {
        return list!=null?list:model;
    }
  
    public void setIssueService(IssueService issueService) {
        this.issueService = issueService;
    }

    public Issue getIssue() {
        return model;
    }

    public Object getAllIssues() {
        return model;
    }
	
	public List<Issue> getIssuesForUser() {
	    return issueService.getIssuesForUser(getCurrentUser(getUserManager()));
	}

	public List<Project> getProjects () {
		return issueService.getPermissionedProjects(getCurrentUser());
	}

	public List<SubProject> getSubProjects () {
		return issueService.getSubProjectsByProject(frmProject);
	}
	
    // Lists the projects the user may see, minus the issue's own project, as targets for a move.
    public List<Project> getProjectsToMove() {
    	List<Project> tmp = issueService.getPermissionedProjects(getCurrentUser());
		 tmp.remove(model.getSubProject().getProject());
		return tmp;
	}

	// Offers the subprojects of the first other project, minus the current subproject, so at least
	// one other project must exist.
	public List<SubProject> getSubProjectsToMove() {
		List<SubProject> tmp = issueService.getSubProjectsByProject(getProjectsToMove().get(0));
		tmp.remove(model.getSubProject());
		return tmp;
	}

	public List<Priority> getPriorities () {
		return issueService.getAllPriorities();
	}

	public List<User> getUsers () {
		return issueService.getAllUsers();
	}
	
	public List<IssueType> getIssueTypes () {
		return issueService.getAllIssueTypes(model.getSubProject().getProject());
	}

	public List<IssueType> getIssueTypes (Project project) {
		return issueService.getAllIssueTypes(project);
	}

	public List<Comment> getIssuesComments () {
		return issueService.getIssuesComments(model, true);
	}

	public Project getFrmProject() {
		return frmProject;
	}

	public void setFrmProject(Project project) {
		frmProject = project;
	}

	public SubProject getFrmSubProject() {
		return frmSubProject;
	}

	public void setFrmSubProject(SubProject subProject) {
		frmSubProject = subProject;
	}	

	public Comment getFrmComment() {
		return frmComment;
	}

	public void setFrmComment(Comment comment) {
		frmComment = comment;
	}
	

	public Priority getFrmPriority() {
		return frmPriority;
	}

	public void setFrmPriority(Priority priority) {
		frmPriority = priority;
	}
	
	public User getFrmAssignedTo() {
		return frmAssignedTo;
	}

	public void setFrmAssignedTo(User assignedTo) {
		frmAssignedTo = assignedTo;
	}


	public IssueType getFrmIssueType() {
		return frmIssueType;
	}


	public void setFrmIssueType(IssueType frmIssueType) {
		this.frmIssueType = frmIssueType;
	}


	// Clears redirectView so that each request picks its own panel. The current page is copied
	// from the filter, and 1 is used if reading it throws NumberFormatException.
	public void prepare() throws Exception {
        setCurrentController("issues");
        redirectView = null;

        if (issueFilter != null) {
        	try{
        		qSearchCurrentPage = issueFilter.getCurrentPage();
        	}
        	catch(NumberFormatException nf1) {
        		qSearchCurrentPage = 1;
        	}	    	
        }
    }

	public void setFrmFile(File[] frmFile) {
		this.frmFile = frmFile;
	}

	// Follows the Struts upload naming, where the file field "frmFile" gets its names from
	// "frmFileFileName" and its types from "frmFileContentType".
	public void setFrmFileFileName(String[] frmFileName) {
		this.frmFileName = frmFileName;
	}

	public void setFrmFileContentType(String[] frmFileContentType) {
		this.frmFileContentType = frmFileContentType;
	}

	public List<Resolution> getResolutionList() {
		return issueService.getAllResolutions(model.getSubProject().getProject());
	}


	public Resolution getFrmResolution() {
		return frmResolution;
	}


	public void setFrmResolution(Resolution resolution) {
		frmResolution = resolution;
	}

	public List<ChangeLog> getChangeLogList()
	{
	   // Clients and public users on projects that hide logged time get change logs without time
	   // entries.
	   if (isNotNormalUser() && model.getSubProject().getProject().isHideLogTimeFromClient())
	       return issueService.getChangeLogsWithoutTime(model);	
	   else
	       return issueService.getAllChangeLogs(model);
	}
	public List<TimeLog> getTimeLogList()
	{
	    return issueService.getAllTimeLogs(model);
	}

	public TimeLog getFrmTimeLog() {
		return frmTimeLog;
	}


	public void setFrmTimeLog(TimeLog frmTimeLog) {
		this.frmTimeLog = frmTimeLog;
	}

	public String getFrmDueOn() {
		return frmDueOn;
	}


	public void setFrmDueOn(String frmDueOn) {
		this.frmDueOn = frmDueOn;
	}
	
	// Needs a logged-in user, because the current user's watched issues are read directly.
	public boolean getUserWatchingIssue()
	{
		if (getCurrentUser().getWatchedIssues().contains(model))
			return true;
		else 
			return false;
	}

	public User getUserByUserName(String userName) {
		return userManager.getUserByUsername(userName);
	}

	public Version getFrmFixFor() {
		return frmFixFor;
	}

	public void setFrmFixFor(Version frmFixFor) {
		this.frmFixFor = frmFixFor;
	}

	public Version getFrmFixIn() {
		return frmFixIn;
	}

	public void setFrmFixIn(Version frmFixIn) {
		this.frmFixIn = frmFixIn;
	}

	public List<Version> getVersionList() {
		return versionList;
	}

	public List<TagCloudEntry> getTagCloud() {
		return issueService.getTagCloud();
	}

	public String getFrmTags() {
		return frmTags;
	}

	public void setFrmTags(String frmTags) {
		this.frmTags = frmTags;
	}

	// Counts search hits for the current user by calling search with 0, 0 and taking the size of
	// the returned list.
	public int getIssuesSearchCount() {
		return issueService.search(getCurrentUser(), query, 0, 0).size();
	}
	
	public IssueFilter getIssueFilter() {
		return issueFilter;
	}

	public void setIssueFilter(IssueFilter issueFilter) {
		this.issueFilter = issueFilter;
	}

	public void setNotifyAssignee(boolean notifyAssignee) {
		this.notifyAssignee = notifyAssignee;
	}

	public void setWatchIssue(boolean watchIssue) {
		this.watchIssue = watchIssue;
	}

	// A text query is counted through search without a user, and otherwise the filter's count
	// comes from getPageResultsCount.
	public int getTotalFilterResults() {
		if (query != null) {
			return issueService.search(query, 0, 0).size();
		}
		else {
			return issueService.getPageResultsCount(issueFilter);
		}
	}
	
	// Removes the current user, the project owner and the creator from the full user list, as
	// candidates for notifications.
	public List<User> getFilteredUsers() {
		List<User> tmp = getUsers();
		tmp.remove(getCurrentUser());
		tmp.remove(model.getSubProject().getProject().getOwner());
		tmp.remove(model.getCreatedBy());
		return tmp;
	}
	
	public List<User> getUsersBelongingToProject(Project project) {
		return issueService.getUsersBelongingToProject(project);
	}

	public Comment getEditableComment() {
		return editableComment;
	}

	public void setEditableComment(Comment editableComment) {
		this.editableComment = editableComment;
	}

	public Comment getUpdatedComment() {
		return updatedComment;
	}

	public void setUpdatedComment(Comment updatedComment) {
		this.updatedComment = updatedComment;
	}

	// Each counter builds a throwaway filter with page size 0 and counts the returned list.
	// Clients are limited to their client projects, and the current user is set as the filter's
	// creator.
	public int getMyIssuesCount() {
		IssueFilter tmpFilter = new IssueFilter();
		List<User> tmp = new ArrayList<User>();
		tmp.add(getCurrentUser());
		tmpFilter.setAssignedTo(tmp);
		tmpFilter.setPageSize(0);
		if (getCurrentUser().isClient())
			tmpFilter.setProject(getCurrentUser().getClientProjects());
		tmpFilter.setCreatedBy(getCurrentUser());
		return issueService.findByIssueFilter(tmpFilter).size();
	}
	
	public int getWatchingIssuesCount() {
		IssueFilter tmpFilter = new IssueFilter();
		List<User> tmp = new ArrayList<User>();
		tmp.add(getCurrentUser());
		tmpFilter.setWatcher(tmp);
		tmpFilter.setPageSize(0);
		if (getCurrentUser().isClient())
			tmpFilter.setProject(getCurrentUser().getClientProjects());
		tmpFilter.setCreatedBy(getCurrentUser());
		return issueService.findByIssueFilter(tmpFilter).size();
	}
	
	public int getAllIssuesCount() {
		IssueFilter tmpFilter = new IssueFilter();
		tmpFilter.setPageSize(0);
		if (getCurrentUser().isClient())
			tmpFilter.setProject(getCurrentUser().getClientProjects());
		tmpFilter.setCreatedBy(getCurrentUser());
		return issueService.findByIssueFilter(tmpFilter).size();
	}
	
	public int getAllIncludingClosedIssuesCount() {
		IssueFilter tmpFilter = new IssueFilter();
		tmpFilter.setPageSize(0);
		// Status All brings closed issues into this count as well.
		tmpFilter.setStatus(IssueFilterStatusField.All);
		if (getCurrentUser().isClient())
			tmpFilter.setProject(getCurrentUser().getClientProjects());
		tmpFilter.setCreatedBy(getCurrentUser());
		return issueService.findByIssueFilter(tmpFilter).size();
	}
	
	// Changes the page size of the filter passed in to 0 before counting, so the caller's filter
	// is modified.
	public int getIssueCountForFilter(IssueFilter filter)  {
		filter.setPageSize(0);
		return issueService.findByIssueFilter(filter).size();
	}
	public  boolean isProjectLead () {
		return getCurrentUser().equals(model.getSubProject().getProject().getOwner());
	}

	// Sends one notification per watcher. The map always holds the issue, adds "changes" when
	// given, and adds "comment" whenever frmComment is set.
	public void notifyWatchers(List<String> changes, AuditableEvent event) {
    	for (User watcher : model.getWatchers()) {
    		Map<String, Object> notifyArgs = new HashMap<String, Object>();
    		notifyArgs.put("model", model);
    		if (changes != null) {
    			notifyArgs.put("changes", changes);
    	    	}
    		if (frmComment != null)
    			notifyArgs.put("comment", frmComment);
    	    	sendNotification(watcher, notifyArgs, event);
    	}
    }

    // No notifications go out for archived projects; the assignee gets the issue and any
    // frmComment.
    public void notifyAssignee(AuditableEvent event) {
    	if (model.getSubProject().getProject().isArchived())
    		return;
		Map<String, Object> notifyArgs = new HashMap<String, Object>();
		notifyArgs.put("model", model);
		if (frmComment != null)
			notifyArgs.put("comment", frmComment);
		sendNotification(model.getAssignedTo(), notifyArgs, event);
    }
	
	 // Removes the tag named by the "tag" parameter. Archived projects and non-normal users get
	 // the edit view instead.
	 public  HttpHeaders deleteTag () {
	      	if (!canPerformGenericAction())
	    		return new DefaultHttpHeaders("accessdenied").disableCaching();
      	if (!model.getSubProject().getProject().isArchived() && !isNotNormalUser()) {
	        if (getRequest().getParameter("tag") != null && getRequest().getParameter("tag").length() > 0) {
	        	model = issueService.removeTag(getRequest().getParameter("tag"), model);
	        }
	    	return new DefaultHttpHeaders("redirect").disableCaching();
      	}
      	else
      		return edit();
	 }
	 
	 public List<Comment> getCommentHistory () {
			List<Comment> comments = model.getComments();
			// Sorts the issue's own comment list in place with CommentAgeComparator and returns
			// that same list.
			Collections.sort(comments, new CommentAgeComparator());
		return comments;
	 }
	 
	 // Splits attachments under the keys "images" (gif, png, jpeg content types) and "documents"
	 // (every other type).
	 public Map<String, Object> getGroupedAttachments () {
		 Map<String, Object> map = new HashMap<String, Object>();
		 
		 List images = new ArrayList();
		 List documents = new ArrayList();
		 
		 Attachment attachment;
		 Iterator it = model.getAttachments().iterator();
		 
		 map.put("images", images);
		 map.put("documents", documents);
		 
		 while (it.hasNext()) {
			 attachment = (Attachment)it.next();
			 if (attachment.getContentType().equals("image/gif") || attachment.getContentType().equals("image/png") || attachment.getContentType().equals("image/jpeg"))
				 images.add(attachment);
			 else
				 documents.add(attachment);
		 }
		 return map;
	 }

	 public List<Version> getFixForVersions () {
			return issueService.getVersionsByProjectID(frmProject.getId(), false);
	}
	 
	// Applies the same client narrowing and query choice as index without touching the session or
	// list, so edit can page through the same results. It needs issueFilter to be set.
	public void buildIssueFilterResults() {
		filterResults = new ArrayList<Issue>();
		if (getCurrentUser() != null && getCurrentUser().isClient() && getCurrentUser().getClientProjects().size() > 0) {
			if (issueFilter.getProject().size() == 0)
				issueFilter.setProject(getCurrentUser().getClientProjects());
			else {
    		 	List<Project> allowedProjects = new ArrayList<Project>();
				for (Project filteredProject:issueFilter.getProject()) {
					if (getCurrentUser().getClientProjects().contains(filteredProject))
						allowedProjects.add(filteredProject);
				}
				issueFilter.setProject(allowedProjects);
		   } 
		}
		
		if (query == null)
			query =  (String)getRequest().getSession().getAttribute("query");
		if (query != null) {
			filterResults = issueService.search(getCurrentUser(), query, issueFilter.getPageSize(), issueFilter.getCurrentPage());
		}	
		else		
			filterResults =  issueService.findByIssueFilter(issueFilter);
	}
	
	// Returns null when the issue is first, when it is not in the results, or when there is only
	// one result.
	public Issue getPreviousIssueInFilter() {
		if (!filterResults.isEmpty() && filterResults.size() > 1) {
			int currentIndex = filterResults.indexOf(model);
			if (currentIndex > 0)
				return filterResults.get(currentIndex - 1);
		}
		return null;
	}
	
	public Issue getNextIssueInFilter() {
		if (!filterResults.isEmpty() && filterResults.size() > 1) {
			// indexOf returns -1 for an issue missing from the results, and then the first result
			// is returned.
			int currentIndex = filterResults.indexOf(model);
			if (currentIndex < filterResults.size() - 1)
				return filterResults.get(currentIndex + 1);
		}
		return null;
	}
	
	public int getCurrentIssueIndexInFilterResults() {
		// Gives a 1-based position, so 0 means the issue is not in the results.
		return (filterResults.indexOf(model) + 1);
	}
	
	public List<Issue> getFilterResults() {
		return filterResults;
	}
}
