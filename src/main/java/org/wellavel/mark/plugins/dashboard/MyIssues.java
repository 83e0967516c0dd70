/*
 * Gathers the issues assigned to the current user and hands them to the dashboard view through the
 * result map.
 */
package org.wellavel.mark.plugins.dashboard;

import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.plugins.PluginContextProxyImpl;
import com.wellavel.fixx.plugins.PluginImpl;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class MyIssues extends PluginImpl {

   public MyIssues() {
      this.author = "alex.sample";
      this.description = "List all issues for the current user.";
      this.name = "Issue View";
   }

   @SuppressWarnings("unchecked")
   @Override
   public void prepareData(Map result, PluginContextProxyImpl pluginContextProxyImpl) {
      // The user and the DAO both come from the context proxy passed in, and the list is stored
      // under the key "issues" for the view to read.
      final User user = pluginContextProxyImpl.getCurrentUser();
      final List<Issue> issues = pluginContextProxyImpl.getDao().getIssueDao().findByAssignedTo(user);
      result.put("issues", issues);
   }
}
