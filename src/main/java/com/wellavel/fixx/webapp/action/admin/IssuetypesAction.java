/*
 * Admin handler that shows, creates, updates and deletes issue types. prepare marks the admin
 * controller and, when a qProject parameter is present, loads that project for create to attach.
 * setId loads the issue type at once, and Struts then binds request fields onto it through
 * getModel, so update, show and destroy act on that loaded object. index clears list, so getModel
 * returns the single model rather than a collection.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.service.IssueTypeService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.util.Collection;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * The edit-error and input results redirect to issuetypes/${id}, which reads getId.
 */
@Results({ @Result(name = "success", value = "issuetypes", type = ServletActionRedirectResult.class), @Result(name = "editNew-error", value = "issuetypes/new", type = ServletActionRedirectResult.class), @Result(name = "edit-error", value = "issuetypes/${id}", type = ServletActionRedirectResult.class), @Result(name = "input", value = "issuetypes/${id}", type = ServletActionRedirectResult.class) })
public class IssuetypesAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable {

	private ProjectManager projectManager;
	
	private IssueTypeService issueTypeService;
	private static final long serialVersionUID = 6608959732479758584L;
    private IssueType model = new IssueType();
    private Collection<IssueType> list;
    private String id;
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

    public Collection<IssueType> getList() {
        return list;
    }

    // The lookup runs inside the setter, so issueTypeService must be injected before the id is
    // bound; a null id keeps the blank IssueType.
    public void setId(String id) {
        if (id != null) {
            model = issueTypeService.getById(id);
        }
        this.id = id;
    }

    public String getId() {
        return id;
    }
    
    public HttpHeaders index() {
        // With list null, getModel returns model, so the index view receives a single IssueType
        // and no preloaded collection.
        list = null; // don't preemptively load the list

        return new DefaultHttpHeaders("index").disableCaching();
    }

    @SuppressWarnings("deprecation")
	public HttpHeaders show() {
   
        return new DefaultHttpHeaders("edit").disableCaching();
    }

	public HttpHeaders update() {
		// model carries the values Struts bound onto the object loaded by setId; the saved result
		// replaces it.
		model = issueTypeService.save(model);
		return new DefaultHttpHeaders("redirect").disableCaching();
	}
    
	public HttpHeaders create() {
		// project is null unless prepare found a qProject parameter.
		model.setProject(project);
		model = issueTypeService.save(model);
		return new DefaultHttpHeaders("redirect").disableCaching();
	}

    public HttpHeaders destroy() {
    	// The delete uses the id of the model loaded through setId.
    	issueTypeService.delete(model.getId().toString());
    	return new DefaultHttpHeaders("redirect").disableCaching();

    }
    
    public void setIssueTypeService(IssueTypeService issueTypeService) {
        this.issueTypeService = issueTypeService;
    }

	public void validate() {
	
	}

	public void prepare() throws Exception {
		this.setCurrentController("admin");
		
		// Unlike the null check below, an empty qProject value is not filtered out and is still
		// passed to the lookup.
		projectId=getRequest().getParameter("qProject");

		if (projectId != null) {
			project=projectManager.get(projectId.toString());
		}
	}

	public void setProjectManager(ProjectManager projectManager) {
		this.projectManager = projectManager;
	}
}
