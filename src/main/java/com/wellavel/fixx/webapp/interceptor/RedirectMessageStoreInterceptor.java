package com.wellavel.fixx.webapp.interceptor;

import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.interceptor.MessageStoreInterceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.config.entities.ResultConfig;
import com.wellavel.fixx.webapp.action.admin.SubprojectsAction;

/**
 * Keeps the errors and messages that an action adds before one of its redirect results
 * (@Results, e.g. "editNew-error", or the "redirect" page that redirects) in the session for the page the redirect leads to, and puts them
 * back there. (The REST plugin makes the result only after the whole stack has run, so the plain
 * interceptor's AUTOMATIC mode never sees the redirect.) admin/subprojects-redirect.jsp does not redirect
 * a refused delete: it shows the refusal itself, so that is not kept.
 */
public class RedirectMessageStoreInterceptor extends MessageStoreInterceptor {

    private static final long serialVersionUID = -2671483935184626130L;

    @Override
    protected String getRequestOperationMode(ActionInvocation invocation) {
        ResultConfig result = invocation.getProxy().getConfig().getResults().get(invocation.getResultCode());
        if (result != null && ServletActionRedirectResult.class.getName().equals(result.getClassName())
                || "redirect".equals(invocation.getResultCode()) && !(invocation.getAction() instanceof SubprojectsAction))
            return STORE_MODE;
        return super.getRequestOperationMode(invocation);
    }
}
