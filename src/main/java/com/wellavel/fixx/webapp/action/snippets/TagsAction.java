package com.wellavel.fixx.webapp.action.snippets;

import com.wellavel.fixx.managers.TagManager;
import com.wellavel.fixx.model.Tag;
import com.opensymphony.xwork2.ModelDriven;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * Rest Action controller for Tags.
 *
 */
public class TagsAction extends BaseAction implements ModelDriven<Object> {
    private static final long serialVersionUID = -996944254197775224L;
    private Tag tag = new Tag();

    private TagManager tagManager;

    private Object model;
    
    /**
     * Finds the tags matching the "term" request parameter.
     *
     * @return HttpHeaders for the index result
     */
    public HttpHeaders index() {
    	
    	String term = getRequest().getParameter("term");
    	
    	if(term == null) {
    		term = "";
    	}
    	
    	model = tagManager.findByTagLabel(term);
        return new DefaultHttpHeaders("index").disableCaching();
    }

    public HttpHeaders complete() {
        return new DefaultHttpHeaders("complete").disableCaching();
    }

    public Object getModel() {
        return model;
    }

    public void setTagManager(TagManager tagManager) {
        this.tagManager = tagManager;
    }

    /**
     * @param id id of the tag to load
     */
    public void setId(String id) {
        tag = tagManager.get(Long.parseLong(id));
        model = tag;
    }

}
