/*
 * Admin REST controller for issue resolutions. prepare reads the optional project parameter into
 * project, and setId loads the resolution into model. create, update and destroy persist or remove
 * it through ResolutionService and return a redirect, while index fills list for the chosen
 * project. getModel returns list when it is set, else the single resolution.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.service.ResolutionService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.io.IOException;
import java.util.List;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * Edit and input failures redirect to the resolution's own URL; ${id} is read through getId.
 */
@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "resolutions"),
		@Result(name = "editNew-error", type = ServletActionRedirectResult.class, value = "resolutions/new"),
		@Result(name = "edit-error", type = ServletActionRedirectResult.class, value = "resolutions/${id}"),
		@Result(name = "input", type = ServletActionRedirectResult.class, value = "resolutions/${id}") })
public class ResolutionsAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable {

	private static final long serialVersionUID = -5794038047689468781L;

	private ResolutionService resolutionService;

	private ProjectManager projectManager;

	private Resolution model = new Resolution();
	private List<Resolution> list;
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

	public List getList() {
		return list;
	}

	public String getId() {
		return id;
	}

	// project is set by prepare only when the project parameter is non-empty; otherwise
	// getAllResolutions receives null.
	public HttpHeaders index() {
		list = resolutionService.getAllResolutions(project);
		return new DefaultHttpHeaders("index").disableCaching();
	}

	public HttpHeaders show() {
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public HttpHeaders edit() {
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	// Saves first so the redirect URL carries the saved id: context "/app" with id 7 gives
	// "/app/admin/resolutions/7". An IOException from sendRedirect is caught and discarded, and
	// the method still sets redirectView and returns the redirect result.
	public HttpHeaders update() {
		model = resolutionService.save(model);

		try {
			this.getResponse().sendRedirect(getRequest().getContextPath() + "/admin/resolutions/" + model.getId());
		} catch (IOException e) {
		}
		setRedirectView("manageResolutions");
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public HttpHeaders editNew() {
		model = new Resolution();
		return new DefaultHttpHeaders("editNew").disableCaching();
	}

	// Links the resolution to the project named by the qProject parameter, which must be present.
	// The project is loaded through ProjectManager, and model is replaced by the saved instance.
	public HttpHeaders create() {
		String projectId = this.getRequest().getParameter("qProject");
		project = getProjectManager().get(projectId.toString());
		model.setProject(project);
		model = resolutionService.save(model);
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public HttpHeaders destroy() {
		resolutionService.remove(model);
		setRedirectView("manageResolutions");
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

	public List getResolutionList() {
		return resolutions;
	}

	private List resolutions;
	private Resolution resolution;
	private String id;

	// Keeps the raw id for the ${id} result URLs and, when it is non-null, loads that resolution
	// into model.
	public void setId(String id) {
		this.id = id;
		if (this.id != null) {
			model = resolutionService.getResolutionById((id));
		}
	}

	// The resolution property is model itself, so form fields bound as resolution.* edit the same
	// object that update saves.
	public Resolution getResolution() {
		return model;
	}

	public void setResolution(Resolution resolution) {
		this.model = resolution;
	}

	// setErrorHeader is called whether or not the name check added an error.
	public void validate() {
		if ((model.getName() == null) || (model.getName().length() == 0)) {
			addFieldError("name", getText("errors.resolution.name.required"));
		}
		this.setErrorHeader();
	}

	public void setResolutionService(ResolutionService resolutionService) {
		this.resolutionService = resolutionService;
	}

	// Marks the admin controller and resolves the project filter that index uses.
	public void prepare() throws Exception {
		this.setCurrentController("admin");

		if (this.getRequest().getParameter("project") != null && this.getRequest().getParameter("project").length() > 0) {

			project = resolutionService.getProject(this.getRequest().getParameter("project"));
		}
	}

	public ProjectManager getProjectManager() {
		return projectManager;
	}

	public void setProjectManager(ProjectManager projectManager) {
		this.projectManager = projectManager;
	}
}
