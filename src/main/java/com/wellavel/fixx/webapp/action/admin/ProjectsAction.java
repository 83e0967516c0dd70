/*
 * Admin REST controller for projects. Struts calls prepare to clear per-request state, and setId
 * loads the project into model. The action methods (create, update, archive, activate, deleteUser,
 * deleteClient) change that model, persist it through ProjectService and return a redirect result.
 * getModel exposes either the list filled by index or the single project, so views bind to
 * whichever the action produced. prepareForSave turns the owner id, the template parameter and the
 * overview checkboxes into model changes, and create and update call it before saving. Helper
 * getters feed the edit forms with candidate users, clients, versions and subprojects.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.service.UserService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.ListUtils;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.springframework.beans.factory.annotation.Autowired;

@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "projects"),
		@Result(name = "editNew-error", type = ServletActionRedirectResult.class, value = "projects/new") })
public class ProjectsAction extends org.syvetra.webapp.action.BaseAction implements ModelDriven<Object>, Validateable,
		Preparable {

	private SubProject frmSubProject;
	private Version frmVersion;
	private Collection<Project> list;
	// Starts as an empty Project so validate and prepareForSave always have an object when no id
	// is bound; setId and editNew replace it.
	private Project model = new Project();
	// Arrives as text from the form; prepareForSave parses it and applies it only when it is
	// positive and the user exists.
	private String owner_id;
	private Project project;
	// Project to clone in create; prepare resets it to null and only prepareForSave sets it, when
	// the template parameter is numeric.
	private Project template;

	private List projects;

	private ProjectService projectService;

	@Autowired
	private UserService userService;

	private static final long serialVersionUID = 7166586856418746260L;

	// Names the view to go to after a "redirect" result, e.g. "overview" after create or
	// "manageUsers" after removing a user.
	private String redirectView;

	public String getRedirectView() {
		return redirectView;
	}

	public void setRedirectView(String redirectView) {
		this.redirectView = redirectView;
	}

	// Unarchives the project loaded by setId and keeps the saved instance the service returns.
	public HttpHeaders activate() {
		model.setArchived(false);
		model = projectService.saveProject(model);
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public HttpHeaders archive() {
		model.setArchived(true);
		model = projectService.saveProject(model);
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// With no template the model is saved as is; otherwise cloneProject builds it from the
	// template. Both paths store the service's result in model, so the overview shows the
	// persisted project.
	public HttpHeaders create() {
		prepareForSave();
		if (template == null) {
			model = projectService.saveProject(model);
		} else {
			model = projectService.cloneProject(model, template);
		}
		// go to overview page
		setRedirectView("overview");
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// Removes a client only when client_id is non-empty, the user exists and is already a client
	// of the project. Otherwise nothing is saved and redirectView keeps its earlier value. A
	// non-numeric client_id makes Long.valueOf throw NumberFormatException.
	public HttpHeaders deleteClient() {
		if (getRequest().getParameter("client_id") != null && getRequest().getParameter("client_id").length() > 0) {
			User tmpUser = projectService.getUser(Long.valueOf(this.getRequest().getParameter("client_id")));
			if (tmpUser != null && model.getClients().contains(tmpUser)) {
				model.getClients().remove(tmpUser);
				model = projectService.saveProject(model);
				redirectView = "manageClients";
			}
		}
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// Same steps as deleteClient, applied to the users collection through user_id, with
	// manageUsers as the view after a removal.
	public HttpHeaders deleteUser() {
		if (getRequest().getParameter("user_id") != null && getRequest().getParameter("user_id").length() > 0) {
			User tmpUser = projectService.getUser(Long.valueOf(this.getRequest().getParameter("user_id")));
			if (tmpUser != null && model.getUsers().contains(tmpUser)) {
				model.getUsers().remove(tmpUser);
				model = projectService.saveProject(model);
				redirectView = "manageUsers";
			}
		}
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public HttpHeaders edit() {
		return new DefaultHttpHeaders("edit").disableCaching();
	}

	// Replaces model with a fresh Project so the new form starts blank even when an id was bound.
	public HttpHeaders editNew() {
		model = new Project();
		return new DefaultHttpHeaders("editNew").disableCaching();
	}

	public SubProject getFrmSubProject() {
		return frmSubProject;
	}

	public Version getFrmVersion() {
		return frmVersion;
	}

	// Returns the collection filled by index, cast to List; it is null unless index ran after
	// prepare.
	@SuppressWarnings("unchecked")
	public List<Project> getList() {
		return (List) list;
	}

	// The list takes precedence when index filled it; otherwise the single project is returned, so
	// one action serves both the list and the detail views.
	public Object getModel() {
		return list != null ? list : model;
	}

	public String getOwner_id() {
		return owner_id;
	}

	public Project getProject() {
		return project;
	}

	public List getProjectList() {
		return projects;
	}

	public HttpHeaders index() {
		list = projectService.getProjects();
		return new DefaultHttpHeaders("index").disableCaching();
	}

	// Runs before the action method. Clearing list makes getModel return the single project unless
	// index fills it again. Clearing template makes create do a plain save unless prepareForSave
	// finds a template.
	public void prepare() throws Exception {
		list = null;
		template = null;
		this.setCurrentController("admin");
	}

	// For example, owner_id "12" sets owner 12 only if 12 > 0 and userExists(12) is true, while
	// "0" leaves the owner unchanged. A non-numeric owner_id throws NumberFormatException.
	public void prepareForSave() {
		if (owner_id != null) {
			Long owner = Long.valueOf(owner_id);
			if (owner > 0 && projectService.userExists(owner)) {
				model.setOwner(projectService.getUser(owner));
			}
		}

		// Parsing first screens out non-numeric values: for "abc" the parse throws, the exception
		// is caught and template stays null, so create falls back to a plain save.
		if (this.getRequest().getParameter("template") != null) {
			try {
				Long.parseLong(this.getRequest().getParameter("template"));
				template = projectService.getProjectById(this.getRequest().getParameter("template"));
			} catch (NumberFormatException n) {
				template = null;
			}

		}

		// handle checkbox, etc
		if (getRequest().getParameter("_overview") != null) {

			if (getRequest().getParameter("forceLogTime") != null) {
				model.setForceLogTime(true);
			} else {
				model.setForceLogTime(false);
			}

			if (getRequest().getParameter("hideLogTimeFromClient") != null) {
				model.setHideLogTimeFromClient(true);
			} else {
				model.setHideLogTimeFromClient(false);
			}

			if (getRequest().getParameter("restricted") != null) {
				model.setRestricted(true);
			} else {
				model.setRestricted(false);
			}
		}
	}

	public void setFrmSubProject(SubProject frmSubProject) {
		this.frmSubProject = frmSubProject;
	}

	public void setFrmVersion(Version frmVersion) {
		this.frmVersion = frmVersion;
	}

	// Bound from the request before the action runs, so the action works on the stored project; a
	// null id keeps the current model.
	public void setId(String id) {
		if (id != null) {
			model = projectService.getProjectById(id);
		}
	}

	public void setOwner_id(String owner_id) {
		this.owner_id = owner_id;
	}

	public void setProject(Project project) {
		this.project = project;
	}

	public void setProjectService(ProjectService projectService) {
		this.projectService = projectService;
	}

	public HttpHeaders show() {
		return new DefaultHttpHeaders("show").disableCaching();
	}

	// Saves the project first, then adds an optional subproject and an optional version, each only
	// when its name is non-empty, and clears each form object after use. Then an optional client
	// and an optional user are added, each saving again and setting redirectView. When both are
	// sent, manageUsers replaces manageClients.
	public HttpHeaders update() {
		prepareForSave();
		model = projectService.saveProject(model);

		if (getFrmSubProject() != null && getFrmSubProject().getName().length() > 0) {
			projectService.addSubProjectToProject(getFrmSubProject(), model);
			this.setFrmSubProject(null);
		}

		if (getFrmVersion() != null && getFrmVersion().getName().length() > 0) {
			projectService.addVersionToProject(getFrmVersion(), model);
			this.setFrmVersion(null);
		}

		if (this.getRequest().getParameter("client_id") != null) {
			User tmpUser = projectService.getUser(Long.valueOf(this.getRequest().getParameter("client_id")));
			if (tmpUser != null) {
				model.getClients().add(tmpUser);
				projectService.saveProject(model);
				setRedirectView("manageClients");
			}

		}

		if (this.getRequest().getParameter("user_id") != null) {
			User tmpUser = projectService.getUser(Long.valueOf(this.getRequest().getParameter("user_id")));
			if (tmpUser != null) {
				model.getUsers().add(tmpUser);
				projectService.saveProject(model);
				setRedirectView("manageUsers");
			}

		}
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// A null or empty name adds a required-field error whose message is built from the localized
	// project-name label.
	public void validate() {
		if ((model.getName() == null) || (model.getName().length() == 0)) {
			List<String> args = new ArrayList<String>();
			args.add(getText("label.project.name"));
			addFieldError("name", getText("errors.required", args));
		}
	}

	// ListUtils.subtract removes the project's current clients from all clients, leaving only
	// those that can still be added.
	public List<User> getAllClients() {
		return ListUtils.subtract(projectService.getAllClients(), model.getClients());
	}

	public List<User> getAllUsers() {
		return ListUtils.subtract(projectService.getAllRegularUsers(), model.getUsers());
	}

	public boolean canDelete(SubProject subproject) {
		return projectService.canDelete(subproject);
	}

	public boolean canDelete(Version version) {
		return projectService.canDelete(version);
	}

	public boolean canDelete(Resolution resolution) {
		return projectService.canDelete(resolution);
	}

	public boolean canDelete(IssueType type) {
		return projectService.canDelete(type);
	}

	public List<Version> getOrderedVersions() {
		return projectService.getVersions(model);
	}

	public List<SubProject> getOrderedSubprojects() {
		return projectService.getSubProjectsForProject(model);
	}

	// Restricted projects offer administrators plus the project's own users; open projects offer
	// all regular users plus administrators. The lists are appended without removing duplicates.
	public List<User> getUserList() {
		if (model.isRestricted()) {
			List<User> users = new ArrayList<User>();
			users.addAll(userService.getAllAdministrators());
			users.addAll(model.getUsers());
			return users;
		} else {
			List<User> users = new ArrayList<User>();
			users.addAll(userService.getAllRegularUsers());
			users.addAll(userService.getAllAdministrators());
			return users;
		}
	}

	public List<User> getUsers() {
		return projectService.getAllRegularUsers();
	}

	public List<Project> getTemplateProjects() {
		return projectService.getProjects();
	}
}
