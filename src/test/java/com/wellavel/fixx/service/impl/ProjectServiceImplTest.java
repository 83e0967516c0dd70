/*
 * Checks through the Spring beans that saving a project for the first time seeds it with one area,
 * one version, the standard issue types and resolutions, and that a later save only renames it.
 * The names helper reduces any list of entities to their names, so each check compares plain
 * strings in the order the services return them. The second test reads the five priorities that
 * the install creates.
 */
package com.wellavel.fixx.service.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;

import com.wellavel.fixx.dao.ProjectDao;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.PriorityService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * A new project gets its default area, version, issue types and resolutions once; priorities
 * come from the setup data in order of weight.
 */
public class ProjectServiceImplTest extends FixxTestCase {

    /**
     * Reads the "name" bean property reflectively, so it serves areas, versions, issue types,
     * resolutions and priorities alike; an element without a String name fails the test with an
     * exception.
     */
    private static List<String> names(List<?> objects) throws Exception {
        List<String> names = new ArrayList<String>();
        for (Object o : objects) {
            names.add((String) PropertyUtils.getProperty(o, "name"));
        }
        return names;
    }

    @Test
    public void aNewProjectGetsItsDefaultsOnlyOnItsFirstSave() throws Exception {
        ProjectService projectService = bean("projectService");
        IssueService issueService = bean("issueService");
        Project project = new Project();
        project.setName("Website");
        project.setOwner(((UserManager) bean("userManager")).getUserByUsername("administrator"));
        // The second save renames the already persisted project; each default list below must then
        // still hold exactly one copy, which shows the defaults are added on the first save only.
        project = projectService.saveProject(project);
        project.setName("Web site");
        project = projectService.saveProject(project);

        assertEquals(asList("General"), names(projectService.getSubProjectsForProject(project)));
        assertEquals(asList("1.0"), names(projectService.getVersions(project)));
        assertEquals(asList("Bug", "Feature", "Improvement", "Task"), names(issueService.getAllIssueTypes(project)));
        assertEquals(asList("Fixed", "Won't fix", "Not a bug", "Cannot reproduce", "Duplicate"),
                names(issueService.getAllResolutions(project)));
        // The project is looked up by its id as a string, and the search for "site" only matches
        // the new name, so both reads show that the rename was stored.
        assertEquals("Web site", projectService.getProjectById(project.getId().toString()).getName());
        assertEquals(asList(project), ((ProjectDao) bean("projectDao")).search("site", 0, 0));
    }

    @Test
    public void prioritiesComeInOrderOfWeight() throws Exception {
        // The lightest priority comes first and the heaviest last.
        assertEquals(asList("Trivial", "Minor", "Major", "Critical", "Blocker"),
                names(((PriorityService) bean("priorityService")).getInOrderOfWeight()));
    }
}
