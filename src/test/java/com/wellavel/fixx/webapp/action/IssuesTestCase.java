package com.wellavel.fixx.webapp.action;

import java.io.File;

import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.SessionMap;
import org.hibernate.SessionFactory;
import org.junit.Before;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ModelDriven;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.model.Issue;
import com.wellavel.fixx.model.Project;
import com.wellavel.fixx.service.IssueService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Runs the issue pages' actions as a browser would, one request after another in one HTTP session,
 * logged in as the administrator, on projects made through the admin pages.
 */
public abstract class IssuesTestCase extends FixxTestCase {

    private static int projects;

    /** The action of the last request. */
    protected Object action;

    protected IssueService issueService;

    /** The issue made by anIssue, its project and its page. */
    protected Project project;
    protected Issue issue;
    protected String url;

    @Before
    public void logInAsAdministrator() {
        loginAs("administrator");
        issueService = bean("issueService");
    }

    /**
     * A request for uri (a REST path) with the parameters name, value, ...: the HTTP session is kept,
     * the Hibernate session starts empty as in a new request.
     */
    protected ActionProxy proxy(String method, String uri, String... params) {
        HttpSession session = request.getSession();
        newRequest();
        request.setSession(session);
        request.setMethod(method);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        clearHibernateSession();
        ActionProxy proxy = getActionProxy(uri);
        ActionContext context = proxy.getInvocation().getInvocationContext();
        context.put(ServletActionContext.ACTION_MAPPING, getActionMapping(request));
        context.setSession(new SessionMap<String, Object>(request));
        ServletActionContext.setResponse(response);
        action = proxy.getAction();
        return proxy;
    }

    /** @return the result code */
    protected String run(String method, String uri, String... params) throws Exception {
        return proxy(method, uri, params).execute();
    }

    protected Project newProject() throws Exception {
        run("POST", "/admin/projects", "name", "Project " + (++projects), "owner_id", "1", "_overview", "true");
        return (Project) ((ModelDriven<?>) action).getModel();
    }

    /** Creates an issue in the project's first area through the new-issue form. */
    protected Issue newIssue(Project project, String title, String... more) throws Exception {
        String[] params = {"title", title, "frmSubProject.id",
                issueService.getSubProjectsByProject(project).get(0).getId().toString()};
        String[] all = new String[params.length + more.length];
        System.arraycopy(params, 0, all, 0, params.length);
        System.arraycopy(more, 0, all, params.length, more.length);
        run("POST", "/issues", all);
        return ((IssuesAction) action).getIssue();
    }

    /** Makes a project with one issue in it. */
    protected void anIssue(String title, String... more) throws Exception {
        project = newProject();
        issue = newIssue(project, title, more);
        url = "/issues/" + issue.getId();
    }

    /** The issue as stored now. */
    protected Issue issue(Issue issue) {
        clearHibernateSession();
        return issueService.getById(issue.getId().toString());
    }

    private void clearHibernateSession() {
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
    }

    /** Stores a text file as an attachment of the issue; gives its download path. */
    protected String attachTo(Issue issue) throws Exception {
        Attachment attachment = new Attachment();
        attachment.setName("note.txt");
        attachment.setContentType("text/plain");
        attachment = issueService.addAttachmentToIssue(issue, attachment);
        FileUtils.writeStringToFile(new File("data/attachments", attachment.getId().toString()), "note");
        return "/attachments/" + attachment.getId() + "/download";
    }

    protected IssuesAction issuesAction() {
        return (IssuesAction) action;
    }
}
