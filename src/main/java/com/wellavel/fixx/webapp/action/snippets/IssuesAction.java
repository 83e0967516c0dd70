/*
 * Serves a single issue as a model-driven REST resource. The framework calls setId with the
 * request's id, which replaces the model with the issue fetched from issueService, and show or
 * complete then render that model with caching disabled. issueService must be injected before
 * setId runs.
 */
package com.wellavel.fixx.webapp.action.snippets;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.service.IssueService;
import com.opensymphony.xwork2.ModelDriven;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * Rest Action controller for Issues.
 */
public class IssuesAction extends BaseAction implements ModelDriven<Object> {
    private static final long serialVersionUID = -996944254197775224L;
    private Issue issue = new Issue();

    private IssueService issueService;

    public HttpHeaders show() {
        return new DefaultHttpHeaders("show").disableCaching();
    }

    public HttpHeaders complete() {
        return new DefaultHttpHeaders("complete").disableCaching();
    }

    /**
     * Returns the empty Issue created with the instance until setId loads one.
     */
    public Object getModel() {
        return issue;
    }

    public void setIssueService(IssueService issueService) {
        this.issueService = issueService;
    }

    /**
     * @param id id of the issue to load as the model
     */
    public void setId(String id) {
        issue = issueService.getById(id);
    }

}
