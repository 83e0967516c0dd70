package com.wellavel.fixx.renderer.filter;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Issue text is rendered from Textile to HTML on the issue pages and in mail.
 */
public class TextileFilterTest {

    @Test
    public void rendersTextileAsHtmlFragment() {
        String html = new TextileFilter().doFilter("  h2. Steps\n\nClick *Save* twice.  ");
        assertTrue(html, html.contains("<h2"));
        assertTrue(html, html.contains("<strong>Save</strong>"));
        assertTrue(html, !html.contains("<html"));
    }

    /** A long text after a lone '<' is kept; tags go. */
    @Test
    public void stripHtmlKeepsALongTextAfterALessThanSign() {
        StringBuilder text = new StringBuilder("<b>1</b> < 2 and ");
        while (text.length() < 100000) {
            text.append("a long comment ");
        }
        assertTrue(new StripHtmlFilter().doFilter(text.toString()).startsWith("1 < 2 and a long"));
    }
}
