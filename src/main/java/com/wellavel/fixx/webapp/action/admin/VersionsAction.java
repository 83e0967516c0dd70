/*
 * Struts 2 REST controller for the versions of a project. setId loads the Version named by the
 * request into model, which ModelDriven exposes for binding. update takes the released flag from
 * the request and saves through VersionService. create attaches a project chosen by request
 * parameter and saves through VersionManager. destroy removes the version by id. prepare marks the
 * admin controller for every request.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.managers.ProjectManager;
import com.wellavel.fixx.managers.VersionManager;
import com.wellavel.fixx.model.Version;
import com.wellavel.fixx.service.VersionService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

@Results({
    // Only "success" is mapped here, as a redirect to the versions list.
    @Result(name="success", type=ServletActionRedirectResult.class, value="versions")
})

public class VersionsAction extends BaseAction implements ModelDriven<Object>, Preparable {
    private ProjectManager projectManager;
    private VersionManager versionManager;
    private VersionService versionService;
    private Version model = new Version();
    private String redirectView;

    public String getRedirectView() {
        return redirectView;
    }

    public void setRedirectView(String redirectView) {
        this.redirectView = redirectView;
    }
    
    public VersionService getVersionService() {
        return versionService;
    }

    public void setVersionService(VersionService versionService) {
        this.versionService = versionService;
    }
    
    public Long getId() {
        return model.getId();
    }

    // The Long overload converts the id and loads the version the same way as setId(String).
    public void setId(Long id) {
        if (id != null) {
            model = versionService.getVersionById(id.toString());
        }
    }

    public Object getModel() {
        return (model);
    }

    public HttpHeaders index() {
        return new DefaultHttpHeaders("index").disableCaching();
    }

    public HttpHeaders show() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public HttpHeaders edit() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public HttpHeaders update() {
      // Works like a checkbox: the parameter's presence, whatever its value, marks the version as
      // released, and its absence clears the flag.
      if (getRequest().getParameter("released") != null) {
        model.setReleased(true);
      } else {
        model.setReleased(false);
      }
      
      // The saved instance replaces model, so anything read after this sees the persisted state.
      model = versionService.save(model);
      setRedirectView("manageVersions");
      return new DefaultHttpHeaders("redirect").disableCaching();

    }

    public HttpHeaders deleteConfirm () {
      return null;
    }

    // The version is removed by id through VersionManager, not VersionService.
    public HttpHeaders destroy() {
      versionManager.remove(model.getId());
      return new DefaultHttpHeaders("redirect").disableCaching();
    }
    
    public HttpHeaders editNew() {
      return null;
    }

    public HttpHeaders create() {
      // The owning project comes from the qProject request parameter rather than from the bound
      // model, and it is looked up before saving.
      String projectId = getRequest().getParameter("qProject");
      model.setProject(projectManager.get(projectId.toString()));
      model = versionManager.save(model);
      return new DefaultHttpHeaders("redirect").disableCaching();

    }

    public void setId(String id) {
        if (id != null) {
            model = versionService.getVersionById(id);
        }
    }

    public void validate() {
    }

    public void prepare() throws Exception {
          this.setCurrentController("admin");
    }

    public ProjectManager getProjectManager() {
      return projectManager;
    }

    public void setProjectManager(ProjectManager projectManager) {
      this.projectManager = projectManager;
    }

    public VersionManager getVersionManager() {
      return versionManager;
    }

    public void setVersionManager(VersionManager versionManager) {
      this.versionManager = versionManager;
    }

}
