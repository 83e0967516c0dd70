package com.wellavel.fixx.test;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.springframework.security.Authentication;
import org.springframework.security.context.SecurityContextHolder;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.util.ValueStack;

/**
 * Runs several requests in a row as a browser would and tells what each one showed: the page
 * (the JSP the result forwards to) and the action behind it.
 */
public abstract class PagesTestCase extends FixxTestCase {

    /**
     * A new request, as the same user, in a Hibernate session of its own. The web filter clears the
     * last request's action context; so does this.
     */
    protected void next() throws Exception {
        Authentication user = SecurityContextHolder.getContext().getAuthentication();
        closeSessionAndLogOut();
        installAndOpenSession();
        SecurityContextHolder.getContext().setAuthentication(user);
        ActionContext.setContext(null);
        newRequest();
    }

    /** Runs the request with the method and parameters (name, value, ...); gives the page it shows. */
    protected String run(String method, String uri, String... params) throws Exception {
        request.setMethod(method);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        try {
            executeAction(uri);
        } catch (ServletException e) {
            if (response.getStatus() != HttpServletResponse.SC_CREATED) { // a REST update's answer
                throw e;
            }
        }
        return response.getForwardedUrl();
    }

    /** The action that served the last request. */
    @SuppressWarnings("unchecked")
    protected <A> A action() {
        ValueStack stack = (ValueStack) request.getAttribute(ServletActionContext.STRUTS_VALUESTACK_KEY);
        return (A) ((ActionInvocation) stack.getContext().get(ActionContext.ACTION_INVOCATION)).getAction();
    }
}
