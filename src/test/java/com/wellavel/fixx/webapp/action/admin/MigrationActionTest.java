/*
 * Runs the migration action with type codes 1 to 4. Types 1 and 2 read JDBC databases, created
 * once for the class as in-memory HSQLDB schemas. Types 3 and 4 read HTTP servers started for each
 * test on a port the OS assigns and stopped when the test ends. migrate posts the form as the
 * administrator and returns the action for its log and errors; the helpers then look up the
 * imported users, projects and issues and render them as strings to compare. One test calls the
 * type-1 importer class directly on project 2 to check how its codes map.
 */
package com.wellavel.fixx.webapp.action.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.commons.beanutils.BeanToPropertyValueTransformer;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import com.opensymphony.xwork2.ActionProxy;
import com.sun.net.httpserver.HttpServer;
import com.wellavel.fixx.dao.importer.MantisImporter;
import com.wellavel.fixx.managers.IssueTypeManager;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ResolutionManager;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Imports from Mantis and Bugzilla (JDBC, here in-memory HSQLDB databases with the tables
 * and columns the importers read) and from Basecamp and FogBugz (HTTP, the stand-in servers under
 * stubs/ on a free port), through admin/MigrationAction; then the Mantis mapping rules and the
 * action's error messages.
 */
public class MigrationActionTest extends FixxTestCase {

    /**
     * The HSQLDB driver class, used to create the source databases and posted as the "driver"
     * field for the JDBC types.
     */
    private static final String HSQLDB = "org.hsqldb.jdbcDriver";

    /** One Mantis project; its bugs 1 to 8 (project 2, not listed) try each severity, status and resolution. */
    @BeforeClass
    public static void createSourceDatabases() {
        // Bug 9 is the only bug of project 1 and the one the import test reads; the history INSERT
        // ... SELECT gives every bug a row by user 5. The attachment bytes are written as a
        // hexadecimal binary literal, and the import test compares the text of the stored file.
        source("mantis", "CREATE TABLE mantis_user_table (id INT, username VARCHAR(20), password VARCHAR(40), realname VARCHAR(40), email VARCHAR(40), enabled BOOLEAN);"
                + "CREATE TABLE mantis_project_table (id INT, name VARCHAR(40), enabled BOOLEAN);"
                + "CREATE TABLE mantis_project_category_table (project_id INT, category VARCHAR(40));"
                + "CREATE TABLE mantis_project_version_table (project_id INT, version VARCHAR(20), description VARCHAR(40), date_order TIMESTAMP, released BOOLEAN);"
                + "CREATE TABLE mantis_bug_table (id INT, project_id INT, summary VARCHAR(40), bug_text_id INT, date_submitted TIMESTAMP, handler_id INT, severity INT, status INT, resolution INT);"
                + "CREATE TABLE mantis_bug_text_table (id INT, description VARCHAR(40), steps_to_reproduce VARCHAR(40), additional_information VARCHAR(40));"
                + "CREATE TABLE mantis_bug_history_table (bug_id INT, user_id INT, type INT);"
                + "CREATE TABLE mantis_bugnote_table (bug_id INT, reporter_id INT, bugnote_text_id INT, date_submitted TIMESTAMP);"
                + "CREATE TABLE mantis_bugnote_text_table (id INT, note VARCHAR(40));"
                + "CREATE TABLE mantis_bug_file_table (bug_id INT, file_type VARCHAR(20), filename VARCHAR(20), content LONGVARBINARY, date_added TIMESTAMP);"
                + "INSERT INTO mantis_user_table VALUES (5, 'mara', 'x', 'Mara Mantis', 'mara@mantis.example', TRUE);"
                + "INSERT INTO mantis_project_table VALUES (1, 'Greenhouse', TRUE);"
                + "INSERT INTO mantis_project_category_table VALUES (1, 'Heating');"
                + "INSERT INTO mantis_project_version_table VALUES (1, '2.0', 'Winter', '2024-04-01 00:00:00', TRUE);"
                + "INSERT INTO mantis_bug_table VALUES (9, 1, 'Thermostat drifts', 1, '2024-04-10 08:00:00', 5, 60, 50, 20);"
                + "INSERT INTO mantis_bug_table VALUES (1, 2, 's10', 1, NULL, 0, 10, 10, 10);"
                + "INSERT INTO mantis_bug_table VALUES (2, 2, 's20', 1, NULL, 0, 20, 90, 20);"
                + "INSERT INTO mantis_bug_table VALUES (3, 2, 's30', 1, NULL, 0, 30, 50, 40);"
                + "INSERT INTO mantis_bug_table VALUES (4, 2, 's40', 1, NULL, 0, 40, 80, 50);"
                + "INSERT INTO mantis_bug_table VALUES (5, 2, 's50', 1, NULL, 0, 50, 90, 90);"
                + "INSERT INTO mantis_bug_table VALUES (6, 2, 's60', 1, NULL, 0, 60, 90, 60);"
                + "INSERT INTO mantis_bug_table VALUES (7, 2, 's70', 1, NULL, 0, 70, 20, 70);"
                + "INSERT INTO mantis_bug_table VALUES (8, 2, 's80', 1, NULL, 0, 80, 90, 30);"
                + "INSERT INTO mantis_bug_text_table VALUES (1, 'Reads ten degrees low', 'Open the door', NULL);"
                + "INSERT INTO mantis_bug_history_table SELECT id, 5, 1 FROM mantis_bug_table;"
                + "INSERT INTO mantis_bugnote_table VALUES (9, 5, 1, '2024-04-11 10:00:00');"
                + "INSERT INTO mantis_bugnote_text_table VALUES (1, 'Replaced the sensor cable');"
                + "INSERT INTO mantis_bug_file_table VALUES (9, 'text/plain', 'reading.txt', '31324320617420323a3030', NULL)");
        // One product with a component, a version and a bug whose reporter is profile 3. The bug
        // has an empty resolution, and its keywords "wood,weather" are meant to become two tags.
        source("bugzilla", "CREATE TABLE profiles (userid INT, login_name VARCHAR(40), cryptpassword VARCHAR(40), realname VARCHAR(40));"
                + "CREATE TABLE products (id INT, name VARCHAR(40));"
                + "CREATE TABLE components (product_id INT, name VARCHAR(40), description VARCHAR(40));"
                + "CREATE TABLE versions (product_id INT, value VARCHAR(20));"
                + "CREATE TABLE bugs (bug_id INT, product_id INT, short_desc VARCHAR(40), creation_ts TIMESTAMP, reporter INT, deadline TIMESTAMP, estimated_time INT, assigned_to INT, bug_severity VARCHAR(20), bug_status VARCHAR(20), resolution VARCHAR(20), keywords VARCHAR(40));"
                + "CREATE TABLE longdescs (bug_id INT, thetext VARCHAR(40), who INT, bug_when TIMESTAMP);"
                + "CREATE TABLE attachments (attach_id INT, bug_id INT, mimetype VARCHAR(20), filename VARCHAR(20), submitter_id INT);"
                + "CREATE TABLE attach_data (id INT, thedata LONGVARBINARY);"
                + "INSERT INTO profiles VALUES (3, 'bea@bugzilla.example', 'x', 'Bea Bee');"
                + "INSERT INTO products VALUES (1, 'Beehive');"
                + "INSERT INTO components VALUES (1, 'Frames', 'Wooden frames');"
                + "INSERT INTO versions VALUES (1, '2024');"
                + "INSERT INTO bugs VALUES (4, 1, 'Frame swells in rain', NULL, 3, NULL, 3, 3, 'major', 'NEW', '', 'wood,weather');"
                + "INSERT INTO longdescs VALUES (4, 'Try cedar', 3, '2024-05-02 08:00:00');"
                + "INSERT INTO attachments VALUES (10, 4, 'text/plain', 'swelling.txt', 3);"
                + "INSERT INTO attach_data VALUES (10, '326d6d')");
    }

    @Test
    public void importsFromMantis() throws Exception {
        // The log opens with its header line; the user's real name lands in the first name.
        assertTrue(migrate("1", "jdbc:hsqldb:mem:mantis", HSQLDB).getMigrationLog().startsWith("Starting import from Mantis<br/>"));
        assertEquals("Mara Mantis", user("mara").getFirstName());
        // The project string is owner, areas, versions: the imported category and version sit
        // beside the "General" area and the "1.0" version.
        assertEquals("administrator [General, Heating] [1.0, 2.0]", project("Greenhouse"));
        // The issue string has project, comments, attachment names, the attachment file's text and
        // the tags, here an empty set.
        assertEquals("Greenhouse [Replaced the sensor cable] [reading.txt] 12C at 2:00 []", issue("thermostat"));
    }

    @Test
    public void importsFromBugzillaWithTags() throws Exception {
        migrate("2", "jdbc:hsqldb:mem:bugzilla", HSQLDB);
        assertEquals("Bea Bee", user("bea@bugzilla.example").getFirstName());
        // The user is stored enabled, although the profiles table has no enabled column.
        assertTrue(user("bea@bugzilla.example").isEnabled());
        assertEquals("administrator [General, Frames] [1.0, 2024]", project("Beehive"));
        assertEquals("Beehive [Try cedar] [swelling.txt] 2mm [weather, wood]", issue("swells"));
    }

    /** Basecamp gives people, projects and milestones; the importer reads no to-dos or messages. */
    @Test
    public void importsFromBasecamp() throws Exception {
        // Port 0 lets the OS pick a free port; the data file path comes from stub().
        HttpServer server = basecamp.BasecampServer.start(0, stub("basecamp/basecamp-data.xml"));
        try {
            // The URL is built from the port the server actually bound; there is no driver for the
            // HTTP types.
            migrate("3", "http://127.0.0.1:" + server.getAddress().getPort() + "/", null);
        } finally {
            // Stopping in finally frees the port even when the import throws.
            server.stop(0);
        }
        assertEquals("555-0102", user("otto").getPhoneNumber());
        assertEquals("Sybil", user("sybil").getFirstName());
        assertEquals("administrator [General] [1.0, Draft, Launch]", project("Harbour site"));
        assertTrue(projectNamed("Old brochure").isArchived());
    }

    @Test
    public void importsFromFogbugz() throws Exception {
        HttpServer server = fogbugz.FogbugzServer.start(0, stub("fogbugz/fogbugz-data.xml"));
        try {
            assertTrue(migrate("4", "http://127.0.0.1:" + server.getAddress().getPort() + "/", null).getMigrationLog()
                    .startsWith("Starting import from FogBugz<br/>"));
        } finally {
            server.stop(0);
        }
        // The account named in the form's username is imported as an administrator.
        assertTrue(user("fiona@fog.example").isAdministrator());
        assertEquals("Hal", user("hal@fog.example").getFullName());
        // The due date is compared as epoch milliseconds, so the check does not depend on the
        // JVM's time zone.
        assertEquals(1714564800000L, ((IssueService) bean("issueService")).search(user("administrator"), "flickers", 0, 0)
                .get(0).getDueOn().getTime()); // 2024-05-01T12:00:00Z
        // Here the owner is the imported account, not "administrator".
        assertEquals("fiona@fog.example [General, Lamp, Foghorn] [1.0, Spring release, Autumn release]", project("Lighthouse"));
        assertEquals("Lighthouse [The bulb holder is loose., Seen from the pier every evening.] [] []", issue("flickers"));
    }

    /** Severity to priority weight and type, status 90 to closed, resolution codes to the project's defaults. */
    @Test
    public void mantisMapsSeverityStatusAndResolution() throws Exception {
        loginAs("administrator");
        Project project = new Project();
        project.setName("Mapping");
        project.setOwner(user("administrator"));
        project = ((ProjectService) bean("projectService")).saveProject(project);
        MantisImporter importer = new MantisImporter();
        // The credentials are those of the "importer" user that source() creates.
        importer.setDataSource("jdbc:hsqldb:mem:mantis", "importer", "secret", HSQLDB);
        // Project 2's bugs are fetched with an empty user map, and the TreeMap orders the result
        // by its Long keys, so the list below comes out in a fixed order.
        Map<Long, Issue> issues = new TreeMap<Long, Issue>(importer.getIssues(2L, new TreeMap<Long, User>(), null, project,
                (ResolutionManager) bean("resolutionManager"), (PriorityManager) bean("priorityManager"), (IssueTypeManager) bean("issueTypeManager")));
        List<String> mapped = new ArrayList<String>();
        // Each issue is rendered as priority weight, type name, closed flag and resolution name,
        // or null when it has none.
        for (Issue i : issues.values()) {
            mapped.add(i.getPriority().getWeight() + " " + i.getType().getName() + " " + i.isClosed() + " "
                    + (i.getResolution() == null ? null : i.getResolution().getName()));
        }
        // Traced: bug 2 (severity 20, status 90, resolution 20) gives "1 Feature true Fixed", and
        // bug 4 (status 80) stays open; only the four bugs with status 90 come out closed.
        assertEquals("[1 Bug false null, 1 Feature true Fixed, 1 Bug false Cannot reproduce, 2 Bug false Won't fix,"
                + " 2 Bug true Won't fix, 3 Bug true Duplicate, 4 Bug false Not a bug, 5 Bug true null]", mapped.toString());
    }

    @Test
    public void badDriverOrUnreachableDatabaseShowsItsError() throws Exception {
        // A driver class that cannot be loaded gives its own message, before any connection is
        // tried.
        assertEquals("[The database driver could not be loaded.]",
                migrate("1", "jdbc:mariadb://127.0.0.1:1/mantis", "org.example.NoSuchDriver").getActionErrors().toString());
        // A loadable driver with an address on port 1 fails to connect and shows the connection
        // message.
        assertEquals("[Cannot connect with these details.]",
                migrate("2", "jdbc:mariadb://127.0.0.1:1/bugzilla", "org.mariadb.jdbc.Driver").getActionErrors().toString());
        // The HTTP types report an unreachable server with the same connection message.
        assertEquals("[Cannot connect with these details.]", migrate("3", "http://127.0.0.1:1/", null).getActionErrors().toString());
        assertEquals("[Cannot connect with these details.]", migrate("4", "http://127.0.0.1:1/", null).getActionErrors().toString());
    }

    /** Posts the import form as the administrator, then starts a fresh session as the next request would. */
    private MigrationAction migrate(String type, String url, String driver) throws Exception {
        // A new request, so the parameters of an earlier call do not add up with these.
        newRequest();
        loginAs("administrator");
        request.setMethod("POST");
        request.addParameter("type", type);
        request.addParameter("url", url);
        // Types 3 and 4 send the account details the HTTP data files hold; the JDBC types send the
        // HSQLDB user made in source().
        request.addParameter("username", type.equals("3") ? "nora" : type.equals("4") ? "fiona@fog.example" : "importer");
        request.addParameter("password", type.equals("3") ? "camp1" : type.equals("4") ? "bugz1" : "secret");
        if (driver != null) {
            request.addParameter("driver", driver);
        }
        ActionProxy proxy = getActionProxy("/admin/migration");
        // An empty session map for each call, so nothing from an earlier migration's session
        // carries into this one.
        proxy.getInvocation().getInvocationContext().setSession(new HashMap<String, Object>());
        proxy.execute();
        // Clearing the session makes the lookups after the import read what it stored.
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
        return (MigrationAction) proxy.getAction();
    }

    private static void source(String name, String tables) {
        // "sa" with an empty password is HSQLDB's built-in account for a new in-memory database.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:hsqldb:mem:" + name, "sa", "");
        dataSource.setDriverClassName(HSQLDB);
        // The whole script runs in one execute call, and its last statement adds the "importer"
        // login that migrate and the mapping test use.
        new JdbcTemplate(dataSource).execute(tables + "; CREATE USER importer PASSWORD \"secret\" ADMIN");
    }

    private static String stub(String dataFile) {
        // Without a "basedir" system property, the path is relative to the working directory.
        return new File(System.getProperty("basedir", "."), "stubs/" + dataFile).getPath();
    }

    private User user(String username) {
        return ((UserManager) bean("userManager")).getUserByUsername(username);
    }

    private Project projectNamed(String name) {
        for (Project p : ((ProjectService) bean("projectService")).getProjects()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        // A missing project fails the test with its name, rather than with a NullPointerException
        // later.
        throw new AssertionError("no project " + name);
    }

    /** The project's owner, area and version names. */
    private String project(String name) {
        Project p = projectNamed(name);
        // For example "administrator [General, Heating] [1.0, 2.0]".
        return p.getOwner().getUsername() + " " + names(p.getSubprojects(), "name") + " " + names(p.getVersions(), "name");
    }

    /** The one issue the search finds: its project, comments, attachments with the stored file's content, and tags (sorted). */
    private String issue(String query) throws Exception {
        IssueService issueService = bean("issueService");
        List<Issue> found = issueService.search(user("administrator"), query, 0, 0);
        // The query has to match exactly one issue, or the string below would describe an
        // arbitrary one.
        assertEquals(1, found.size());
        Issue i = found.get(0);
        // Only the first attachment's file is read, from data/attachments/<id>; the trailing space
        // separates it from the tags, and without attachments nothing is added.
        String files = i.getAttachments().isEmpty() ? ""
                : FileUtils.readFileToString(new File("data/attachments/" + i.getAttachments().get(0).getId())) + " ";
        // The tag labels go into a TreeSet, so they print sorted: keywords "wood,weather" give
        // "[weather, wood]".
        return i.getSubProject().getProject().getName() + " " + names(issueService.getIssuesComments(i), "text") + " "
                + names(i.getAttachments(), "name") + " " + files + new TreeSet<Object>(CollectionUtils.collect(i.getTags(), new BeanToPropertyValueTransformer("label")));
    }

    @SuppressWarnings("unchecked")
    private static String names(Collection<?> beans, String property) {
        // collect keeps iteration order, and the list's toString gives the bracketed form, e.g.
        // "[General, Frames]".
        return CollectionUtils.collect(beans, new BeanToPropertyValueTransformer(property)).toString();
    }
}
