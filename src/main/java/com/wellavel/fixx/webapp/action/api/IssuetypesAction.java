package com.wellavel.fixx.webapp.action.api;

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

@SuppressWarnings("serial")
@Results( {
		@Result(name = "success", type = ServletActionRedirectResult.class, value = "issuetypes") })
public class IssuetypesAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable {

    private static final long serialVersionUID = 6608959732479758584L;
    // This will hold the item to be displayed or edited
	private IssueType model;
	// This will hold the list when a listing is called for
	private Collection<IssueType> list;
	private String id;
	private IssueTypeService issueTypeService;
	private Project project;

	/**
	 * Get the model to display.
	 */
	public Object getModel() {
		return list != null ? list : model;
	}

	/**
	 * Get the entire list.
	 */
	public Collection<IssueType> getList() {
		return list;
	}

	/**
	 * A simple setter that Struts will use to populate the bean if a record's
	 * id is passed in.
	 * 
	 * @param id
	 *            the identifier for the record that is being retrieved.
	 */
	public void setId(String id) {
		if (id != null) {
			model = issueTypeService.getById(id);
		}
		this.id = id;
	}

	public String getId() {
		return id;
	}

	/**
	 * The GET mapping for the index, this result sends the list returned as the
	 * model.
	 * 
	 */
	public HttpHeaders index() {
		list = issueTypeService.getAll(project);
		return new DefaultHttpHeaders("index").disableCaching();
	}

	/**
	 * The GET mapping for showing a particular object, in this case we will get
	 * the id and will go to that edit object.
	 * 
	 */
	public HttpHeaders show() {
		return new DefaultHttpHeaders("edit").disableCaching();
	}


	public void setIssueTypeService(IssueTypeService issueTypeService) {
		this.issueTypeService = issueTypeService;
	}

	public void prepare() throws Exception {
		if ( (getRequest().getParameter("project") != null && getRequest().getParameter("project").length() > 0)){
			project = issueTypeService.getProject(getRequest().getParameter("project"));
		}
	}
}
