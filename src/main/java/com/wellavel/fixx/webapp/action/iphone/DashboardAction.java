/*
 * Serves the phone dashboard by choosing a view name from the request's view parameter and
 * returning it as the result code, with caching turned off. Only index is replaced here, and the
 * rest of the behaviour comes from the inherited dashboard action. A result named success is
 * mapped to a redirect to the dashboard action.
 */
package com.wellavel.fixx.webapp.action.iphone;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;

@Results({
    @Result(name = "success", value = "dashboard", type = ServletActionRedirectResult.class)
})
public class DashboardAction extends com.wellavel.fixx.webapp.action.DashboardAction {

    @Override
    public HttpHeaders index() {
        // A missing view parameter becomes an empty string, so the checks below never see null. An
        // empty view matches nothing and ends at index.
        String view = getRequest().getParameter("view") == null ? "" : getRequest().getParameter("view");

        // Matching ignores case, so view=Activity yields the result "activity". Each match returns
        // the lowercase name from its own test, whatever case was sent.
        if (view.equalsIgnoreCase("activity")) return new DefaultHttpHeaders("activity").disableCaching();

        if (view.equalsIgnoreCase("recently-modified")) return new DefaultHttpHeaders("recently-modified").disableCaching();
        if (view.equalsIgnoreCase("recently-created")) return new DefaultHttpHeaders("recently-created").disableCaching();
        if (view.equalsIgnoreCase("recently-resolved")) return new DefaultHttpHeaders("recently-resolved").disableCaching();
        if (view.equalsIgnoreCase("recently-modified-all")) return new DefaultHttpHeaders("recently-modified-all").disableCaching();
        if (view.equalsIgnoreCase("recently-modified-mine")) return new DefaultHttpHeaders("recently-modified-mine").disableCaching();
        if (view.equalsIgnoreCase("recently-modified-watching")) return new DefaultHttpHeaders("recently-modified-watching").disableCaching();
        if (view.equalsIgnoreCase("recently-created-all")) return new DefaultHttpHeaders("recently-created-all").disableCaching();
        if (view.equalsIgnoreCase("recently-created-mine")) return new DefaultHttpHeaders("recently-created-mine").disableCaching();
        if (view.equalsIgnoreCase("recently-resolved-all")) return new DefaultHttpHeaders("recently-resolved-all").disableCaching();
        if (view.equalsIgnoreCase("recently-resolved-mine")) return new DefaultHttpHeaders("recently-resolved-mine").disableCaching();
        if (view.equalsIgnoreCase("recently-resolved-watching")) return new DefaultHttpHeaders("recently-resolved-watching").disableCaching();

        // Any unrecognised view falls back to the index result.
        return new DefaultHttpHeaders("index").disableCaching();
    }
}
