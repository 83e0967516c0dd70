package com.wellavel.fixx.webapp.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes a URL with a parameter that changes on every request, so a browser (the iPhone pages)
 * never reuses a cached copy of the page it links to. Usage: {@code <fixx:cacheFreeUrl url="..."/>}.
 * A URL starting with "/" that lacks the context path gets it.
 */
public class CacheFreeUrlTag extends TagSupport {
    /** Unique marker that allows serialization. */
    private static final long serialVersionUID = -6198043237765109834L;
    private static final String PARAMETER = "nocache";

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public int doEndTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

        String link = url != null ? url : "";
        String contextPath = request.getContextPath();
        if (link.startsWith("/") && contextPath.length() > 0
                && !(link.equals(contextPath) || link.startsWith(contextPath + "/"))) {
            link = contextPath + link;
        }
        link += (link.indexOf('?') < 0 ? "?" : "&") + PARAMETER + "=" + System.currentTimeMillis();

        try {
            pageContext.getOut().write(escape(response.encodeURL(link)));
        } catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
        url = null;
    }

    // The URL is written into an HTML attribute.
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
