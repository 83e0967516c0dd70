/*
 * Serves sub-project data as a Struts REST action backed by an injected SubProjectManager. index
 * fills the list with either one project's sub-projects or all of them, and an id parameter loads
 * a single record into the model. getModel hands out the list whenever one is loaded, otherwise
 * the single record. prepare resets the lists and sets the current controller to admin.
 */
package com.wellavel.fixx.webapp.action.api;

import com.wellavel.fixx.managers.SubProjectManager;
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
import org.syvetra.webapp.action.BaseAction;

@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "subproject") })
public class SubprojectsAction extends BaseAction implements ModelDriven<Object>, Preparable {
	private static final long serialVersionUID = 3427929932424425240L;

	private SubProject frmSubProject;
	private Collection<SubProject> list;
	private SubProject model = new SubProject();
	private String projectId;

	private List<SubProject> subProjectList = null;
	private SubProjectManager subProjectManager;

	public SubProject getFrmSubProject() {
		return frmSubProject;
	}

	public Object getModel() {
		// A non-null list takes precedence, so the single model is returned only when index has
		// not filled the list.
		return list != null ? list : model;
	}

	public String getProjectId() {
		return projectId;
	}

	/**
	 * @return the subProjectList
	 */
	public List<SubProject> getSubProjectList() {
		return subProjectList;
	}

	public SubProjectManager getSubProjectManager() {
		return this.subProjectManager;
	}

	public HttpHeaders index() {
		if (getProjectId() != null) {
			// The projectId string is parsed as a Long, so a non-numeric value throws
			// NumberFormatException.
			this.list = this.subProjectManager.getSubProjectsByProjectID(new Long(this.getProjectId()));
		} else {
			this.list = this.subProjectManager.getAll();
		}
		return new DefaultHttpHeaders("index").disableCaching();
	}

	public void prepare() throws Exception {
		// Clearing list makes getModel fall back to the single model unless index fills it again.
		list = null;
		subProjectList = null;
		setCurrentController("admin");
	}

	public void setFrmSubProject(SubProject frmSubProject) {
		this.frmSubProject = frmSubProject;
	}

	public void setId(String id) {
		if (id != null) {
			// Replaces the default empty SubProject with the stored one; the id must parse as a
			// Long.
			this.model = this.subProjectManager.get(new Long(id));
		}
	}

	public void setProjectId(String id) {
		this.projectId = id;
	}

	public void setSubProjectManager(SubProjectManager subProjectManager) {
		this.subProjectManager = subProjectManager;
	}

	public void setSubProjectService(SubProjectService subProjectService) {
	}

	public void validate() {

	}
}
