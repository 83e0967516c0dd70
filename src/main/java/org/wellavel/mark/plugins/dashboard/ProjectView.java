/*
 * Builds one summary row per project for a dashboard view. It loads every project, counts each
 * one's issues through the issue DAO, and stores the list of rows in the result map under
 * "summary".
 */
package org.wellavel.mark.plugins.dashboard;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.plugins.PluginContextProxyImpl;
import com.wellavel.fixx.plugins.PluginImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.wellavel.mark.plugins.dashboard.projectview.ProjectSummary;

@SuppressWarnings("unused")
public class ProjectView extends PluginImpl {

   public ProjectView() {
      this.author = "Alex Sample";
      this.name = "Project Summary";
      this.description = "Summary of project priority.";
   }

   @SuppressWarnings("unchecked")
   @Override
   public void prepareData(Map result, PluginContextProxyImpl pluginContextProxyImpl) {
      List<Project> projects = pluginContextProxyImpl.getDao().getProjectDao().getProjects();
      // A raw list, to match the raw result map. Each element is a ProjectSummary, in the order
      // the project DAO returns the projects.
      List summary = new ArrayList();
      for (Iterator<Project> projectIterator = projects.listIterator(); projectIterator.hasNext();) {
         Project project = projectIterator.next();
         // This runs one DAO query per project, so the number of queries grows with the project
         // count. Only the size of the returned list is kept.
         List<Issue> totalIssues = pluginContextProxyImpl.getDao().getIssueDao().findByProject(project.getId());
         // open issues are not looked up yet
         List<Issue> openIssues = null;
         ProjectSummary projectSummary = new ProjectSummary();
         projectSummary.setProjectName(project.getName());
         projectSummary.setTotalIssues(totalIssues.size());
         projectSummary.setOpenIssues(openIssues == null ? 0 : openIssues.size());
         projectSummary.setCriticalIssues(0);
         summary.add(projectSummary);
      }
      result.put("summary", summary);
   }
}
