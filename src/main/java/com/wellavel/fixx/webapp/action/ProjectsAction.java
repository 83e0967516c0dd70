package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.TimeLog;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.utils.Day;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.util.DateUtil;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.beans.factory.annotation.Autowired;

/******************************************************
 * 
 * Actions related to projects
 * 
 ******************************************************/
@Results({ @Result(name = "success", type = ServletActionRedirectResult.class, value = "projects") })
public class ProjectsAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable {

	/******************************************************
	 * 
	 * Private global variables
	 * 
	 ******************************************************/

	private ProjectService projectService;

	@Autowired
	private VersionManager versionManager;

	private User frmOwner;

	private Project model = new Project();

	private Collection<Project> list;

	private SubProject frmSubProject;

	private String view;

	private Integer person;

	private String startDate;

	private String endDate;

	private Version currentExportVersion;

	public Version getCurrentExportVersion() {
		return currentExportVersion;
	}

	public String getView() {
		return this.view;
	}

	public void setView(final String view) {
		this.view = view;
	}

	/******************************************************
	 * 
	 * The model object for this page is the list of projects if loaded,
	 * otherwise the single project
	 * 
	 ******************************************************/
	public Object getModel() {
		return this.list != null ? this.list : this.model;
	}

	public Object getModel2() {
		return this.model;
	}

	/**
	 * Get the list object
	 * 
	 * @return The list
	 */
	@SuppressWarnings("unchecked")
	public List<Project> getList() {
		return (List<Project>) this.list;
	}

	public HttpHeaders index() {

		// If the current user is a client
		if (getCurrentUser() != null && getCurrentUser().isClient()) {
			return new DefaultHttpHeaders("dashboard-redirect").disableCaching();
		}

		this.list = this.projectService.getProjects();

		return new DefaultHttpHeaders("index").disableCaching();
	}

	public HttpHeaders show() {

		if (this.view.equals("roadmap")) {
			return roadmap();
		}
		if (this.view.equals("changelog")) {
			return changelog();
		}
		if (this.view.equals("releasenotes")) {
			return releasenotes();
		}
		if (this.view.equals("timereports")) {
			return timereports();
		}

		return new DefaultHttpHeaders("show").disableCaching();
	}

	public HttpHeaders roadmap() {
		this.view = "roadmap";
		return new DefaultHttpHeaders("roadmap").disableCaching();
	}

	public HttpHeaders changelog() {
		return new DefaultHttpHeaders("changelog").disableCaching();
	}

	public HttpHeaders releasenotes() {
		this.view = "releasenotes";

		// If there is a version in the querystring
		if ((getRequest().getParameter("version")) != null
				&& (this.versionManager.get(Long.valueOf(getRequest().getParameter("version"))) != null)) {
			this.currentExportVersion = this.versionManager.get(Long.valueOf(getRequest().getParameter("version")));

			// If there is a format
			if (getRequest().getParameter("format") != null) {
				// If it's html
				if (getRequest().getParameter("format").equals("html")) {
					return new DefaultHttpHeaders("releasenotes-html").disableCaching();
				}
				// If its text
				if (getRequest().getParameter("format").equals("text")) {
					return new DefaultHttpHeaders("releasenotes-text").disableCaching();
				}
			}
		}
		return new DefaultHttpHeaders("releasenotes").disableCaching();
	}

	public HttpHeaders timereports() {

		return new DefaultHttpHeaders("timereports").disableCaching();
	}

	public HttpHeaders edit() {

		return new DefaultHttpHeaders("show").disableCaching();
	}

	/******************************************************
	 * 
	 * Inject the service bean
	 * 
	 ******************************************************/
	public void setProjectService(final ProjectService projectService) {
		this.projectService = projectService;
	}

	public List getProjectList() {
		return this.projects;
	}

	/******************************************************
	 * 
	 * Private global variables
	 * 
	 ******************************************************/

	private List projects;

	private Project project;

	/******************************************************
	 * 
	 * Setters/Getters
	 * 
	 ******************************************************/
	public void setId(final String id) {
		if (id != null) {
			this.model = this.projectService.getProjectById(id);
		}
	}

	public Project getProject() {
		return this.project;
	}

	public void setProject(final Project project) {
		this.project = project;
	}

	public void validate() {

	}

	public void prepare() throws Exception {

		this.list = null;
		this.view = "";
		this.setCurrentController("projects");

		// If there is no start date or end date set
		if ((this.startDate == null) || (this.startDate.length() == 0)) {
			Day startDay = new Day(new Date());
			startDay.subtractDays(30);
			this.startDate = new SimpleDateFormat("dd/MM/yyyy").format(startDay.getDate());
		}
		if ((this.endDate == null) || (this.endDate.length() == 0)) {
			this.endDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		}

	}

	public List<User> getUsers() {
		return this.getUserManager().getUsers(null);
	}

	public void setFrmOwner(final User owner) {
		this.frmOwner = owner;
	}

	public User getFrmOwner() {
		return this.frmOwner;
	}

	/**
	 * Get the sub project
	 * 
	 * @return
	 */
	public SubProject getFrmSubProject() {
		return this.frmSubProject;
	}

	/**
	 * Set the sub project
	 * 
	 * @param frmSubProject
	 */
	public void setFrmSubProject(final SubProject frmSubProject) {
		this.frmSubProject = frmSubProject;
	}

	/**
	 * Get the project service
	 * 
	 * @return
	 */
	public ProjectService getProjectService() {
		return this.projectService;
	}

	// Get open issue count for a project
	public int getOpenIssueCount(final Project project) {
		return this.projectService.getOpenIssueCount(project);
	}

	// Get closed issue count for a project
	public int getClosedIssueCount(final Project project) {
		return this.projectService.getClosedIssueCount(project);
	}

	// Get the percentage of open issues
	public float getOpenIssuePercentage(Project project) {

		if (project == null) {
			project = this.model;
		}

		return Math.round((this.projectService.getOpenIssueCount(project) / (double) (this.projectService
				.getOpenIssueCount(project) + this.projectService.getClosedIssueCount(project))) * 100);
	}

	// Get the percentage of open issues for a project with a given id
	public float getOpenIssuePercentageById(final String id) {
		Project tmpProject = this.projectService.getProjectById(id);
		if (tmpProject != null) {
			return getOpenIssuePercentage(tmpProject);
		}
		return 0f;
	}

	// Get open issue count for a sub project
	public int getOpenIssueCount(final SubProject subproject) {
		return this.projectService.getOpenIssueCount(subproject);
	}

	// Get open issue count for a version
	public int getOpenIssueCount(final Version version) {
		return this.projectService.getOpenIssueCount(version);
	}

	// Get closed issue count for a version
	public int getClosedIssueCount(final Version version) {
		return this.projectService.getClosedIssueCount(version);
	}

	// Get total issue count for a version
	public int getTotalIssueCount(final Version version) {
		return this.projectService.getOpenIssueCount(version) + this.projectService.getClosedIssueCount(version);
	}

	// Get open issue count for a priority
	public int getOpenIssueCount(final Priority priority, final Project project) {
		return this.projectService.getOpenIssueCount(priority, project);
	}

	// Get open issue count for a user
	public int getOpenIssueCount(final User user, final Project project) {
		return this.projectService.getOpenIssueCount(user, project);
	}

	// Get a list of all priorities
	public List<Priority> getPriorities() {
		return this.projectService.getPriorities();
	}

	// Get all assignees for a project
	public List<User> getAssignees() {
		return this.projectService.getAssignees(this.model);
	}

	// Get active projects
	public List<Project> getActiveProjects() {
		if (getCurrentUser() == null) {
			return this.projectService.getPublicActiveProjects();
		}
		return this.projectService.getPermissionedActiveProjects(getCurrentUser());
	}

	// Get inactive projects
	public List<Project> getInactiveProjects() {
		if (getCurrentUser() == null) {
			return this.projectService.getPublicInactiveProjects();
		}
		return this.projectService.getPermissionedInactiveProjects(getCurrentUser());
	}

	// Get archived projects
	public List<Project> getArchivedProjects() {
		return this.projectService.getPermissionedArchivedProjects(getCurrentUser());
	}

	// Get open issues for a version
	public List<Issue> getOpenIssues(final Version version) {
		return this.projectService.getOpenIssues(version);
	}

	// Get closed issues for a version
	public List<Issue> getClosedIssues(final Version version) {
		return this.projectService.getClosedIssues(version);
	}

	// Get the changelog information
	public List<ChangeLog> getChangeLogs() {

		// Get all of the data for the change log for the given project

		List<ChangeLog> tmp = new ArrayList<ChangeLog>();

		// If there is no signed in user, and the project does not allow log time
		// to show, force the non time
		if ((this.getCurrentUser() == null) && this.model.isHideLogTimeFromClient()) {
			tmp = this.projectService.getChangeLogsForProjectWithoutTime(this.model, 50);
		} else {
			// Otherwise allow them to see all change log information
			tmp = this.projectService.getChangeLogsForProject(this.model, 50);
		}
		return tmp;
	}

	// Get all projects except the current one
	public List<Project> getAllProjects() {
		List<Project> projects = this.projectService.getProjects();
		if (this.model != null) {
			projects.remove(this.model);
		}
		return projects;
	}

	// Get all of the ordered versions for the project
	public List<Version> getOrderedVersions() {
		if (this.view.equals("roadmap")) {
			return this.projectService.getVersions(this.model, false);
		}
		if (this.view.equals("releasenotes")) {
			return this.projectService.getVersions(this.model, true);
		}
		return this.projectService.getVersions(this.model);
	}

	// Get the time logs based on filters from the sidebar
	public List<TimeLog> getTimeLogs() {

		User tmpPerson = null;

		// If the user submitted a person, get the user object

		if ((this.person != null) && this.projectService.userExists(new Long(this.person))) {
			tmpPerson = this.projectService.getUser(new Long(this.person));
		}

		return this.projectService.getFilteredTimeLogs(this.model, tmpPerson, this.startDate, this.endDate);
	}

	public List<User> getPeopleWithTimeLogs() {
		return this.projectService.getPeopleWithTimeLogs(this.model);
	}

	public Integer getPerson() {
		return this.person;
	}

	public void setPerson(final Integer person) {
		this.person = person;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(final String startDate) {

		this.startDate = startDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setEndDate(final String endDate) {
		this.endDate = endDate;
	}

	public double getTotalEffort() {

		double result = 0d;

		for (TimeLog t : getTimeLogs()) {
			result += t.getEffort();
		}

		// Plain format without grouping so the rounded value can be parsed back
		DecimalFormat nFormat = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
		nFormat.setMaximumFractionDigits(2);

		return Double.parseDouble(nFormat.format(result));
	}

	public int getTotalPeople() {
		List<User> tmpList = new ArrayList<User>();

		for (TimeLog t : getTimeLogs()) {
			if (!tmpList.contains(t.getCreatedBy())) {
				tmpList.add(t.getCreatedBy());
			}
		}

		return tmpList.size();
	}

	public Date getObjectStartDate() {
		try {
			return DateUtil.convertStringToDate(this.startDate);
		} catch (ParseException e) {
			log.error(e.getMessage());
			return null;
		}
	}

	public Date getObjectEndDate() {
		try {
			return DateUtil.convertStringToDate(this.endDate);
		} catch (ParseException e) {
			log.error(e.getMessage());
			return null;
		}

	}
}
