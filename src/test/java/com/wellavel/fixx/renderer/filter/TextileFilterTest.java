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
}
