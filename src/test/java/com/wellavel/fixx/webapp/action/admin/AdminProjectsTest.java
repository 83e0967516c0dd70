/*
 * Drives the admin project URLs through run, then reads the stored state back through services
 * after clearing the thread's Hibernate session, so the assertions see database rows and not
 * objects still cached in the session. id and names read bean properties by name, so the same
 * helpers serve projects, areas, issue types and users. One test walks PARTS, repeating a create,
 * rename and delete cycle for each URL prefix with its manager bean.
 */
package com.wellavel.fixx.webapp.action.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.syvetra.service.GenericManager;

import com.opensymphony.xwork2.ModelDriven;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.webapp.action.IssuesTestCase;

/**
 * Projects (also cloned from another), their settings, clients, archiving, and
 * their areas, versions, issue types and resolutions; an area that issues use cannot be deleted.
 */
public class AdminProjectsTest extends IssuesTestCase {

    /**
     * Each pair is the URL segment under /admin and the manager bean for that kind; the loop needs
     * every manager to get and check by Long id, and every entity to have "id" and "name".
     */
    private static final String[][] PARTS = {{"subprojects", "subProjectManager"}, {"versions", "versionManager"},
            {"issuetypes", "issueTypeManager"}, {"resolutions", "resolutionManager"}};

    @Test
    public void projectIsClonedEditedGivenAClientAndArchived() throws Exception {
        Project template = newProject();
        // An extra area on the template, so the clone can be checked to copy it beside the default
        // one.
        run("POST", "/admin/subprojects", "qProject", id(template), "name", "Backend");
        run("POST", "/admin/clients", "username", "acme", "email", "acme@example.com", "password", "s", "confirmPassword", "s");
        User client = ((UserService) bean("userService")).getUserByUsername("acme");
        // The client is set in a PUT of its own, separate from the overview fields that follow.
        run("PUT", "/admin/projects/" + id(template), "client_id", client.getId().toString());
        run("PUT", "/admin/projects/" + id(template), "_overview", "true", "name", "Template", "owner_id", "1",
                "restricted", "true");

        // The "template" parameter names the project to copy; on success the action's model is the
        // new project.
        assertEquals("redirect", run("POST", "/admin/projects", "name", "Clone", "owner_id", "1", "template", id(template)));
        Project clone = project(model());
        // The names are sorted, so the storage order does not matter: the added area and "General"
        // both have to come over.
        assertEquals("[Backend, General]", names(clone.getSubprojects()));
        assertEquals("[Bug, Feature, Improvement, Task]", names(clone.getIssueTypes()));
        assertEquals("[acme]", names(clone.getClients()));
        assertTrue(clone.isRestricted());

        run("GET", "/admin/projects/" + id(clone) + "/deleteClient", "client_id", client.getId().toString());
        assertTrue(project(clone).getClients().isEmpty());
        run("GET", "/admin/projects/" + id(clone) + "/archive");
        assertTrue(project(clone).isArchived());
        run("GET", "/admin/projects/" + id(clone) + "/activate");
        assertFalse(project(clone).isArchived());
    }

    /** An empty name is refused, and the rejected value never reaches the database, even when the page queries. */
    @Test
    public void emptyProjectNameIsRefused() throws Exception {
        Project project = newProject();
        // Saving an empty name goes back to the edit form with a field error on "name".
        assertEquals("edit", run("PUT", "/admin/projects/" + id(project), "_overview", "true", "name", ""));
        assertTrue(((ProjectsAction) action).getFieldErrors().containsKey("name"));
        ((ProjectsAction) action).getUserList();
        // project() clears the session and reloads, so this compares the stored name with the name
        // from creation.
        assertEquals(project.getName(), project(project).getName());
        assertEquals("editNew", run("POST", "/admin/projects", "name", ""));
    }

    @Test
    public void areasVersionsIssueTypesAndResolutionsAreCreatedEditedAndDeleted() throws Exception {
        String projectId = id(newProject());
        for (String[] part : PARTS) {
            // bean() is generic; the manager's type arguments are unchecked here.
            GenericManager<Object, Long> manager = bean(part[1]);
            run("POST", "/admin/" + part[0], "qProject", projectId, "name", "New");
            // After the POST, the action's model is the created entity, so its id gives the URLs
            // below.
            Long id = (Long) PropertyUtils.getProperty(model(), "id");
            run("PUT", "/admin/" + part[0] + "/" + id, "name", "Renamed");
            // Without clearing, manager.get could return the instance the action changed instead
            // of the stored row.
            clearSession();
            // part[0] is the assertion message, so a failure names the kind that broke.
            assertEquals(part[0], "Renamed", PropertyUtils.getProperty(manager.get(id), "name"));
            run("DELETE", "/admin/" + part[0] + "/" + id);
            assertFalse(part[0], manager.exists(id));
        }
    }

    @Test
    public void anAreaThatIssuesUseIsKept() throws Exception {
        Project project = project(newProject());
        String area = id(project.getSubprojects().get(0));
        // Once this issue is in the project, deleting the area must be refused.
        newIssue(project, "Uses it");
        run("POST", "/admin/subprojects", "qProject", id(project), "name", "Unused");
        String unused = id(model());
        run("DELETE", "/admin/subprojects/" + area);
        // The action errors are compared as the list's toString.
        assertEquals("[This area still has issues and cannot be deleted.]", ((SubprojectsAction) action).getActionErrors().toString());
        assertTrue(((GenericManager<?, Long>) bean("subProjectManager")).exists(Long.valueOf(area)));
        // the refusal shows on its own page only: the next request of the session deletes an unused area
        assertEquals("delete", run("DELETE", "/admin/subprojects/" + unused));
        assertFalse(((GenericManager<?, Long>) bean("subProjectManager")).exists(Long.valueOf(unused)));
    }

    private Object model() {
        // The model of whichever action the last run executed.
        return ((ModelDriven<?>) action).getModel();
    }

    private void clearSession() {
        // With allowCreate false, Spring returns the session bound to the thread and fails if
        // there is none; clearing it detaches everything that was loaded.
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
    }

    /** The project as stored now. */
    private Project project(Object project) throws Exception {
        clearSession();
        // id() takes any bean with an "id" property, so both an entity and an action model work
        // here.
        return ((ProjectService) bean("projectService")).getProjectById(id(project));
    }

    private static String id(Object entity) throws Exception {
        // toString gives the text form that URLs and parameters need; a null id throws
        // NullPointerException.
        return PropertyUtils.getProperty(entity, "id").toString();
    }

    private static String names(List<?> entities) throws Exception {
        List<String> names = new ArrayList<String>();
        for (Object entity : entities) {
            // Users are listed by username and every other entity by name; String.valueOf turns a
            // missing value into "null".
            names.add(String.valueOf(PropertyUtils.getProperty(entity, entity instanceof User ? "username" : "name")));
        }
        // Sorting makes the result independent of list order, e.g. [General, Backend] becomes
        // "[Backend, General]".
        Collections.sort(names);
        return names.toString();
    }
}
