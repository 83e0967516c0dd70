/*
 * Struts REST action whose index method only selects the "index" result and leaves the caching
 * headers at their defaults.
 */
package com.wellavel.fixx.webapp.action;

import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

public class AccessdeniedAction extends BaseAction {
    private static final long serialVersionUID = 2053627911306729499L;
    
    public HttpHeaders index() {
        return new DefaultHttpHeaders("index");
    }
}
