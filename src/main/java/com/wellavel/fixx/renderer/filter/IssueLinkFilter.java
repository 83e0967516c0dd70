/*
 * Rewrites every "issue@" followed by one or more digits into a link built from a localized
 * template. The link path and its label both receive the issue number.
 */
package com.wellavel.fixx.renderer.filter;

import com.opensymphony.xwork2.util.logging.Logger;
import com.opensymphony.xwork2.util.logging.LoggerFactory;

import java.util.Locale;
import java.util.ResourceBundle;

import org.springframework.context.i18n.LocaleContextHolder;

/**
 * Implementation of a text filter that turns issue references into links
 */
public class IssueLinkFilter implements ITextFilter
{

    private static final String REGEX = "issue@([0123456789]{1,})";
    private static final String TEMPLATE = "text.filter.template.issueLink";
    private static final Logger LOG = LoggerFactory.getLogger(IssueLinkFilter.class);
    private String outputString;
    private String fixxContext;

    public void setFixxContext(String fixxContext)
    {
        this.fixxContext = fixxContext;
    }

    /**
     * Reads the template once, using the locale current at construction, so a later locale change
     * does not alter it.
     */
    public IssueLinkFilter()
    {
        Locale locale = LocaleContextHolder.getLocale();
        ResourceBundle resourceBundle = ResourceBundle.getBundle("ApplicationResources", locale);
        this.outputString = resourceBundle.getString(TEMPLATE);
    }


    @Override
    public String doFilter(String text)
    {

        // $1 stays literal until replaceAll turns it into the matched digits. With context /fixx,
        // issue@42 fills {0} with /fixx/issues/42 and {1} with 42.
        String out = outputString.replace("{0}", fixxContext + "/issues/$1");
        out = out.replace("{1}", "$1");
        return text.replaceAll(REGEX, out);
    }
}
