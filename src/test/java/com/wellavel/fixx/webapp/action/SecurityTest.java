/*
 * Each test loads its own Spring Security context from XML before it runs and closes it
 * afterwards, so no filter state carries from one test to the next. reaches() sends a mock request
 * through the context's filter chain and reports whether the chain let it through to the page.
 * run(), which is inherited, calls the actions themselves. publicMode() changes the site-wide
 * setting as the administrator. Together they check login redirects, the 403 a client gets on
 * admin pages, and what a visitor without credentials can open in public and in private mode.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Base64;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.security.context.SecurityContextHolder;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;

/**
 * The program's own security configuration: logging in, the access-denied
 * page, and public mode, where a visitor without an account reads the dashboard and the issues
 * of unrestricted projects, while in private mode he must log in.
 */
public class SecurityTest extends IssuesTestCase {

    /**
     * The context that holds the "springSecurityFilterChain" bean; it is replaced before each test
     * and closed after it.
     */
    private GenericXmlApplicationContext security;

    @Before
    public void loadSecurity() {
        security = securityContext();
    }

    @After
    public void closeSecurity() {
        // Closing disposes of the context's beans, so each test leaves none of its filters behind.
        security.close();
    }

    /** Sends a new request (with HTTP Basic credentials "user:password", or none) through the security filters; true when it reaches the page. */
    private boolean reaches(String credentials, String method, String uri, String... params) throws Exception {
        // An authentication left by an earlier loginAs or request would otherwise make the filters
        // treat this request as logged in.
        SecurityContextHolder.clearContext();
        newRequest();
        if (credentials != null) {
            // The value is the Base64 of the "user:password" text, taken with the platform's
            // default charset by getBytes().
            request.addHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes()));
        }
        request.setMethod(method);
        // Servlet path and URI hold the same path, so the filters see it whichever of the two they
        // match against.
        request.setServletPath(uri);
        request.setRequestURI(uri);
        // The params are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        // A one-element array, because the anonymous chain below can only capture a final local
        // but still has to report back.
        final boolean[] reached = {false};
        ((Filter) security.getBean("springSecurityFilterChain")).doFilter(request, response, new FilterChain() {
            // This terminal chain stands for the page: it only runs if every security filter
            // passes the request on, and a redirect or a 403 leaves reached false.
            public void doFilter(ServletRequest passed, ServletResponse answer) {
                reached[0] = true;
            }
        });
        return reached[0];
    }

    private void publicMode(String on) throws Exception {
        loginAs("administrator");
        run("POST", "/admin/settings", "fixx.config.public", on);
    }

    @Test
    public void theAdministratorLogsInAndAClientIsDeniedTheAdministration() throws Exception {
        // The login form is handled by the filter itself, which redirects instead of passing the
        // request on, so false is expected here even on success.
        assertFalse(reaches(null, "POST", "/j_spring_security_check", "j_username", "administrator", "j_password", "password"));
        assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl().contains("/dashboard"));
        // The result is ignored; only the redirect after the wrong password is checked.
        reaches(null, "POST", "/j_spring_security_check", "j_username", "administrator", "j_password", "wrong");
        assertTrue(response.getRedirectedUrl().endsWith("/login?error=true"));

        loginAs("administrator");
        run("POST", "/admin/clients", "username", "carla", "email", "carla@example.com", "password", "pw", "confirmPassword", "pw");
        // The client is authenticated by its Basic credentials, but it is refused the admin URL
        // with status 403.
        assertFalse(reaches("carla:pw", "POST", "/admin/users/1"));
        assertEquals(403, response.getStatus());
        // the container forwards the refused POST to the access-denied page
        assertEquals("create", run("POST", "/accessdenied"));
    }

    @Test
    public void aVisitorReadsTheDashboardAndUnrestrictedIssuesInPublicMode() throws Exception {
        anIssue("Open to all");
        Project restricted = newProject();
        Issue secret = newIssue(restricted, "Members only");
        run("PUT", "/admin/projects/" + restricted.getId(), "_overview", "true", "restricted", "true");
        String open = attachTo(issue), members = attachTo(secret);
        // Public mode is switched on last, so the setup above still runs as the administrator.
        publicMode("true");

        assertTrue(reaches(null, "GET", "/dashboard"));
        assertTrue(reaches(null, "GET", url));
        // Even in public mode, a comment POST without credentials does not get past the filters;
        // only reading is open.
        assertFalse(reaches(null, "POST", url + "/addComment", "frmComment.text", "Hello"));
        // From here the run calls reach the actions with no authenticated user, so the actions'
        // own access rules are what is checked.
        SecurityContextHolder.clearContext();
        assertEquals("edit", run("GET", url));
        assertTrue(issuesAction().getAlertMessages().get(0).contains("/login"));
        assertEquals("accessdenied", run("GET", "/issues/" + secret.getId()));
        // A null result with the file's content in the body means the attachment was written
        // straight to the response.
        assertNull(run("GET", open));
        assertEquals("note", response.getContentAsString());
        assertEquals("accessdenied", run("GET", members));
    }

    @Test
    public void aVisitorMustLogInOnceTheSiteIsPrivateAgain() throws Exception {
        publicMode("true");
        // Turning the setting on and then off shows that switching it off takes effect, not just
        // that private is the starting state.
        publicMode("false");
        assertFalse(reaches(null, "GET", "/dashboard"));
        assertTrue(response.getRedirectedUrl().endsWith("/login"));
    }
}
