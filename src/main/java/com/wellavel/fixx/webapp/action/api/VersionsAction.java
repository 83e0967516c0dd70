/*
 * Serves release versions as a Struts REST action, returning either a sorted list for a project or
 * one version. prepare reads the project and view request parameters, looking the project up
 * through ProjectService. index picks the source list by view and sorts it with
 * ReleaseVersionComparator, while show clears the list so getModel returns the single version
 * loaded by setId. The list starts as an empty ArrayList, so index without a project yields an
 * empty list as the model.
 */
package com.wellavel.fixx.webapp.action.api;

import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.model.comparator.ReleaseVersionComparator;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.service.VersionService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

@SuppressWarnings("serial")
@Results( {
		@Result(name = "success", type = ServletActionRedirectResult.class, value = "versions") 
		})
public class VersionsAction extends BaseAction implements ModelDriven<Object>, Preparable {

    private VersionService versionService;
    private ProjectService projectService;
    private Project project = null;
    private String view = null;

    private Version model = new Version(); 

    // This will hold the list when a listing is called for
    private List<Version> list = new ArrayList<Version>();
    
    public VersionService getVersionService() {
        return versionService;
    }

    public void setVersionService(VersionService versionService) {
        this.versionService = versionService;
    }

    // Reads the id from the current model, which is the empty default Version until setId loads
    // one.
    public Long getId() {
        return model.getId();
    }

    // Converts the Long to a String and uses the same lookup as the String overload.
    public void setId(Long id) {
    	if (id != null) model = versionService.getVersionById(id.toString());
    }

    /**
     * Get the model to display.
     */
    public Object getModel()
    {
        return list != null ? list : model;
    }
    
    public HttpHeaders index() {
		
		if (project == null) return new DefaultHttpHeaders("index").disableCaching();
		// Relies on prepare having set view; matching ignores case, so FixFor also picks this
		// branch.
		if (view.equalsIgnoreCase("fixfor")){
			list = versionService.getVersions(project.getId(), false);
		}
		else{
			// Any other view, including the default all, uses the versions held by the project
			// itself.
			list = project.getVersions();
		}
		// Collections.sort works in place, so whichever list was chosen must be modifiable.
		Collections.sort(list, new ReleaseVersionComparator());
		return new DefaultHttpHeaders("index").disableCaching();

    }
    
    public HttpHeaders show() {
        list = null; // the version loaded by setId is the model
        return new DefaultHttpHeaders("edit").disableCaching();
    }
    /**
     * A simple setter that Struts will use to populate the bean if a record's
     * id is passed in.
     * @param id the identifier for the record that is being retrieved.
     */
    public void setId(String id) {
    	// A null id keeps the empty default Version as the model.
    	if (id != null) model = versionService.getVersionById(id);
    }

    public void validate () {
    	
    }
    
	public void prepare() throws Exception {
		// The default view; only a non-empty view parameter replaces it.
		view = "all";
		// An empty project parameter counts as missing, leaving project null so index returns
		// without loading anything.
		if ((this.getRequest().getParameter("project") != null && this.getRequest().getParameter("project").length() > 0)){
			project = projectService.getProjectById(this.getRequest().getParameter("project"));
		}
		if ((this.getRequest().getParameter("view") != null && this.getRequest().getParameter("view").length() > 0)){
			view = this.getRequest().getParameter("view");
		}
	}
	
	
	
	public ProjectService getProjectService() {
		return projectService;
	}

	public void setProjectService(ProjectService projectService) {
		this.projectService = projectService;
	}    
}
