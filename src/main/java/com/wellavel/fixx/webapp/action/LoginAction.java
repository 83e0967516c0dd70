/*
 * Picks the login view by user agent. Any User-Agent containing "iPhone" gets the
 * "iphone-redirect" result, and every other request, including one with no such header, gets
 * "index". Both results disable caching.
 */
package com.wellavel.fixx.webapp.action;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

public class LoginAction extends BaseAction {
	private static final long serialVersionUID = 7761654649443136376L;
	
	private String redirectUrl;

	
	public HttpHeaders index() {
		String userAgent = getRequest().getHeader("User-Agent");
		
		if (userAgent != null && userAgent.contains ( "iPhone" )) {
			return new DefaultHttpHeaders("iphone-redirect").disableCaching();
		}
		
	  return new DefaultHttpHeaders("index").disableCaching();
	}
}
