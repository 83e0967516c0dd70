package com.wellavel.fixx.webapp.interceptor;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.ValidationAware;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Stops an action whose validation failed and shows its form again, as the REST plugin's
 * workflow interceptor means to: result "editNew" for create, "edit" for update, else "input".
 * (The 2.3.1.2 plugin's interceptor hands its result name to a content-type manager that drops it,
 * so the page came back empty.)
 */
public class RestWorkflowInterceptor extends MethodFilterInterceptor {

    private static final long serialVersionUID = 5473251735476521683L;

    private SessionFactory sessionFactory;

    /** Set by name through the Spring object factory. */
    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    @Override
    protected String doIntercept(ActionInvocation invocation) throws Exception {
        Object action = invocation.getAction();
        if (action instanceof ValidationAware && ((ValidationAware) action).hasErrors()) {
            // the rejected values bound to a stored model are shown again but never saved, also
            // when a query of the page flushes the request's session
            Object model = action instanceof ModelDriven ? ((ModelDriven<?>) action).getModel() : null;
            Session session = sessionFactory.getCurrentSession();
            if (model != null && session.contains(model)) {
                session.setReadOnly(model, true);
            }
            String method = invocation.getProxy().getMethod();
            return "create".equals(method) ? "editNew" : "update".equals(method) ? "edit" : Action.INPUT;
        }
        return invocation.invoke();
    }
}
