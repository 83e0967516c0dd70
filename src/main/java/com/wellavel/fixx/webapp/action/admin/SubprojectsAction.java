/*
 * Admin REST controller for subprojects. prepare clears the list fields, setId loads the
 * subproject into model through SubProjectManager, and the action methods save, create or delete
 * it. index fills list either for one project, when projectId is bound, or for all projects.
 * getModel returns that list in place of the single model.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.SubProjectManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.service.SubProjectService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.Collection;
import java.util.List;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;

/**
 * The success result redirects to the subproject path.
 */
@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "subproject"), })
public class SubprojectsAction extends org.syvetra.webapp.action.BaseAction implements ModelDriven<Object>, Preparable {

	private SubProjectManager subProjectManager;
	private SubProjectService subProjectService;
	private ProjectManager projectManager;

	private SubProject model = new SubProject();
	private SubProject frmSubProject;

	private List<SubProject> subProjectList = null;
	private Collection<SubProject> list;

	private String projectId;
	private Project project;
	private String redirectView;

	public String getRedirectView() {
		return redirectView;
	}

	public void setRedirectView(String redirectView) {
		this.redirectView = redirectView;
	}

	public Object getModel() {
		return list != null ? list : model;
	}

	// A bound projectId must be numeric, since new Long throws NumberFormatException for other
	// text.
	public HttpHeaders index() {
		if (getProjectId() != null) {
			// only return the sub projects for the supplied project
			list = subProjectManager.getSubProjectsByProjectID(new Long(getProjectId()));
		} else {
			// return all sub projects for all projects
			list = subProjectManager.getAll();
		}
		return new DefaultHttpHeaders("index").disableCaching();
	}

	public HttpHeaders show() {
		return new DefaultHttpHeaders("show").disableCaching();
	}

	public HttpHeaders edit() {
		return new DefaultHttpHeaders("edit").disableCaching();
	}

	// Saves the subproject loaded by setId with the bound form fields applied, then sends the user
	// to the manageAreas view.
	public HttpHeaders update() {
		subProjectManager.save(model);
		setRedirectView("manageAreas");
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public HttpHeaders deleteConfirm() {
		return new DefaultHttpHeaders("success").disableCaching();
	}

	// projectId is taken from the parent project while model still references it, so either result
	// can read getProjectId. Removal happens only when the manager's canDelete allows it;
	// otherwise an action error is added and the redirect result is returned.
	public HttpHeaders destroy() {
		projectId = model.getProject().getId().toString();

		if (subProjectManager.canDelete(model)) {
			subProjectManager.remove(model.getId());
			return new DefaultHttpHeaders("delete").disableCaching();

		} else {
			this.addActionError(getText("errors.subproject.cannotdelete"));
			return new DefaultHttpHeaders("redirect").disableCaching();
		}
	}

	public HttpHeaders editNew() {
		model = new SubProject();
		return new DefaultHttpHeaders("editNew").disableCaching();
	}

	// The qProject parameter names the parent project and must be present; model is replaced by
	// the saved instance.
	public HttpHeaders create() {
		// Get project
		projectId = this.getRequest().getParameter("qProject");
		project = projectManager.get(projectId.toString());
		model.setProject(project);

		model = subProjectManager.save(model);
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// A non-null id is parsed as a Long, which throws NumberFormatException for non-numeric text.
	public void setId(String id) {
		if (id != null) {
			model = subProjectManager.get(new Long(id));
		}
	}

	public void validate() {

	}

	// Resetting list makes getModel return the single subproject unless index fills it again.
	public void prepare() throws Exception {
		list = null;
		subProjectList = null;
		this.setCurrentController("admin");
	}

	public SubProjectManager getSubProjectManager() {
		return subProjectManager;
	}

	public void setSubProjectManager(SubProjectManager subProjectManager) {
		this.subProjectManager = subProjectManager;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public SubProject getFrmSubProject() {
		return frmSubProject;
	}

	public void setFrmSubProject(SubProject frmSubProject) {
		this.frmSubProject = frmSubProject;
	}

	public List<SubProject> getSubProjectList() {
		return subProjectList;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setSubProjectService(SubProjectService subProjectService) {
		this.subProjectService = subProjectService;
	}

	public ProjectManager getProjectManager() {
		return projectManager;
	}

	public void setProjectManager(ProjectManager projectManager) {
		this.projectManager = projectManager;
	}
}
