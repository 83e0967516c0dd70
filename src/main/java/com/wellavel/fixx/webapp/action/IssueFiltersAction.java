/*
 * Saves and deletes a user's named issue filters; index, show and create all end in the "redirect"
 * result. create saves the bound issueFilter under the title in fldFilterName. destroy removes the
 * filter loaded by setId and clears the session's current filter when the titles match. getModel
 * prefers list over the single filter.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.model.FilterDriven;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.service.IssueService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Validateable;

import java.util.Collection;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * A "success" result redirects to the issuefilters action.
 */
@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "issuefilters") } )
public class IssueFiltersAction extends BaseAction implements ModelDriven<Object>, Validateable, FilterDriven {    
    private static final long serialVersionUID = 3138001562515885668L;
    
    private IssueFilter model =  new IssueFilter();
    // Bound from request parameters, and create dereferences it whenever a name is supplied.
    private IssueFilter issueFilter = null;

    private Collection<IssueFilter> list;
    private IssueService issueService;
    private String fldFilterName;
	
    public HttpHeaders index() {
        return new DefaultHttpHeaders("redirect").disableCaching();
    }

    public HttpHeaders show() {
        return new DefaultHttpHeaders("redirect").disableCaching();
    }

    public HttpHeaders create() {
        // A missing or empty name skips saving, but the request still redirects.
        if (fldFilterName != null  && fldFilterName.length() > 0) {
        	issueFilter.setTitle(fldFilterName);
        	// model becomes whatever addIssueFilter returns for the current user.
        	model = issueService.addIssueFilter(issueFilter, getCurrentUser());
        }
        return new DefaultHttpHeaders("redirect").disableCaching();
    }

    public HttpHeaders destroy() {
        IssueFilter tmpFilter = (IssueFilter)getRequest().getSession().getAttribute("issueFilter");
        // Matching is by title, so a current session filter that merely shares the deleted
        // filter's title is also cleared.
        if (tmpFilter != null && tmpFilter.getTitle() != null && tmpFilter.getTitle().equals(model.getTitle())) {
        	getRequest().getSession().setAttribute("issueFilter", null);
        }
        issueService.removeFilter(model, getCurrentUser());
        return new DefaultHttpHeaders("destroy").disableCaching();
    }

    public void setId(String id) {
		// A null id keeps the empty filter created at construction.
		if (id != null) {
			model = issueService.getIssueFilterById(id);
		}
	}

	public Object getModel() {
		return list != null ? list : model;
	}
	
	public IssueService getIssueService() {
		return issueService;
	}

	public void setIssueService(IssueService issueService) {
		this.issueService = issueService;
	}

	public String getFldFilterName() {
		return fldFilterName;
	}

	public void setFldFilterName(String fldFilterName) {
		this.fldFilterName = fldFilterName;
	}

	public IssueFilter getIssueFilter() {
		return issueFilter;
	}

	public void setIssueFilter(IssueFilter issueFilter) {
		this.issueFilter = issueFilter;
	}
}
