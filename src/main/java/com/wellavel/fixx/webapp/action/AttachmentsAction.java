/*
 * Lists, streams and deletes issue attachments. Each file is stored under its attachment id in the
 * directory named by the path.config.attachments text resource. setId loads the stored Attachment
 * into model, and prepare clears list, so getModel gives the single attachment unless index has
 * filled list. download reuses the IssuesAction permission check before copying the file to the
 * response. destroy removes both the files and the record when the caller is the creator, the
 * project owner or an administrator. download, show and destroy set issueId so the view can link
 * back to the issue.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.managers.AttachmentManager;
import com.wellavel.fixx.model.Attachment;
import com.wellavel.fixx.service.IssueService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;
import com.opensymphony.xwork2.Validateable;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.webapp.action.BaseAction;

/**
 * A "success" result redirects to the attachments action; the action methods below return other
 * result names.
 */
@Results( { @Result(name = "success", type = ServletActionRedirectResult.class, value = "attachments") } )
public class AttachmentsAction extends BaseAction implements ModelDriven<Object>, Validateable, Preparable {
    private static final long serialVersionUID = -1209351977393900277L;

    private AttachmentManager attachmentManager;
    private IssueService issueService;
    // setId replaces this with the stored attachment, and editNew resets it to an empty one.
    private Attachment model = new Attachment();
    private Collection<Attachment> list;

    private String issueId;
    private List attachments;

    public Object getModel() {
        // A non-null list is filled only by index, so only index views receive the collection as
        // their model.
        return list != null ? list : model;
    }

    public List<Attachment> getList() {
        // The cast relies on attachmentManager.getAll returning a List.
        return (List<Attachment>) list;
    }

    public HttpHeaders index() {
        list = attachmentManager.getAll();
        return new DefaultHttpHeaders("index").disableCaching();
    }

    public DefaultHttpHeaders download() throws Exception {
        // Without an id there is nothing to look up, so notfound is returned before any permission
        // check or file access.
        if ((model == null) || (model.getId() == null)) {
            return new DefaultHttpHeaders("notfound").disableCaching();
        }

        Attachment attachment = model;

        // refused as the issue page refuses it (IssuesAction.edit)
        IssuesAction issuesAction = new IssuesAction();
        issuesAction.setUserManager(getUserManager());
        issuesAction.setIssueService(issueService);
        // The temporary IssuesAction gets the user manager, issue service and the attachment's
        // issue id, so it judges access exactly as it would for that issue.
        issuesAction.setId(attachment.getIssue().getId().toString());
        // Access is granted when IssuesAction allows it, or to an anonymous visitor in public mode
        // when the issue's project is not restricted.
        if (!issuesAction.canPerformGenericAction() && !(isPublicMode() && getCurrentUser() == null
                && !attachment.getIssue().getSubProject().getProject().isRestricted())) {
            return new DefaultHttpHeaders("accessdenied").disableCaching();
        }

        OutputStream outputStream = getResponse().getOutputStream();

        HttpServletResponse response = getResponse();
        // Files on disk are named after the attachment id, never after the uploaded name.
        final String hashedFileName = attachment.getId().toString();

        String uploadDir = getText("path.config.attachments");

        File file;

        // Any thumbnail parameter selects the "_thumb" file, even an empty one: for example,
        // "?thumbnail=" gives "" rather than null.
        if (getRequest().getParameter("thumbnail") != null) {
            file = new File(uploadDir + System.getProperty("file.separator") + hashedFileName + "_thumb");
        } else {
            file = new File(uploadDir + System.getProperty("file.separator") + hashedFileName);
        }

        // The file is opened before any header is set, so a missing file throws
        // FileNotFoundException out of the method before a content type is written.
        FileInputStream fileInputStream = new FileInputStream(file);

        byte[] buffer = new byte[65536];

        int bytesRead;

        response.setContentType(model.getContentType());
        // URL-encoding keeps non-ASCII names valid in the header; for example, "a b.txt" is sent
        // as "a+b.txt".
        response.addHeader("Content-Disposition", "filename=" + URLEncoder.encode(attachment.getName(), "UTF-8"));
        // The length is taken from the file on disk, not from stored metadata.
        response.setContentLength((int) file.length());
        response.addHeader("Cache-Control", "max-age=25");

        // copy data between in and out streams
        try {
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            // The finally block closes the input even when a write to the client fails midway.
            fileInputStream.close();
        }
        outputStream.close();

        issueId = model.getIssue().getId().toString();

        // No result name is given, only status 200, because the body has already been written to
        // the response.
        return new DefaultHttpHeaders().withStatus(HttpServletResponse.SC_OK);
    }

    public HttpHeaders show() {
        issueId = model.getIssue().getId().toString();
        return new DefaultHttpHeaders("show").disableCaching();
    }

    public HttpHeaders destroy() {
        issueId = model.getIssue().getId().toString();

        // The license check runs first, so with an invalid license the user gets an alert and
        // nothing is deleted.
        if (!isValidLicense()) {
            addAlertMessage(getText("errors.license.invalid.issueedit"));

            return new DefaultHttpHeaders("destroy").disableCaching();
        }

        // For archived projects the deletion is skipped without a message, but the same destroy
        // result is still returned.
        if (model.getIssue().getSubProject().getProject().isArchived()) {
            return new DefaultHttpHeaders("destroy").disableCaching();
        }

        // Only the attachment's creator, the owner of its project, or an administrator may delete.
        // Anyone else falls through to the same result with nothing removed.
        if (((getCurrentUser() != null) && model.getCreatedBy().equals(getCurrentUser())) ||
                model.getIssue().getSubProject().getProject().getOwner().equals(getCurrentUser()) ||
                getCurrentUser().isAdministrator()) {
            // Delete the attachment file and its thumbnail (if they exist)
            String hashedFileName = model.getId().toString();
            String uploadDir = getText("path.config.attachments");

            File thumb = new File(uploadDir + System.getProperty("file.separator") + hashedFileName + "_thumb");
            File file = new File(uploadDir + System.getProperty("file.separator") + hashedFileName);

            // A missing file is skipped, so the database record is still removed when the files
            // are already gone.
            if (thumb.exists()) {
                thumb.delete();
            }

            if (file.exists()) {
                file.delete();
            }

            attachmentManager.remove(model.getId());
        }

        return new DefaultHttpHeaders("destroy").disableCaching();
    }

    public HttpHeaders edit() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public HttpHeaders update() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public HttpHeaders editNew() {
        model = new Attachment();

        return new DefaultHttpHeaders("editNew").disableCaching();
    }

    public HttpHeaders create() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    public void setId(String id) {
        // A null id keeps the current model. Otherwise the id must parse as a long, and a
        // non-numeric id throws NumberFormatException.
        if (id != null) {
            model = attachmentManager.get(new Long(id));
        }
    }

    public void validate() {
    }

    /**
     * @see com.opensymphony.xwork2.Preparable#prepare()
     */
    public void prepare() throws Exception {
        // Clearing list makes getModel fall back to the single attachment unless index fills list
        // again in this request.
        list = null;
    }

    public AttachmentManager getAttachmentManager() {
        return attachmentManager;
    }

    public void setAttachmentManager(AttachmentManager attachmentManager) {
        this.attachmentManager = attachmentManager;
    }

    public void setIssueService(IssueService issueService) {
        this.issueService = issueService;
    }

    public String getIssueId() {
        return issueId;
    }
}
