/*
 * Checks that the form look-up endpoints and an ordinary REST page answer in JSON and XML, each
 * driven as a GET through run in the administrator's session. A project with one issue tagged
 * "lookup" gives the endpoints something to return, and body reads each response as text for the
 * string checks. The XML page test also sends an XML body with PUT and reads the stored issue
 * back.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.opensymphony.xwork2.ActionProxy;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.VersionService;

/**
 * The look-ups for forms as JSON (shaped by the models' JAXB annotations) and XML
 * (XStreamHandler), and a REST page as XML.
 */
public class LookupsTest extends IssuesTestCase {

    @Test
    public void lookupsAnswerJsonAndXml() throws Exception {
        Project project = newProject();
        // The tag "lookup" lets the tag look-up for the term "look" find it by its first letters.
        newIssue(project, "Tagged", "frmTags", "lookup");
        String p = project.getId().toString();

        assertTrue(body("/api/issuetypes.json", "project", p).contains("\"name\":\"Bug\""));
        assertTrue(body("/api/subprojects.json", "projectId", p).contains("\"name\":\"General\""));
        String users = body("/api/users.json", "project", p);
        // The user list must name the administrator without exposing any password field.
        assertTrue(users, users.contains("\"username\":\"administrator\"") && !users.contains("password"));
        assertTrue(body("/api/versions.json", "project", p, "view", "fixfor").startsWith("[{\"id\""));
        Version version = ((VersionService) bean("versionService")).getVersions(project.getId(), false).get(0);
        assertTrue(body("/api/versions/" + version.getId() + ".json").contains("\"name\":\"" + version.getName() + "\""));
        // Without a project parameter the versions look-up answers an empty JSON array.
        assertEquals("[]", body("/api/versions.json"));
        assertTrue(body("/resolutions.json", "project", p).contains("\"name\":\"Fixed\""));
        assertTrue(body("/snippets/tags.json", "term", "look").contains("\"label\":\"lookup\""));

        assertTrue(body("/api/issuetypes.xml", "project", p).contains("<name>Bug</name>"));
        assertTrue(body("/resolutions.xml", "project", p).contains("<name>Fixed</name>"));
        assertTrue(body("/snippets/tags.xml", "term", "look").contains("<label>lookup</label>"));
    }

    @Test
    public void anyRestPageAnswersXmlThroughXStream() throws Exception {
        Issue issue = newIssue(newProject(), "As XML");
        String xml = body("/issues/" + issue.getId() + ".xml");
        // XStream names the root element after the model's full class name, so the page's XML
        // opens with it.
        assertTrue(xml, xml.startsWith("<com.wellavel.fixx.model.Issue") && xml.contains("<title>As XML</title>"));
        assertFalse(response.getContentType(), response.getContentType().startsWith("text/html"));

        // proxy starts a new request, so the XML body and content type must be set after it and
        // before execute, or they would be lost.
        ActionProxy put = proxy("PUT", "/issues/" + issue.getId() + ".xml"); // a body in XML is read into the model
        request.setContentType("application/xml");
        request.setContent("<com.wellavel.fixx.model.Issue><title>Read</title></com.wellavel.fixx.model.Issue>".getBytes());
        put.execute();
        assertEquals("Read", issue(issue).getTitle());
    }

    /**
     * Only the body is returned; the result code of run is ignored.
     */
    private String body(String uri, String... params) throws Exception {
        run("GET", uri, params);
        return response.getContentAsString();
    }
}
