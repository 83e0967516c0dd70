/*
 * Reads users, projects, areas, milestones, cases and case events from a FogBugz server through
 * its XML API and turns them into this application's model objects. setDataSource must run first.
 * It builds the shared HttpClient and host, finds the API path and logs on, leaving a
 * token-bearing apiUrl; every other request appends "&cmd=..." to that apiUrl. Each fetch method
 * sends one GET, parses the body with dom4j, maps elements by XPath and keys results by the
 * server's numeric ids. Those keys link the calls: the user map supplies project owners, issue
 * people and comment authors, and the area map supplies issue sub-projects.
 */
package com.wellavel.fixx.dao.importer;

import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.Role;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessResourceFailureException;
import org.syvetra.util.StringUtil;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

public class FogbugzImporter implements Importer {

    /**
     * Every caught HTTP, I/O, XML, date or number error is only logged through this, so callers
     * get a partial or empty result instead of an exception.
     */
    protected final transient Log log = LogFactory.getLog(getClass());
    /**
     * Set only by setDataSource to "/" plus the path from api.xml, followed by "?token=" and the
     * logon token; it stays null until then.
     */
    private String apiUrl;
    /**
     * Created together with host in setDataSource and reused by every request, so a fetch called
     * before setDataSource fails on the null client.
     */
    HttpClient client = null;
    HostConfiguration host = null;

    /**
     * Pass the map from getUsers, because the owner is looked up there by ixPersonOwner; an id
     * missing from it gives a null owner. Keys are ixProject values, the same ids that
     * getSubProjects and getVersions send as ixProject and that getIssues compares against.
     */
    public Map<Long, Project> getProjects(Map<Long, User> users) {
        Map<Long, Project> projects = new HashMap<Long, Project>();

        GetMethod get = new GetMethod(this.apiUrl + "&cmd=listProjects");
        get.setRequestHeader("Accept", "application/xml");

        try {
            client.executeMethod(host, get);
            // A non-200 reply is not logged and yields an empty map; the finally clause releases
            // the connection on every path, including errors.
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = new SAXReader();
                Document projectsDocument = xmlReader.read(get.getResponseBodyAsStream());
                // If the XPath matches nothing, the loop does not run and an empty map is
                // returned.
                List projectNodes = projectsDocument.selectNodes("/response/projects/project");

                Iterator iterator = projectNodes.iterator();
                while (iterator.hasNext()) {
                    Node projectNode = (Node)iterator.next();
                    Project project = new Project();
                    project.setName(projectNode.selectSingleNode("sProject").getText());
                    project.setOwner(users.get(Long.valueOf(projectNode.selectSingleNode("ixPersonOwner").getText())));
                    Long id = Long.valueOf(projectNode.selectSingleNode("ixProject").getText());
                    projects.put(id, project);
                }
            }
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        } finally {
            get.releaseConnection();
        }

        return projects;
    }

    /**
     * Keys are ixArea values, which getIssues looks up to set each issue's sub-project.
     */
    public Map<Long, SubProject> getSubProjects(Long id) {

        Map<Long, SubProject> areas = new HashMap<Long, SubProject>();

        GetMethod get = new GetMethod(this.apiUrl + "&cmd=listAreas&ixProject=" + id);
        get.setRequestHeader("Accept", "application/xml");

        try {
            client.executeMethod(host, get);
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = new SAXReader();
                Document areasDocument = xmlReader.read(get.getResponseBodyAsStream());
                List areaNodes = areasDocument.selectNodes("/response/areas/area");

                Iterator iterator = areaNodes.iterator();
                while (iterator.hasNext()) {
                    Node areaNode = (Node)iterator.next();
                    SubProject area = new SubProject();
                    area.setName(areaNode.selectSingleNode("sArea").getText());
                    Long subprojectid = Long.valueOf(areaNode.selectSingleNode("ixArea").getText());
                    areas.put(subprojectid, area);
                }
            }
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        } finally {
            get.releaseConnection();
        }

        return areas;
    }

    /**
     * Keys are ixPerson values; the other methods that take a users map resolve person ids against
     * this result.
     */
    public Map<Long, User> getUsers() {

        Map<Long, User> users = new HashMap<Long, User>();

        GetMethod get = new GetMethod(this.apiUrl + "&cmd=listPeople");
        get.setRequestHeader("Accept", "application/xml");

        try {
            client.executeMethod(host, get);
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = new SAXReader();
                Document people = xmlReader.read(get.getResponseBodyAsStream());
                List peopleNodes = people.selectNodes("/response/people/person");

                Iterator peopleiterator = peopleNodes.iterator();
                while (peopleiterator.hasNext()) {
                    Node peopleNode = (Node)peopleiterator.next();
                    User user = new User();

                    String sFullName = peopleNode.selectSingleNode("sFullName").getText();
                    // The full name is split at its first space: "First Middle Last" gives first
                    // name "First" and last name "Middle Last", while a one-word name gives a null
                    // last name.
                    user.setFirstName(sFullName.split(" ")[0]);
                    user.setLastName(sFullName.split(" ", 2).length > 1 ? sFullName.split(" ", 2)[1] : null);

                    user.setEmail(peopleNode.selectSingleNode("sEmail").getText());
                    user.setPhoneNumber(peopleNode.selectSingleNode("sPhone").getText());
                    // The email also serves as the username, so two people with the same email get
                    // the same username.
                    user.setUsername(peopleNode.selectSingleNode("sEmail").getText());
                    // Each user gets a fresh random value that is never returned or logged; only
                    // the result of StringUtil.encodePassword with "SHA" is stored on the user.
                    user.setPassword(StringUtil.encodePassword(randomPassword(), "SHA"));

                    // This role carries only its id, 1. It is attached only when fAdministrator is
                    // exactly "true", so any other text, including "True", adds no role.
                    Role administratorRole = new Role();
                    administratorRole.setId(1L);

                    if (peopleNode.selectSingleNode("fAdministrator").getText().equals("true")) {
                        user.addRole(administratorRole);
                    }

                    // Only fDeleted "true" changes the enabled flag; for everyone else it stays at
                    // the User default.
                    if (peopleNode.selectSingleNode("fDeleted").getText().equals("true")) {
                        user.setEnabled(false);
                    }

                    // ixPerson must hold digits; otherwise NumberFormatException leaves the
                    // method, because the catch clauses cover only HTTP, I/O and XML errors.
                    Long id = Long.valueOf(peopleNode.selectSingleNode("ixPerson").getText());

                    users.put(id, user);
                }
                get.releaseConnection();
            }
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        } finally {
            get.releaseConnection();
        }

        return users;
    }

    /**
     * Get Milestones for this id
     * @param id Project id
     * @return List<Version>
     */
    public List<Version> getVersions(Long id) {

        List<Version> versions = new ArrayList<Version>();

        // Only each milestone's sFixFor name is copied, in document order; nothing links a Version
        // back to its id.
        GetMethod get = new GetMethod(this.apiUrl + "&cmd=listFixFors&ixProject=" + id);
        get.setRequestHeader("Accept", "application/xml");

        try {
            client.executeMethod(host, get);
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = new SAXReader();
                Document versionsDocument = xmlReader.read(get.getResponseBodyAsStream());
                List versionNodes = versionsDocument.selectNodes("/response/fixfors/fixfor");

                Iterator iterator = versionNodes.iterator();
                while (iterator.hasNext()) {
                    Node versionNode = (Node)iterator.next();
                    Version version = new Version();
                    version.setName(versionNode.selectSingleNode("sFixFor").getText());
                    versions.add(version);
                }
            }
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        } finally {
            get.releaseConnection();
        }

        return versions;
    }

    /**
     * Builds one Issue per case of project id, keyed by ixBug. The request asks only for the
     * listed columns and carries no project filter, so every returned case is read and any case
     * whose ixProject text differs from id.toString() is skipped. Area and person ids resolve
     * through subProjects and users, and an id absent from its map leaves that field null.
     */
    public Map<Long, Issue> getIssues(Long id, Map<Long, User> users, Map<Long, SubProject> subProjects, Project p, ResolutionManager resolutionManager, PriorityManager priorityManager, IssueTypeManager issueTypeManager) {

        Map<Long, Issue> issues = new HashMap<Long, Issue>();

        GetMethod get = new GetMethod(this.apiUrl + "&cmd=search&cols=ixBug,fOpen,sTitle,ixArea,ixProject,ixPersonAssignedTo,ixPersonOpenedBy,ixPersonResolvedBy,ixPriority,dtDue,hrsCurrEst,dtOpened,dtResolved,dtClosed,dtLastUpdated");
        get.setRequestHeader("Accept", "application/xml");

        try {
            client.executeMethod(host, get);
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = new SAXReader();
                Document casesDocument = xmlReader.read(get.getResponseBodyAsStream());
                List caseNodes = casesDocument.selectNodes("/response/cases/case");

                Iterator iterator = caseNodes.iterator();

                while (iterator.hasNext()) {
                    Node caseNode = (Node)iterator.next();

                    if (caseNode.selectSingleNode("ixProject").getText().equals(id.toString())) {
                        Issue issue = new Issue();
                        issue.setTitle(caseNode.selectSingleNode("sTitle").getText());
                        // Boolean.parseBoolean makes only "true" (any case) mean open; any other
                        // text, including empty, marks the issue closed.
                        issue.setClosed(!Boolean.parseBoolean(caseNode.selectSingleNode("fOpen").getText()));
                        // The area and person columns must hold digits, because an empty value
                        // throws NumberFormatException. That exception propagates out of the
                        // method, since only the estimate step below catches it.
                        issue.setSubProject(subProjects.get(Long.valueOf(caseNode.selectSingleNode("ixArea").getText())));
                        issue.setAssignedTo(users.get(Long.valueOf(caseNode.selectSingleNode("ixPersonAssignedTo").getText())));
                        issue.setCreatedBy(users.get(Long.valueOf(caseNode.selectSingleNode("ixPersonOpenedBy").getText())));
                        issue.setResolvedBy(users.get(Long.valueOf(caseNode.selectSingleNode("ixPersonResolvedBy").getText())));

                        int priority = Integer.valueOf(caseNode.selectSingleNode("ixPriority").getText());

                        // map the FogBugz priority (1 = highest) onto our priority weights (5 = highest)
                        switch (priority) {
                            // Ranks 2 and 3 share weight 4, and ranks 5 and 6 share weight 2, so
                            // FogBugz 3 becomes weight 4; a rank outside 1 to 7 matches no case
                            // and leaves the priority unset.
                            case 1:
                                issue.setPriority(priorityManager.getByWeight(5));
                                break;
                            case 2:
                                issue.setPriority(priorityManager.getByWeight(4));
                                break;
                            case 3:
                                issue.setPriority(priorityManager.getByWeight(4));
                                break;
                            case 4:
                                issue.setPriority(priorityManager.getByWeight(3));
                                break;
                            case 5:
                                issue.setPriority(priorityManager.getByWeight(2));
                                break;
                            case 6:
                                issue.setPriority(priorityManager.getByWeight(2));
                                break;
                            case 7:
                                issue.setPriority(priorityManager.getByWeight(1));
                                break;
                        }

                        // Timestamps are read as UTC in the form yyyy-MM-ddTHH:mm:ssZ. A value
                        // that doesn't parse, such as an empty dtDue, is logged and that date is
                        // left unset; each date below is handled the same way.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        df.setTimeZone(TimeZone.getTimeZone("UTC"));

                        try {
                            issue.setDueOn(df.parse(caseNode.selectSingleNode("dtDue").getText()));
                        } catch (ParseException p5) {
                            log.error(p5.getMessage());
                        }

                        try {
                            // Hours are rounded to the nearest whole number, so "2.5" becomes 3
                            // and "2.4" becomes 2; non-numeric or empty text is logged and the
                            // estimate left unset.
                            issue.setEstimatedTime(Math.round(Double.parseDouble(caseNode.selectSingleNode("hrsCurrEst").getText())));
                        } catch (NumberFormatException n) {
                            log.error(n.getMessage());
                        }

                        try {
                            issue.setCreatedOn(df.parse(caseNode.selectSingleNode("dtOpened").getText()));
                        } catch (ParseException p4) {
                            log.error(p4.getMessage());
                        }

                        try {
                            issue.setResolvedOn(df.parse(caseNode.selectSingleNode("dtResolved").getText()));
                        } catch (ParseException p1) {
                            log.error(p1.getMessage());
                        }

                        try {
                            issue.setClosedOn(df.parse(caseNode.selectSingleNode("dtClosed").getText()));
                        } catch (ParseException p2) {
                            log.error(p2.getMessage());
                        }

                        try {
                            issue.setUpdatedOn(df.parse(caseNode.selectSingleNode("dtLastUpdated").getText()));
                        } catch (ParseException p3) {
                            log.error(p3.getMessage());
                        }

                        // A repeated ixBug would overwrite the issue stored earlier under the same
                        // key.
                        Long issueid = Long.valueOf(caseNode.selectSingleNode("ixBug").getText());
                        issues.put(issueid, issue);
                    }
                }
            }
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        } finally {
            get.releaseConnection();
        }

        return issues;
    }


    /**
     * Sends the case id as the search query with cols=events and gathers events from every case in
     * the reply, in document order.
     */
    public List<Comment> getComments(Long id, Map<Long, User> users) {


        List<Comment> comments = new ArrayList<Comment>();

        //get comments
        GetMethod get = new GetMethod(this.apiUrl + "&cmd=search&cols=events&q=" + id);
        get.setRequestHeader("Accept", "application/xml");

        try {
            client.executeMethod(host, get);
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = new SAXReader();
                Document eventsDocument = xmlReader.read(get.getResponseBodyAsStream());
                List eventNodes = eventsDocument.selectNodes("/response/cases/case/events/event");

                Iterator iterator = eventNodes.iterator();
                while (iterator.hasNext()) {
                    Node eventNode = (Node)iterator.next();
                    // Events with empty text are skipped; the s element must be present, or
                    // getText is called on null.
                    if (eventNode.selectSingleNode("s").getText().length() > 0) {
                        Comment comment = new Comment();
                        comment.setText(eventNode.selectSingleNode("s").getText());
                        // An author id missing from users gives a comment with a null user.
                        comment.setUser(users.get(Long.valueOf(eventNode.selectSingleNode("ixPerson").getText())));

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        df.setTimeZone(TimeZone.getTimeZone("UTC"));

                        try {
                            comment.setDateAdded(df.parse(eventNode.selectSingleNode("dt").getText()));
                        } catch (ParseException p5) {
                            log.error(p5.getMessage());
                        }

                        comments.add(comment);
                    }
                }
            }
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        } finally {
            get.releaseConnection();
        }

        return comments;
    }

    /**
     * Returns a new empty list for any arguments without contacting the server.
     */
    public List<Attachment> getAttachments(Long id, Map<Long, User> users) {

        return new ArrayList<Attachment>();
    }

    /**
     * Likewise returns a new empty list without a request.
     */
    public List<Tag> getTags(Long id) {
        return new ArrayList<Tag>();
    }

    /**
     * 130 random bits written in base 32 give at most 26 characters, since each base-32 digit
     * carries 5 bits.
     */
    private String randomPassword() {
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    /**
     * Must run before any fetch. It sets user agent "fixx", points the host at url, reads the API
     * path from /api.xml, then logs on with username as the email. Username and password are
     * URL-encoded as UTF-8, and String.valueOf turns a null into the text "null".
     */
    public void setDataSource(String url, String username, String password, String driver) throws ClassNotFoundException {

        client = new HttpClient();
        client.getParams().setParameter("http.useragent", "fixx");

        host = client.getHostConfiguration();
        GetMethod get = null;
        SAXReader xmlReader = new SAXReader();

        try {
            host.setHost(new URI(url, true));

            get = new GetMethod("/api.xml");
            client.executeMethod(host, get);

            if (get.getStatusCode() == HttpStatus.SC_OK) {
                Document responseDocument = xmlReader.read(get.getResponseBodyAsStream());
                // The "/" prefix makes the returned path absolute on the host; a non-200 reply
                // leaves apiUrl unchanged.
                this.apiUrl = "/" + responseDocument.selectSingleNode("/response/url").getText();
            }
            get.releaseConnection();

            // This step must follow the api.xml step, because the logon path is built from apiUrl.
            // "?cmd" opens the query here, while the fetch methods add "&cmd" after the token.
            get = new GetMethod(this.apiUrl + "?cmd=logon&email=" + URLEncoder.encode(String.valueOf(username), "UTF-8")
                    + "&password=" + URLEncoder.encode(String.valueOf(password), "UTF-8"));
            client.executeMethod(host, get);

            if (get.getStatusCode() == HttpStatus.SC_OK) {
                Document responseDocument = xmlReader.read(get.getResponseBodyAsStream());
                // valueOf gives empty text when no token element exists, leaving "?token=" with
                // nothing after it, which the check below rejects.
                this.apiUrl = this.apiUrl + "?token=" + responseDocument.valueOf("/response/token");
            }
            get.releaseConnection();
        } catch (URIException e) {
            log.error(e.getMessage());
        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        }
        // Without the API address and a logon token every later call would come back empty
        if (this.apiUrl == null || !this.apiUrl.matches(".*\\?token=.+")) {
            throw new DataAccessResourceFailureException("No FogBugz logon at " + url);
        }
    }
}
