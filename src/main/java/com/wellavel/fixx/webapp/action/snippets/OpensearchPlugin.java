/*
 * Returns the "index" result with default headers and no model or request handling.
 */
package com.wellavel.fixx.webapp.action.snippets;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

public class OpensearchPlugin extends BaseAction{
	public HttpHeaders index() {



		return new DefaultHttpHeaders("index");
		}
}
