/*
 * Serves the resolution list and single-resolution views for a project through Struts REST
 * handlers. prepare turns a non-empty "project" request parameter into a Project, and index passes
 * that project to the service to fill list. setId loads one resolution straight away for show.
 * getModel returns list once index has filled it, and otherwise the single resolution.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Resolution;
import com.wellavel.fixx.service.ResolutionService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.util.List;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

@Results({ @Result(name = "success", value = "resolutions", type = ServletActionRedirectResult.class) })
public class ResolutionsAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable {
    private static final long serialVersionUID = -5794038047689468781L;
    private ResolutionService resolutionService;
    private Resolution model;
    private List<Resolution> list;
    private Project project;
    @SuppressWarnings("unused")
    private List resolutions;
    @SuppressWarnings("unused")
    private Resolution resolution;
    private String id;

    @Override
    public Object getModel() {
        // A non-null list wins, so after index the view gets the collection; otherwise it gets the
        // resolution loaded by setId, which stays null if no id was set.
        return list != null ? list : model;
    }

    public List getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public HttpHeaders index() {
        // project is still null here when prepare found no non-empty project parameter.
        list = resolutionService.getAllResolutions(project);
        
        return new DefaultHttpHeaders("index").disableCaching();
    }

    @SuppressWarnings("deprecation")
	public HttpHeaders show() {
   
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public void setId(String id) {
        this.id = id;

        if (this.id != null) {
            // The lookup happens inside the setter, so resolutionService must already be injected
            // when the id parameter is bound.
            model = this.resolutionService.getResolutionById(id);
        }
    }

    public void setResolutionService(ResolutionService resolutionService) {
        this.resolutionService = resolutionService;
    }

    public void prepare() throws Exception {
    	// Both a missing and an empty parameter leave project null; only a non-empty value
    	// triggers the lookup.
    	if ((getRequest().getParameter("project") != null) && (getRequest().getParameter("project").length() > 0)) {
    		project = resolutionService.getProject(getRequest().getParameter("project"));
    	}
    }
}
