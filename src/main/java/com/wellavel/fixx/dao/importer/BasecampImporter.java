/*
 * Pulls people, projects and milestones from a Basecamp account over HTTP and maps the XML replies
 * into fixx model objects, while attachments, comments, issues, sub-projects and tags come back as
 * empty collections. setDataSource must run first, because it builds the shared HttpClient and
 * host configuration, with basic credentials tied to that host and port, which every fetch method
 * then uses. Each fetch sends a GET asking for application/xml, parses the body with a reader from
 * newXmlReader, walks the nodes by XPath and keys each result by its Basecamp id. getUsers stops
 * the import on transport or status errors, while getProjects and getVersions log the problem and
 * return whatever they had already parsed.
 */
package com.wellavel.fixx.dao.importer;

import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Comment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.SubProject;
import com.wellavel.fixx.model.Tag;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.Version;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessResourceFailureException;
import org.syvetra.util.DateUtil;
import org.syvetra.util.StringUtil;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class BasecampImporter implements Importer {
    protected final transient Log log = LogFactory.getLog(getClass());
    private String url;
    private String username;
    private String password;
    /**
     * Both stay null until setDataSource runs, so calling any fetch method earlier fails at
     * executeMethod with a NullPointerException.
     */
    HttpClient client = null;
    HostConfiguration host = null;
    /**
     * Only source for randomPassword; one instance is reused for every imported person.
     */
    private final SecureRandom random = new SecureRandom();

    public BasecampImporter() {
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getAttachments(java.lang.Long, java.util.Map)
     */
    public List<Attachment> getAttachments(Long id, Map<Long, User> users) {
        // Basecamp attachments are not read, so the caller always receives a new empty list and
        // imports nothing for this item.
        return new ArrayList<Attachment>();
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getComments(java.lang.Long, java.util.Map)
     */
    public List<Comment> getComments(Long id, Map<Long, User> users) {
        // Comments are not fetched either; the result is always a new empty list.
        return new ArrayList<Comment>();
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getIssues(java.lang.Long, java.util.Map, java.util.Map, com.wellavel.fixx.model.Project, com.wellavel.fixx.managers.ResolutionManager, com.wellavel.fixx.managers.PriorityManager, com.wellavel.fixx.managers.IssueTypeManager)
     */
    public Map<Long, Issue> getIssues(Long id, Map<Long, User> users,
            Map<Long, SubProject> subProjects, Project p, ResolutionManager resolutionManager, PriorityManager priorityManager, IssueTypeManager issueTypeManager) {
        // No issues are read from Basecamp, so each project imports with an empty issue map.
        return new HashMap<Long, Issue>();
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getProjects(java.util.Map)
     */
    public Map<Long, Project> getProjects(Map<Long, User> users) {
        // Keys are the Basecamp project ids parsed from each id element; the Project objects
        // themselves are left without an id.
        Map<Long, Project> projects = new HashMap<Long, Project>();
        GetMethod get = new GetMethod("/project/list");
        get.setRequestHeader("Accept", "application/xml");
        try {
            client.executeMethod(host, get);

            // Any status other than 200 returns an empty map without logging anything.
            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = newXmlReader();
                Document projectsDocument = xmlReader.read(get
                        .getResponseBodyAsStream());
                List projectNodes = projectsDocument
                        .selectNodes("/projects/project");
                for (Iterator iterator = projectNodes.iterator(); iterator
                        .hasNext();) {
                    Node projectNode = (Node) iterator.next();
                    Project project = new Project();
                    project.setName(projectNode.selectSingleNode("name")
                            .getText());
                    // The announcement element is optional; when it is absent the description
                    // stays unset.
                    if (projectNode.selectSingleNode("announcement") != null) {
                        project.setDescription(projectNode.selectSingleNode(
                                "announcement").getText());
                    }
                    // Both archived and on_hold map to archived, so a status of "On_Hold" sets the
                    // flag while "active" leaves the default.
                    if (projectNode.selectSingleNode("status").getText()
                            .equalsIgnoreCase("archived")
                            || projectNode.selectSingleNode("status").getText().equalsIgnoreCase(
                                    "on_hold")) {
                        project.setArchived(true);
                    }
                    // TODO: get hold of users
                    // TODO: get hold of roles


                    Long id = Long.valueOf(projectNode.selectSingleNode("id")
                            .getText());
                    projects.put(id, project);
                }

            }

        } catch (HttpException e) {
            // Failures are logged by message only, and the method returns the projects parsed
            // before the error.
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        }
        // Hands the connection back to the client's connection manager once the request and
        // parsing are done.
        get.releaseConnection();

        return projects;
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getSubProjects(java.lang.Long)
     */
    public Map<Long, SubProject> getSubProjects(Long id) {
        return new HashMap<Long, SubProject>();
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getTags(java.lang.Long)
     */
    public List<Tag> getTags(Long id) {
        return new ArrayList<Tag>();
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getUsers()
     */
    public Map<Long, User> getUsers() {
        // Two-level walk: the company list first, then one people request per company, with every
        // person keyed by their Basecamp person id.
        Map<Long, User> users = new HashMap<Long, User>();
        GetMethod get = new GetMethod("/contacts/companies");
        get.setRequestHeader("Accept", "application/xml");
        try {
            client.executeMethod(host, get);

            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = newXmlReader();
                Document companies = xmlReader.read(get
                        .getResponseBodyAsStream());
                List companyNodes = companies.selectNodes("/companies/company");
                for (Iterator iterator = companyNodes.iterator(); iterator
                        .hasNext();) {
                    Node companyNode = (Node) iterator.next();
                    // Builds the people path from the company id, so company 42 becomes
                    // /contacts/people/42.
                    GetMethod getPeople = new GetMethod("/contacts/people/"
                            + companyNode.selectSingleNode("id").getText());
                    getPeople
                            .setRequestHeader("Accept", "application/xml");
                    client.executeMethod(host, getPeople);

                    // A non-200 answer for one company skips only that company's people, and the
                    // loop moves on to the next company.
                    if (getPeople.getStatusCode() == HttpStatus.SC_OK) {
                        Document people = xmlReader.read(getPeople
                                .getResponseBodyAsStream());
                        List peopleNodes = people
                                .selectNodes("/people/person");
                        for (Iterator peopleiterator = peopleNodes.iterator(); peopleiterator
                                .hasNext();) {
                            Node peopleNode = (Node) peopleiterator.next();
                            User user = new User();
                            user.setFirstName(peopleNode.selectSingleNode(
                                    "first-name").getText());
                            user.setLastName(peopleNode.selectSingleNode(
                                    "last-name").getText());
                            user.setEmail(peopleNode.selectSingleNode(
                                    "email-address").getText());
                            user.setUsername(peopleNode.selectSingleNode(
                                    "user-name").getText());
                            // The identity-url element must be present; openid is set only when
                            // its text is non-empty.
                            if (peopleNode.selectSingleNode("identity-url")
                                    .getText().length() > 0) {
                                user.setOpenid(peopleNode.selectSingleNode(
                                        "identity-url").getText());
                            }
                            // We set the password to a hash of a random value
                            user.setPassword(StringUtil.encodePassword(
                                    randomPassword(), "SHA"));
                            user.setPhoneNumber(peopleNode.selectSingleNode(
                                    "phone-number-office").getText());
                            // When the same person id shows up under two companies, the later
                            // entry replaces the earlier one in the map.
                            Long id = Long.valueOf(peopleNode.selectSingleNode(
                                    "id").getText());
                            users.put(id, user);
                        }
                    }
                    // Released inside the loop so each company's connection is freed before the
                    // next request goes out.
                    getPeople.releaseConnection();

                }

            } else {
                // The first call of an import: a refused login must not read as an empty account
                throw new DataAccessResourceFailureException("Basecamp answered " + get.getStatusLine());
            }

        } catch (HttpException e) {
            log.error(e.getMessage());
            // Transport failures are rethrown, with the cause kept, so the import halts instead of
            // carrying on with no users.
            throw new DataAccessResourceFailureException(e.getMessage(), e);
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new DataAccessResourceFailureException(e.getMessage(), e);
        } catch (DocumentException e) {
            // A parse failure is only logged, so the caller gets the users parsed so far, which
            // may be none.
            log.error(e.getMessage());
        } finally {
            // Runs on every path, including the thrown ones, so the company-list connection is
            // always released.
            get.releaseConnection();
        }

        return users;
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#getVersions(java.lang.Long)
     */
    public List<Version> getVersions(Long id) {
        List<Version> versions = new ArrayList<Version>();
        // The project id goes straight into the path, so id 7 requests
        // /projects/7/milestones/list.
        GetMethod get = new GetMethod("/projects/" + id + "/milestones/list");
        get.setRequestHeader("Accept", "application/xml");
        try {
            client.executeMethod(host, get);

            if (get.getStatusCode() == HttpStatus.SC_OK) {
                SAXReader xmlReader = newXmlReader();
                Document versionsDocument = xmlReader.read(get
                        .getResponseBodyAsStream());
                List versionNodes = versionsDocument
                        .selectNodes("/milestones/milestone");
                for (Iterator iterator = versionNodes.iterator(); iterator
                        .hasNext();) {
                    Node versionNode = (Node) iterator.next();
                    Version version = new Version();
                    version.setName(versionNode.selectSingleNode("title")
                            .getText());
                    try {
                        // The deadline must be in yyyy-MM-dd form; if it cannot be parsed, the
                        // release date stays unset but the version is still added.
                        version.setRelease(DateUtil.convertStringToDate(
                                "yyyy-MM-dd", versionNode.selectSingleNode(
                                        "deadline").getText()));
                    } catch (ParseException e) {
                        log.error(e.getMessage());
                    }
                    // parseBoolean is true only for "true", in any case, so any other text marks
                    // the milestone as unreleased.
                    version.setReleased(Boolean.parseBoolean(versionNode
                            .selectSingleNode("completed").getText()));
                    versions.add(version);
                }
            }

        } catch (HttpException e) {
            log.error(e.getMessage());
        } catch (IOException e) {
            log.error(e.getMessage());
        } catch (DocumentException e) {
            log.error(e.getMessage());
        }
        get.releaseConnection();
        return versions;
    }

    /* (non-Javadoc)
     * @see com.wellavel.fixx.dao.importer.Importer#setDataSource(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
     */
    public void setDataSource(String url, String username, String password,
            String driver) throws ClassNotFoundException {
        // Only kept on the object; the HttpClient built below holds its own copies of the host and
        // credentials.
        this.url = url;
        this.username = username;
        this.password = password;

        client = new HttpClient();
        // Sends "fixx" as the User-Agent header on every request this client makes.
        client.getParams().setParameter("http.useragent", "fixx");
        host = client.getHostConfiguration();
        try {
            // The true flag tells HttpClient the url is already escaped; host, port and scheme are
            // all taken from it.
            host.setHost(new URI(url, true));
            Credentials credentials = new UsernamePasswordCredentials(username,
                    password);
            // The scope limits the credentials to this host and port, for any realm, so they are
            // offered only to the Basecamp server.
            AuthScope authScope = new AuthScope(host.getHost(), host.getPort());
            HttpState state = client.getState();
            state.setCredentials(authScope, credentials);
        } catch (URIException e) {
            log.error(e.getMessage());
        } catch (NullPointerException e) {
            // A null url ends up here as a logged NullPointerException; the host check below then
            // turns it into a failure.
            log.error(e.getMessage());
        }
        // A missing or malformed url leaves no host to ask
        if (host.getHost() == null) {
            throw new DataAccessResourceFailureException("No Basecamp host in " + url);
        }
    }

    private String randomPassword() {
        // Draws 130 random bits and writes them in base 32, giving at most 26 characters.
        return new BigInteger(130, random).toString(32);
    }

    // Reader that never resolves external entities or DTDs from responses
    private SAXReader newXmlReader() {
        // A fresh reader is made per call; getUsers reuses one reader for the company list and for
        // every people reply.
        SAXReader xmlReader = new SAXReader();
        xmlReader.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        return xmlReader;
    }
}
