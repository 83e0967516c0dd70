/*
 * Calls admin actions through run, or through an ActionProxy when the action needs a value set
 * before it executes, and checks what they leave on disk (data/fixx.config, data/backup.xml,
 * data/license) and in the database and search index. The listing helpers clear the thread's
 * Hibernate session first, so they read stored rows. messages() takes the session's "messages"
 * attribute and removes it, so each check sees only what the last action saved.
 */
package com.wellavel.fixx.webapp.action.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.search.FullTextSession;
import org.hibernate.search.Search;
import org.junit.Test;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionSupport;
import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.managers.PriorityManager;
import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.model.Priority;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.utils.LicenseUtils;
import com.wellavel.fixx.webapp.action.IssuesTestCase;

/**
 * Priorities, the licence page, settings (the test e-mail is in MailTest), backup and restore,
 * and rebuilding the search index.
 */
public class AdminSiteTest extends IssuesTestCase {

    @Test
    public void prioritiesAreEditedAndReordered() throws Exception {
        run("PUT", "/admin/priorities/2", "name", "Small");
        // The action takes a comma-separated list of priority ids; the assertion checks the rename
        // of priority 2 and the weight order together.
        run("POST", "/admin/priorities", "new_order", "5,4,3,2,1");
        assertEquals("[Blocker, Critical, Major, Small, Trivial]", priorityNames());
    }

    @Test
    public void licencePageShowsTheServerKeyAndRefusesAFileThatDoesNotVerify() throws Exception {
        File file = File.createTempFile("licence", ".bin");
        FileWriter writer = new FileWriter(file);
        writer.write("not a licence");
        writer.close();
        // The proxy is built before execution so the uploaded file can be set on its action, which
        // a request parameter cannot carry.
        ActionProxy proxy = proxy("POST", "/admin/license");
        LicenseAction licence = (LicenseAction) action;
        licence.setLicense(file);
        proxy.execute();

        assertEquals(((LicenseUtils) bean("licenseUtils")).getServerKey(), licence.getServerKey());
        assertEquals("[The licence could not be installed.]", licence.getActionErrors().toString());
        // After a file that fails verification, no licence file is written.
        assertFalse(new File("data/license/license.bin").exists());
    }

    @Test
    public void settingsAreSavedToFixxConfigAndReadBack() throws Exception {
        run("POST", "/admin/settings", "fixx.config.name", "Trial", "fixx.config.baseurl", "http://example.com/fixx");
        // Reading the file directly shows the save reached the disk; the GET after it shows the
        // action reads the value back.
        assertEquals("Trial", new PropertiesConfiguration("data/fixx.config").getString("fixx.config.name"));
        run("GET", "/admin/settings");
        assertEquals("http://example.com/fixx", ((SettingsAction) action).getConfig().getString("fixx.config.baseurl"));
    }

    /** The restore brings back the rows of the backup with their ids, and the index follows them. */
    @Test
    public void backupIsRestoredAndReindexed() throws Exception {
        run("POST", "/admin/projects", "name", "Kept", "owner_id", "1");
        run("POST", "/admin/backuprestore!backup");
        assertEquals("[The backup was written.]", messages());
        // The names at backup time, compared after each restore below.
        String backedUp = projectNames();
        // A rename and a new project after the backup, both of which the restore has to undo.
        run("PUT", "/admin/projects/" + projectDao().search("Kept").get(0).getId(), "name", "Renamed");
        run("POST", "/admin/projects", "name", "Dropped", "owner_id", "1");

        run("POST", "/admin/backuprestore!restore");
        assertEquals("[The data was restored.]", messages());
        assertEquals(backedUp, projectNames());
        // The search still finds the project after the restore, and its area came back with it.
        assertEquals("General", projectDao().search("Kept").get(0).getSubprojects().get(0).getName());

        // With the backup file gone, the restore has to fail and leave the restored data as it is.
        new File("data/backup.xml").delete();
        run("POST", "/admin/backuprestore!restore");
        assertEquals("[The restore failed.]", ((ActionSupport) action).getActionErrors().toString());
        assertEquals(backedUp, projectNames());
    }

    @Test
    public void reindexRebuildsTheSearchIndex() throws Exception {
        run("POST", "/admin/projects", "name", "Zephyr", "owner_id", "1");
        // A separate session, not bound to the thread, so the purge commits in a transaction of
        // its own and is closed right after.
        FullTextSession session = Search.getFullTextSession(((SessionFactory) bean("sessionFactory")).openSession());
        Transaction tx = session.beginTransaction();
        // purgeAll removes the Project documents from the index but leaves the rows, so the search
        // below finds nothing until the reindex.
        session.purgeAll(Project.class);
        tx.commit();
        session.close();
        assertTrue(projectDao().search("Zephyr").isEmpty());

        run("GET", "/admin/reindex");
        assertEquals(1, projectDao().search("Zephyr").size());
        assertEquals("[The search index was rebuilt.]", messages());
    }

    private ProjectDao projectDao() {
        return bean("projectDao");
    }

    /** The saved messages, taken as the page takes them. */
    private String messages() {
        // String.valueOf gives "null" when no messages were saved.
        String messages = String.valueOf(request.getSession().getAttribute("messages"));
        // Removing the attribute keeps the next action's messages from being mixed with these.
        request.getSession().removeAttribute("messages");
        return messages;
    }

    private String priorityNames() {
        // Clearing first, so the listing reads the stored weights and not cached priorities.
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
        List<String> names = new ArrayList<String>();
        for (Priority priority : ((PriorityManager) bean("priorityManager")).getInOrderOfWeight()) {
            names.add(priority.getName());
        }
        return names.toString();
    }

    private String projectNames() {
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
        List<String> names = new ArrayList<String>();
        for (Project project : ((ProjectManager) bean("projectManager")).getAll()) {
            names.add(project.getName());
        }
        return names.toString();
    }
}
