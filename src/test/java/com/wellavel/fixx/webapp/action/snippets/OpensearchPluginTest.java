package com.wellavel.fixx.webapp.action.snippets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.wellavel.fixx.test.PagesTestCase;

/**
 * The OpenSearch description, whose search URL starts with the configured base URL.
 */
public class OpensearchPluginTest extends PagesTestCase {

    @Test
    public void theDescriptionPageIsShownWithTheBaseUrl() throws Exception {
        loginAs("administrator");
        assertEquals("/WEB-INF/pages/snippets/opensearchPlugin-index.jsp", run("GET", "/snippets/opensearchPlugin"));
        assertEquals("http://localhost", ((OpensearchPlugin) action()).getApplicationUrl()); // as the setup wrote it
    }
}
