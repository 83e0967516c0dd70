/*
 * Chooses the upgrade page view from the "success" request parameter: "true" selects success,
 * "false" selects failure, and a missing or any other value selects index.
 */
package com.wellavel.fixx.webapp.action;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * Class that represents an Upgrade Section
 */
public class UpgradeAction extends BaseAction {
	private static final long serialVersionUID = 8678542782920050083L;
	
	public UpgradeAction() {
    }

    public HttpHeaders index() {
    	if (getRequest().getParameter("success") == null) {
    		return new DefaultHttpHeaders("index");
    	} else if ((getRequest().getParameter("success") != null) && (getRequest().getParameter("success").equals("true"))) {
    		return new DefaultHttpHeaders("success");
    	} else if ((getRequest().getParameter("success") != null) && (getRequest().getParameter("success").equals("false"))) {
    		return new DefaultHttpHeaders("failure");
    	} else {
    		return new DefaultHttpHeaders("index");
    	}
    }
}
