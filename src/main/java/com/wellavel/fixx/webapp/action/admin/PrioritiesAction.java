/*
 * Admin REST actions for priorities: listing, showing, editing and saving one priority, and
 * reordering all of them by weight. setId loads the priority into model when the URL carries an
 * id, so show, edit and update act on it. index fills list, after which getModel returns the list
 * instead. create reads a comma-separated new_order parameter and rewrites every listed weight
 * from it.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.service.PriorityService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.util.Collection;
import java.util.List;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

@Results( {
		@Result(name = "success", type = ServletActionRedirectResult.class, value = "priorities"),
		@Result(name = "edit-error", type = ServletActionRedirectResult.class, value = "priorities/${id}") })
public class PrioritiesAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable{

	private static final long serialVersionUID = -6010555972748782010L;
	
	private Priority model = new Priority();
	
	private List<Priority>list;
	
	private String id;
	
	private PriorityService priorityService;
	
	private List<Priority> priorities;
	
	public Object getModel() {
		// Returns the list once index has filled it; otherwise it returns the single priority that
		// request parameters bind to.
		return list != null ? list : model;
	}
	
	public Object getInHighestOrder()
	{
		return priorityService.getInOrderOfWeight();
	}

	public void prepare() throws Exception {
		// Runs before the action method and marks the admin area as current.
		setCurrentController("admin");
		
	}

	public void validate() {
		
	}

	public Collection<Priority> getList() {
		return list;
	}
	
	/**
     * If the url contains a /id/ element, pull the details out of the db
     */
	public void setId(String id) {
		
		if (id != null) {
			// Loading happens as the id is set, so show, edit and update work on the stored
			// priority without another lookup.
			model = priorityService.getPriorityById(id);
		}
		this.id = id;
	}
	
	public String getId() {
		return this.id;
	}

	@Override
	public HttpHeaders index() {
		log.debug("\n\n\n"+getRequest().getMethod());	
		list = priorityService.getPriorities();
		this.setPriorities(list);
		return new DefaultHttpHeaders("index").disableCaching();
	}

	@Override
	public HttpHeaders show() {
		
		return new DefaultHttpHeaders("edit").disableCaching();
	}

	@Override
	public HttpHeaders edit() {
		return new DefaultHttpHeaders("edit").disableCaching();
	}

	@Override
	public HttpHeaders update() {
		log.debug("\n\n\n\n SAVING PRIORITY");
		// The saved result replaces model, so the update view sees what was stored.
		model =  priorityService.savePriority(model);
		return new DefaultHttpHeaders("update").disableCaching();
	}

	@Override
	public HttpHeaders editNew() {
		return new DefaultHttpHeaders("editNew").disableCaching();
	}

	@Override
	public HttpHeaders create() {
		log.debug("\n\n\n\nCreate : This is where i change the order based on the id order");	
		// new_order lists priority ids in their new order; for example "5,2,7" gives weight 1 to
		// 5, 2 to 2 and 3 to 7, each saved separately.
		String[] ids = this.getRequest().getParameter("new_order").split(",");
		int weight = 1;
		for (String id : ids)
		{
			Priority p = priorityService.getPriorityById(id);
			p.setWeight(weight++);
			priorityService.savePriority(p);
			log.debug("\nSaving priority "+p.getId()+" with a weight of "+weight);
		}
		
		
		
		
		return new DefaultHttpHeaders("success").disableCaching();
	}
	
	public void setPriorityService(PriorityService priorityService) {
		this.priorityService = priorityService;
	}
	public void setPriority(Priority priority)
	{
		this.model = priority;
	}

	public List<Priority> getPriorities() {
		return priorities;
	}

	public void setPriorities(List<Priority> priorities) {
		this.priorities = priorities;
	}
}
