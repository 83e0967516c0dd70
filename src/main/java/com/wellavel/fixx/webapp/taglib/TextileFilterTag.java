/*
 * JSP body tag that writes the Textile-filtered form of its evaluated body to the enclosing page
 * writer.
 */
package com.wellavel.fixx.webapp.taglib;

import com.wellavel.fixx.renderer.filter.TextileFilter;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TextileFilterTag extends BodyTagSupport {
    /** Unique marker that allows serialization. */
	private static final long serialVersionUID = -2720380970409854988L;
	private TextileFilter filter;
	
    public int doAfterBody() throws JspException {
        BodyContent bc = getBodyContent();
        String body = bc.getString();

        JspWriter out = bc.getEnclosingWriter();

        if (body != null) {
        	// A new filter, and so a new parser, is built for each body processed.
        	filter = new TextileFilter();
            try {
            	out.write(filter.doFilter(body));
            } catch (IOException e) {
                e.printStackTrace();
                throw new JspException(e);
            }
        }

        // SKIP_BODY stops any further body evaluation, so the body is filtered once.
        return SKIP_BODY;
    }  	
}
