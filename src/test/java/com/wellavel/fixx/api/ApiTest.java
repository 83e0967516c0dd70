/*
 * Drives the /api web service end to end through a Jersey WebApplication built on first use from a
 * package scan and the Spring context, and runs the Spring Security filter chain and the api.jsp
 * page class directly. Each call clears the thread's Hibernate session, builds a ContainerRequest
 * whose principal is the current Spring Security authentication, and leaves the answer in the
 * status and body fields that firstId and the assertions then read. Fixture helpers create
 * projects, issues and users through the service beans, so the tests see the defaults those
 * services fill in. Tests log in with loginAs before calling, except where a call without a login
 * is what is checked.
 */
package com.wellavel.fixx.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.Principal;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.ws.rs.core.SecurityContext;

import jsp.api_jsp;

import org.apache.jasper.runtime.JspFactoryImpl;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.security.context.SecurityContextHolder;
import org.syvetra.service.RoleManager;
import org.syvetra.util.StringUtil;

import com.sun.jersey.api.core.PackagesResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.core.header.InBoundHeaders;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseWriter;
import com.sun.jersey.spi.container.WebApplication;
import com.sun.jersey.spi.container.WebApplicationFactory;
import com.sun.jersey.spi.spring.container.SpringComponentProviderFactory;
import com.wellavel.fixx.managers.TagManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueType;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.IssueTypeService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * The /api web service, called through Jersey wired as web.xml wires it (package scan of
 * com.wellavel.fixx.api, the resources and providers being the Spring beans of applicationContext.xml),
 * the caller being the Spring Security login, which the security filter offers as the request's principal.
 */
public class ApiTest extends FixxTestCase {

    /**
     * Each is sent as both Accept and Content-Type by call.
     */
    private static final String XML = "application/xml", JSON = "application/json";

    /**
     * Static, so it is built on the first call and then shared by every later test in the class,
     * staying bound to the applicationContext it was first initiated with.
     */
    private static WebApplication jersey;

    /**
     * HTTP status of the last call, set when Jersey writes the headers.
     */
    private int status;

    /**
     * Text of the last answer; firstId searches it.
     */
    private String body;

    /** One request to the Jersey application, with a fresh session as each request has; the answer lands in status and body. */
    private String call(String method, String path, String type, String entity) throws Exception {
        // Clearing comes first so the resource loads entities from the database and not the
        // objects the test changed in memory.
        nextRequest();
        if (jersey == null) {
            ResourceConfig config = new PackagesResourceConfig("com.wellavel.fixx.api");
            jersey = WebApplicationFactory.createWebApplication();
            // SpringComponentProviderFactory makes Jersey take resource and provider instances
            // from the Spring context; it needs the ConfigurableApplicationContext type, hence the
            // cast.
            jersey.initiate(config, new SpringComponentProviderFactory(config, (ConfigurableApplicationContext) applicationContext));
        }
        InBoundHeaders headers = new InBoundHeaders();
        // The same type is asked for and sent, so a PUT or POST body is read in the format the
        // answer is written in.
        headers.putSingle("Accept", type);
        headers.putSingle("Content-Type", type);
        // The base URI ends in "/api/" so a path such as "projects/5/areas" resolves under it; a
        // query such as "versions?type=fixfor" travels inside the path string. A null entity
        // becomes an empty stream for GET and DELETE.
        ContainerRequest request = new ContainerRequest(jersey, method, URI.create("http://localhost/api/"),
                URI.create("http://localhost/api/" + path), headers,
                new ByteArrayInputStream(entity == null ? new byte[0] : entity.getBytes("UTF-8")));
        request.setSecurityContext(new SecurityContext() {
            public Principal getUserPrincipal() {
                // Spring Security's Authentication is a Principal, so whoever loginAs set is the
                // caller; with no login this gives whatever the holder has, which the 401 tests
                // expect to be refused.
                return SecurityContextHolder.getContext().getAuthentication();
            }
            public boolean isUserInRole(String role) {
                // Any check through isUserInRole fails for every role here, so only the principal
                // identifies the caller.
                return false;
            }
            public boolean isSecure() {
                return false;
            }
            public String getAuthenticationScheme() {
                // Basic, as in the Authorization header of the filter test.
                return BASIC_AUTH;
            }
        });
        // The answer is collected in memory; Jersey writes the body to the stream returned below.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        jersey.handleRequest(request, new ContainerResponseWriter() {
            public OutputStream writeStatusAndHeaders(long length, ContainerResponse response) {
                status = response.getStatus();
                return out;
            }
            // Nothing to flush or close, since the stream is in memory.
            public void finish() {
            }
        });
        // Decoded as UTF-8, the encoding the entity was sent in.
        body = out.toString("UTF-8");
        return body;
    }

    /** The id of the first object in the last answer. */
    private String firstId() {
        // Matches an id written as an XML element or as a JSON string, since the JSON writes
        // numbers quoted, e.g. "id":"7". find takes the first id in the body, so for a created
        // object it is that object's own id.
        Matcher m = Pattern.compile("<id>(\\d+)</id>|\"id\":\"(\\d+)\"").matcher(body);
        // The body is the failure message, to show what came back when no id is found.
        assertTrue(body, m.find());
        // Group 1 is set for the XML form, group 2 for the JSON form.
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    /** The next request reads afresh from the database, as it would with its own session. */
    private void nextRequest() {
        // allowCreate false takes the session already bound to the test's thread instead of
        // opening one; clear detaches every entity so the next read goes to the database.
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
    }

    private User admin() {
        // The account the tests log in as and create objects with.
        return ((UserManager) bean("userManager")).getUserByUsername("administrator");
    }

    /** A project as the administration page creates it (default area, version, issue types, resolutions), read afresh. */
    private Project project(String name) {
        Project project = new Project();
        project.setName(name);
        project.setOwner(admin());
        ProjectService projectService = bean("projectService");
        // The saved project's id is kept as a string because getProjectById takes one.
        String id = projectService.saveProject(project).getId().toString();
        nextRequest();
        return projectService.getProjectById(id);
    }

    private Issue issue(Project project) {
        IssueService issueService = bean("issueService");
        Issue issue = new Issue();
        issue.setTitle("Issue");
        // Saved in the project's first area with the administrator as creator and the other
        // arguments left null.
        return issueService.saveIssue(issue, issueService.getSubProjectsByProject(project).get(0), null, null, null,
                null, null, admin());
    }

    private User user(String username, String role) throws Exception {
        User user = new User();
        user.setUsername(username);
        user.setEmail(username + "@example.com");
        // Stored as the SHA hash of "secret".
        user.setPassword(StringUtil.encodePassword("secret", "SHA"));
        user.setEnabled(true);
        // The one role, e.g. ROLE_USER or ROLE_CLIENT, decides what the user may see.
        user.addRole(((RoleManager) bean("roleManager")).getRole(role));
        return ((UserService) bean("userService")).save(user);
    }

    @Test
    public void theApiReferencePageIsOpenToAllAndAWrongPasswordGets401() throws Exception {
        // A separate security context from the base class; it is closed at the end of the test.
        GenericXmlApplicationContext security = securityContext();
        Filter filters = (Filter) security.getBean("springSecurityFilterChain");

        // A one-element array so the anonymous chain can record the caller; null after a round
        // means the filters never passed the request on.
        final String[] caller = new String[1];
        FilterChain chain = new FilterChain() {
            // Stands in for the servlet behind the filters: it runs only when the filters let the
            // request through.
            public void doFilter(ServletRequest passed, ServletResponse answer) {
                Principal principal = ((HttpServletRequest) passed).getUserPrincipal();
                caller[0] = principal == null ? "anonymous" : principal.getName();
            }
        };
        // The reference page passes the filters with no credentials, as the anonymous caller.
        request.setServletPath("/api.jsp");
        filters.doFilter(request, response, chain);
        assertEquals("anonymous", caller[0]);
        // The page class needs a default JspFactory before it can serve.
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        api_jsp page = new api_jsp();
        page.init(new MockServletConfig(servletContext));
        page.service(request, response);
        assertTrue(response.getContentAsString().contains("GET /api/projects"));

        // The right password must reach the chain as administrator with 200; the wrong one must
        // stop in the filters with 401 and a null caller.
        for (String password : asList("password", "wrong")) {
            newRequest();
            // Reset each round so a null cannot be left over from the round before.
            caller[0] = null;
            request.setServletPath("/api/projects");
            // Basic credentials are the Base64 of "administrator:" plus the password.
            request.addHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString(("administrator:" + password).getBytes()));
            filters.doFilter(request, response, chain);
            // The password is the message, to show which round failed.
            assertEquals(password, password.equals("password") ? "administrator" : null, caller[0]);
            assertEquals(password, password.equals("password") ? 200 : 401, response.getStatus());
        }
        security.close();
    }

    @Test
    public void projectsAndTheirLookupsAnswerInXmlAndJson() throws Exception {
        Project project = project("Lookups");
        // A released first version lets the checks below tell the full version list from the
        // fixfor list, which leaves released versions out.
        project.getVersions().get(0).setReleased(true);
        ((ProjectService) bean("projectService")).saveProject(project);
        loginAs("administrator");

        assertTrue(call("GET", "projects", XML, null).contains("<name>Lookups</name>"));
        String at = "projects/" + project.getId();
        // The empty lookup is the project itself; each one must answer 200 in both formats.
        for (String lookup : asList("", "/resolutions", "/issue-types", "/areas", "/versions", "/users", "/clients", "/issues")) {
            for (String type : asList(XML, JSON)) {
                call("GET", at + lookup, type, null);
                assertEquals(lookup + " " + type, 200, status);
            }
        }
        assertTrue(call("GET", at + "/areas", JSON, null).contains("\"name\":\"General\""));
        assertTrue(call("GET", at + "/versions", XML, null).contains("<released>true</released>"));
        assertFalse(call("GET", at + "/versions?type=fixfor", XML, null).contains("<released>true</released>"));
        // Deleting indexes 1 to 3 leaves the first issue type and any after the fourth; the check
        // below expects the JSON to keep its array form for what remains.
        for (IssueType type : ((IssueService) bean("issueService")).getAllIssueTypes(project).subList(1, 4)) {
            ((IssueTypeService) bean("issueTypeService")).delete(type.getId().toString());
        }
        call("GET", at + "/issue-types", JSON, null);
        assertTrue(body, body.startsWith("{\"issueType\":[{")); // one entry still as a list

        // The lead is given as a user id inside the XML.
        call("PUT", at, XML, "<project><name>Renamed</name><projectLead>" + admin().getId() + "</projectLead></project>");
        assertEquals(200, status);
        assertTrue(call("GET", at, JSON, null).contains("\"name\":\"Renamed\""));
    }

    @Test
    public void anIssueIsCreatedFromXmlAndJsonReadUpdatedAndDeleted() throws Exception {
        Project project = project("Issues");
        // Ids of the area, resolution and version that the project helper's save created.
        Long area = project.getSubprojects().get(0).getId(), resolution = project.getResolutions().get(0).getId(),
                version = project.getVersions().get(0).getId();
        loginAs("administrator");

        // Created from XML with an area and a priority; the answer is the new issue, with the
        // caller as its creator.
        call("POST", "issues", XML, "<issue><title>From XML</title><area>" + area + "</area><priority>4</priority></issue>");
        assertEquals(201, status);
        assertTrue(body, body.contains("<priority>4</priority>") && body.contains("<createdBy>" + admin().getId()));
        // JSON gives ids as strings, matching the form the answers use.
        call("POST", "issues", JSON, "{\"title\":\"From JSON\",\"area\":\"" + area + "\",\"fixfor\":\"" + version + "\"}");
        assertEquals(201, status);
        // firstId on the POST's answer gives the new issue's id.
        String at = "issues/" + firstId();
        assertTrue(call("GET", at, XML, null).contains("<title>From JSON</title>"));

        call("PUT", at, JSON, "{\"title\":\"Renamed\",\"resolution\":\"" + resolution + "\"}");
        assertEquals(200, status);
        assertTrue(call("GET", at, XML, null).contains("<title>Renamed</title>"));
        assertTrue(body.contains("<resolution>" + resolution + "</resolution>"));

        project.setOwner(user("owner", "ROLE_USER")); // an administrator deletes in a project he does not lead
        ((ProjectService) bean("projectService")).saveProject(project);
        // Deleted, then a read of the same id must be 404.
        call("DELETE", at, XML, null);
        assertEquals(200, status);
        call("GET", at, XML, null);
        assertEquals(404, status);
    }

    @Test
    public void commentsTimeLogsTagsWatchersAndChangeLogsOfAnIssue() throws Exception {
        String at = "issues/" + issue(project("Activity")).getId();
        loginAs("administrator");

        call("POST", at + "/comments", XML, "<comment><text>first</text></comment>");
        assertEquals(201, status);
        // firstId on the 201 answer gives the new comment's id.
        String comment = at + "/comments/" + firstId();
        // The PUT answers with the comment as updated.
        assertTrue(call("PUT", comment, JSON, "{\"text\":\"edited\"}").contains("\"text\":\"edited\""));
        assertTrue(call("GET", comment, XML, null).contains("<text>edited</text>"));
        call("DELETE", comment, XML, null);
        assertEquals(200, status);

        // Effort is sent as the string "2.5" in JSON.
        call("POST", at + "/timelogs", JSON, "{\"effort\":\"2.5\",\"description\":\"work\"}");
        assertEquals(201, status);
        call("DELETE", at + "/timelogs/" + firstId(), XML, null);
        assertEquals(200, status);

        call("POST", at + "/tags", XML, "<tag><label>solo</label></tag>");
        assertEquals(201, status);
        call("DELETE", at + "/tags/" + firstId(), XML, null);
        assertEquals(200, status);
        // With its only issue gone, the label is no longer stored.
        assertTrue(((TagManager) bean("tagManager")).findByTagLabel("solo").isEmpty());

        // A PUT with no body adds the user whose id is in the path; the answer lists the watcher.
        assertTrue(call("PUT", at + "/watchers/" + admin().getId(), XML, null).contains("<username>administrator</username>"));
        // The one comment was deleted above, yet the change logs below still hold its creation and
        // the time log's.
        assertFalse(call("GET", at + "/comments", XML, null).contains("<comment>"));
        assertTrue(call("GET", at + "/changelogs", XML, null).contains("<event>COMMENT_CREATED</event>"));
        assertTrue(body.contains("<event>TIME_CREATED</event>"));
    }

    @Test
    public void prioritiesAndTagSuggestions() throws Exception {
        loginAs("administrator");
        assertTrue(call("GET", "priorities", JSON, null).contains("\"name\":\"Blocker\""));
        // The priority with id 1 is expected to be named Trivial.
        assertTrue(call("GET", "priorities/1", XML, null).contains("<name>Trivial</name>"));

        ((IssueService) bean("issueService")).addTags(issue(project("Tags")), "suggested");
        // The suggestion is found from upper-case "SUGG" for the lower-case label "suggested".
        assertTrue(call("GET", "backend/tag-suggestion?tag=SUGG", JSON, null).contains("\"label\":\"suggested\""));
    }

    @Test
    public void aCallerWithoutPermissionGets401() throws Exception {
        Project project = project("Restricted");
        String at = "issues/" + issue(project).getId(), area = project.getSubprojects().get(0).getId().toString();
        project.setRestricted(true);
        ((ProjectService) bean("projectService")).saveProject(project);
        // No loginAs has run yet, so neither reading an issue nor creating one in the restricted
        // project is allowed.
        call("GET", at, XML, null);
        assertEquals(401, status);
        call("POST", "issues", XML, "<issue><area>" + area + "</area></issue>");
        assertEquals(401, status);

        // jane has only ROLE_USER and is not in the project, so every read and the delete must be
        // refused.
        user("jane", "ROLE_USER");
        loginAs("jane");
        for (String path : asList(at, "projects/" + project.getId(), "projects/" + project.getId() + "/issues")) {
            call("GET", path, XML, null);
            assertEquals(path, 401, status);
        }
        call("DELETE", at, XML, null);
        assertEquals(401, status);
    }

    @Test
    public void anUnknownIdIsNotFound() throws Exception {
        String at = "issues/" + issue(project("Unknown")).getId();
        loginAs("administrator");
        // 99999 is taken as an id no object has; each unknown id in the path must give 404.
        for (String path : asList("issues/99999", "issues/99999/comments", "projects/99999", "priorities/99999")) {
            call("GET", path, JSON, null);
            assertEquals(path, 404, status);
        }
        // Unknown children of a known issue are 404 too, for DELETE as for PUT below.
        for (String path : asList(at + "/comments/99999", at + "/timelogs/99999", at + "/tags/99999")) {
            call("DELETE", path, XML, null);
            assertEquals(path, 404, status);
        }
        call("PUT", at + "/comments/99999", XML, "<comment><text>x</text></comment>");
        assertEquals(404, status);
    }

    @Test
    public void aClientSeesHisProjectOnceButNeitherHiddenIssuesNorHiddenTimeLogs() throws Exception {
        IssueService issueService = bean("issueService");
        ProjectService projectService = bean("projectService");
        Issue other = issue(project("Other"));
        Project project = project("Client");
        // The ROLE_CLIENT user is added to "Client" only, so "Other" is not his.
        project.getClients().add(user("client", "ROLE_CLIENT"));
        projectService.saveProject(project);
        Issue open = issue(project), hidden = issue(project);
        hidden.setHideFromClient(true);
        issueService.saveIssue(hidden);
        loginAs("client");

        // Splitting at "<project>" gives one piece more than its occurrences: one project gives
        // two pieces, so 1.
        assertEquals(1, call("GET", "projects", XML, null).split("<project>").length - 1);
        call("GET", "issues/" + open.getId() + "/timelogs", XML, null);
        assertEquals(200, status);
        // The hidden issue in his project and the issue of the other project are both refused.
        for (Issue refused : asList(hidden, other)) {
            call("GET", "issues/" + refused.getId(), XML, null);
            assertEquals(401, status);
        }
        // Read again because the calls cleared the session, leaving the earlier copy detached.
        project = projectService.getProjectById(project.getId().toString());
        project.setHideLogTimeFromClient(true);
        projectService.saveProject(project);
        call("GET", "issues/" + open.getId() + "/timelogs", XML, null);
        // Once the project hides logged time from clients, the same time log list is refused.
        assertEquals(401, status);
    }
}
