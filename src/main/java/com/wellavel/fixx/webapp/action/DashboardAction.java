/*
 * Backs the dashboard page. index first sends the user on to a saved issue URL, then to iPhone or
 * admin routing, and only otherwise sets the today and lastweek dates for the view. The other
 * public getters are data sources for the view. Each one delegates to ProjectService, IssueService
 * or ChangeLogManager and narrows results by the current user, client status or public mode. The
 * issue counts build a new IssueFilter with page size 0 and count the list returned for it.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.managers.ChangeLogManager;
import com.wellavel.fixx.model.ChangeLog;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.IssueFilter;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.IssueFilterStatusField;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.service.ProjectService;
import com.wellavel.fixx.utils.Day;
import com.opensymphony.xwork2.Preparable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.security.ui.savedrequest.SavedRequest;

/**
 * A "success" result redirects to the dashboard action.
 */
@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "dashboard") } )
public class DashboardAction extends BaseAction implements Preparable {
    // Sets how many change-log entries each per-project list requests.
    private int CHANGELOG_ITEM_COUNT = 6;

    ProjectService projectService;
    IssueService issueService;
    ChangeLogManager changeLogManager;

    Day today;
    Day lastweek;

    // doCustomRouting fills this from the saved request, and the "redirect" result reads it.
    private String redirectUrl;

    private Object model = new Object();
    private static final long serialVersionUID = 1099657258466721653L;

    public HttpHeaders index() {
        return doCustomRouting();
    }

    private HttpHeaders doCustomRouting() {
        // Spring Security stores the request it interrupted for login under this session key.
        SavedRequest savedRequest = (SavedRequest) getRequest().getSession(false)
                                                               .getAttribute("SPRING_SECURITY_SAVED_REQUEST_KEY");

        if (savedRequest != null) {
            redirectUrl = savedRequest.getFullRequestUrl();

            // Only saved requests for an issue page are followed
            if (redirectUrl.replaceAll("issues/([0123456789]{1,})", "xyz123abc").contains("xyz123abc")) {
                // The saved request is cleared once followed, so later dashboard visits are not
                // redirected again.
                getRequest().getSession()
                            .setAttribute("SPRING_SECURITY_SAVED_REQUEST_KEY", null);

                return new DefaultHttpHeaders("redirect").disableCaching();
            }
        }

        String userAgent = getRequest().getHeader("User-Agent");

        // Any User-Agent containing "iPhone" takes the iPhone route before the admin check runs.
        if ((userAgent != null) && userAgent.contains("iPhone")) {
            return new DefaultHttpHeaders("iphone-redirect").disableCaching();
        }

        // A URI containing "/admin" anywhere, such as "/app/admin/dashboard", gets the admin
        // redirect.
        if (getRequest().getRequestURI()
                        .indexOf("/admin") > -1) {
            return new DefaultHttpHeaders("admin-redirect").disableCaching();
        }

        return doIndex();
    }

    public HttpHeaders doIndex() {
        // Both dates start as now, and lastweek is moved back 7 days to give the view a one-week
        // range.
        today = new Day(new Date());
        lastweek = new Day(new Date());
        lastweek.subtractDays(7);

        return new DefaultHttpHeaders("index").disableCaching();
    }

    public List<Project> getAllActiveProjects() {
        // Only anonymous visitors in public mode get public projects. Everyone else, including
        // anonymous visitors outside public mode, goes through the permission check with the
        // current user.
        if ((getCurrentUser() == null) && isPublicMode()) {
            return projectService.getPublicActiveProjects();
        }

        return projectService.getPermissionedActiveProjects(getCurrentUser());
    }

    public List<Project> getActiveProjectsForUser() {
        // Client users see their assigned client projects instead of the permission-based list.
        if ((getCurrentUser() != null) && getCurrentUser().isClient()) {
            return getCurrentUser().getClientProjects();
        } else {
            return projectService.getPermissionedActiveProjectsForUser(getCurrentUser());
        }
    }

    public List<ChangeLog> getLogsForProject(Project p) {
        List<ChangeLog> tmp = new ArrayList<ChangeLog>();

        // Time data is included for logged-in non-client users, or whenever the project does not
        // hide log time from clients. Anonymous users and clients on a hiding project get the list
        // without time.
        if (((getCurrentUser() != null) && !getCurrentUser().isClient()) || !p.isHideLogTimeFromClient()) {
            tmp = projectService.getChangeLogsForProject(p, CHANGELOG_ITEM_COUNT);
        } else {
            tmp = projectService.getChangeLogsForProjectWithoutTime(p, CHANGELOG_ITEM_COUNT);
        }

        return tmp;
    }

    public List<ChangeLog> getUserLogsForProject(Project p) {
        List<ChangeLog> tmp = new ArrayList<ChangeLog>();

        // Anonymous visitors get an empty list instead of a query.
        if (getCurrentUser() != null) {
            tmp = projectService.getChangeLogsForProjectByUser(p, getCurrentUser(), CHANGELOG_ITEM_COUNT);
        }

        return tmp;
    }

    public List<Issue> getMyOverdueIssues() {
        // Returns at most 10 overdue issues.
        return issueService.getOverdueIssues(getCurrentUser(), 10);
    }

    public int getMyIssuesCount() {
        IssueFilter tmpFilter = new IssueFilter();
        List<User> tmp = new ArrayList<User>();
        tmp.add(getCurrentUser());
        // Restricts the count to issues assigned to the current user.
        tmpFilter.setAssignedTo(tmp);
        tmpFilter.setPageSize(0);
        tmpFilter.setCreatedBy(getCurrentUser());

        return issueService.findByIssueFilter(tmpFilter)
                           .size();
    }

    public int getWatchingIssuesCount() {
        IssueFilter tmpFilter = new IssueFilter();
        List<User> tmp = new ArrayList<User>();
        tmp.add(getCurrentUser());
        // Restricts the count to issues the current user watches.
        tmpFilter.setWatcher(tmp);
        tmpFilter.setPageSize(0);
        tmpFilter.setCreatedBy(getCurrentUser());

        return issueService.findByIssueFilter(tmpFilter)
                           .size();
    }

    public int getAllIssuesCount() {
        IssueFilter tmpFilter = new IssueFilter();
        tmpFilter.setPageSize(0);
        tmpFilter.setCreatedBy(getCurrentUser());

        return issueService.findByIssueFilter(tmpFilter)
                           .size();
    }

    public int getAllIncludingClosedIssuesCount() {
        IssueFilter tmpFilter = new IssueFilter();
        tmpFilter.setPageSize(0);
        // Status All is the only difference from getAllIssuesCount apart from the client
        // restriction below, which limits clients to their own projects.
        tmpFilter.setStatus(IssueFilterStatusField.All);

        if (getCurrentUser().isClient()) {
            tmpFilter.setProject(getCurrentUser().getClientProjects());
        }

        tmpFilter.setCreatedBy(getCurrentUser());

        return issueService.findByIssueFilter(tmpFilter)
                           .size();
    }

    public int getIssueCountForFilter(IssueFilter filter) {
        // This changes the caller's filter, so its page size stays 0 after the call.
        filter.setPageSize(0);

        return issueService.findByIssueFilter(filter)
                           .size();
    }

    public void prepare() throws Exception {
        setCurrentController("dashboard");
    }

    public void setProjectService(ProjectService projectService) {
        this.projectService = projectService;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setChangeLogManager(ChangeLogManager changeLogManager) {
        this.changeLogManager = changeLogManager;
    }

    public void setIssueService(IssueService issueService) {
        this.issueService = issueService;
    }

    public List<ChangeLog> getLatestActivity(int size) {
        return changeLogManager.getLatest(size);
    }

    public List<ChangeLog> getRecentlyModified(boolean watching, boolean mine) {
        // Each recent-activity list is fixed at 20 entries.
        return changeLogManager.getRecentlyModified(20, getCurrentUser(), watching, mine);
    }

    public List<ChangeLog> getRecentlyCreated(boolean mine) {
        return changeLogManager.getRecentlyCreated(20, getCurrentUser(), mine);
    }

    public List<ChangeLog> getRecentlyResolved(boolean watching, boolean mine) {
        return changeLogManager.getRecentlyResolved(20, getCurrentUser(), watching, mine);
    }

    @Override
    public boolean isChartsDisabled() {
        return super.isChartsDisabled();
    }

    public boolean isPrivateIssue(String id) {
        Issue issue = issueService.getById(id);

        // An unknown id counts as not private.
        if (issue == null) {
            return false;
        }

        return issue.isHideFromClient();
    }
}
