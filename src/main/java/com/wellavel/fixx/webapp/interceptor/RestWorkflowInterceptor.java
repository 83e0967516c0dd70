package com.wellavel.fixx.webapp.interceptor;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ValidationAware;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

/**
 * Stops an action whose validation failed and shows its form again, as the REST plugin's
 * workflow interceptor means to: result "editNew" for create, "edit" for update, else "input".
 * (The 2.3.1.2 plugin's interceptor hands its result name to a content-type manager that drops it,
 * so the page came back empty.)
 */
public class RestWorkflowInterceptor extends MethodFilterInterceptor {

    private static final long serialVersionUID = 5473251735476521683L;

    @Override
    protected String doIntercept(ActionInvocation invocation) throws Exception {
        Object action = invocation.getAction();
        if (action instanceof ValidationAware && ((ValidationAware) action).hasErrors()) {
            String method = invocation.getProxy().getMethod();
            return "create".equals(method) ? "editNew" : "update".equals(method) ? "edit" : Action.INPUT;
        }
        return invocation.invoke();
    }
}
