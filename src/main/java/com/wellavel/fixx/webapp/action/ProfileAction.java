package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.exceptions.GravatarNotFoundException;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.utils.FileUploadUtils;
import com.wellavel.fixx.utils.GravatarUtils;
import com.wellavel.fixx.utils.ImageUtils;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Validateable;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.validator.EmailValidator;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.service.UserExistsException;
import org.syvetra.util.StringUtil;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * The "input" and "edit-error" results redirect to profile/${id}, where ${id} is read from the
 * action. A failed validation therefore lands back on the same profile.
 */
@Results({ @Result(name = "success", type = ServletActionRedirectResult.class, value = "profile"),
		@Result(name = "edit-error", type = ServletActionRedirectResult.class, value = "profile/${id}"),
		@Result(name = "input", type = ServletActionRedirectResult.class, value = "profile/${id}") })
public class ProfileAction extends BaseAction implements ModelDriven, Validateable {

	private static final long serialVersionUID = -9004237908040076324L;

	private User model;

	private UserService userService;

	// frmAvatar, frmAvatarFileName and frmAvatarContentType follow the Struts upload naming rule:
	// the form field "frmAvatar" fills the File, and the matching FileName and ContentType setters
	// receive its metadata.
	private File frmAvatar;

	private String frmAvatarFileName;

	private String frmAvatarContentType;

	@SuppressWarnings("unused")
	private ByteBuffer defaultGravatar;

	/**
	 * Set the user
	 * 
	 * @param id
	 *            The user ID
	 */
	public void setId(final String id) {
		// A null id leaves the model as it was. If the service finds no user, show turns a null
		// model into the "notfound" result.
		if (id != null) {
			this.model = this.userService.getUserById(id);
		}
	}

	/**
	 * Get the user we are currently controlling
	 * 
	 * @return Current user
	 */
	public Object getModel() {
		// As the ModelDriven model, this User gets the submitted form parameters bound onto it.
		// validate and update then read those values.
		return this.model;
	}

	/*
	 * (non-Javadoc)
	 * @see com.opensymphony.xwork2.Validateable#validate()
	 */
	public void validate() {

		// Validate name
		if ((this.model.getUsername() == null) || (this.model.getUsername().length() == 0)) {
			// The field's label fills the placeholder of the shared "errors.required" message.
			List<String> args = new ArrayList<String>();
			args.add(getText("label.user.username"));
			addFieldError("username", getText("errors.required", args));
		}

		// Validate email
		if ((this.model.getEmail() == null) || (this.model.getEmail().length() == 0)) {
			List<String> args = new ArrayList<String>();
			args.add(getText("label.user.email"));
			addFieldError("email", getText("errors.required", args));
		} else {
			// The format check runs only for a non-empty email, so a missing email yields a single
			// "required" error rather than two.
			if (!EmailValidator.getInstance().isValid(this.model.getEmail())) {
				List<String> args = new ArrayList<String>();
				args.add(getText("label.user.email"));
				addFieldError("email", getText("errors.format", args));
			}
		}

		// Password filled in, but not confirmed properly
		if ((null != getRequest().getParameter("new_password")) && (getRequest().getParameter("new_password").length() > 0)) {

			// The confirmation comes from the bound model, but the new password is read straight
			// from the request parameter "new_password".
			if ((this.model.getConfirmPassword() == null) ||

			(this.model.getConfirmPassword().length() == 0)

			|| !this.model.getConfirmPassword().equals(getRequest().getParameter("new_password"))) {
				addFieldError("confirmPassword", getText("errors.password.confirm"));

			}
		}
	}

	/**
	 * index = show the current user's profile
	 * 
	 * @return Http headers
	 */
	public HttpHeaders index() {
		// Loads the signed-in user's own record, so the show call that follows always ends in the
		// edit view for that user.
		setId(this.getCurrentUser().getId().toString());
		return show();
	}

	/**
	 * Edit a user's profile (index view)
	 * 
	 * @return Http headers
	 */
	public HttpHeaders edit() {
		return new DefaultHttpHeaders("edit").disableCaching();
	}

	/**
	 * Show a user's profile
	 * 
	 * @return Http headers
	 */
	public HttpHeaders show() {

		if (this.model == null) {

			return new DefaultHttpHeaders("notfound").disableCaching();

		}

		// If the user is viewing their own profile
		if (!(this.getCurrentUser() == null) && this.model.getId().equals(this.getCurrentUser().getId())) {
			// The viewer owns this profile, so it opens in the edit view. Anonymous visitors and
			// other users get the read-only "show" view.
			return edit();
		}

		return new DefaultHttpHeaders("show").disableCaching();
	}

	/**
	 * Display an avatar for a person with the given ID
	 * 
	 * @return
	 */
	public HttpHeaders avatar() {

		try {

			// Set up the paths

			String uploadDir = getText("path.config.avatars");
			// The stored avatar file is named by the user id alone, with no extension. This is the
			// same path that update's resize step writes to.
			File file = new File(uploadDir + System.getProperty("file.separator") + model.getId());

			OutputStream outputStream = getResponse().getOutputStream();

			HttpServletResponse response = getResponse();

			// Use their avatar
			if (file.exists()) {
				response.setContentType("image/jpg");
				response.addHeader("Content-Disposition", "attachment; filename=" + model.getId() + ".jpg");
				response.setContentLength((int) file.length());
				response.addHeader("Cache-Control", "max-age=25");
				ImageUtils.outputImage(file, outputStream);
			} else {
				try {
					// Try to get the gravatar
					response.setContentType("image/jpeg");
					response.addHeader("Content-Disposition", "attachment; filename=" + model.getId() + ".jpg");
					response.addHeader("Cache-Control", "max-age=25");
					// The lookup is keyed by the user's email. A GravatarNotFoundException sends
					// the request on to the bundled default image.
					byte[] gravatarBuffer = GravatarUtils.getGravatar(model.getEmail());
					response.setContentLength(gravatarBuffer.length);
					outputStream.write(gravatarBuffer, 0, gravatarBuffer.length);
				} catch (GravatarNotFoundException g) {
					// Use the default file
					response.setContentType("image/png");
					response.setHeader("Content-Disposition", "attachment; filename=" + model.getId() + ".png");
					response.addHeader("Cache-Control", "max-age=25");
					// The default image path is a message key, resolved against the web
					// application's root through the servlet context.
					file = new File(ServletActionContext.getServletContext().getRealPath(
							getText("path.avatar.default")));
					response.setContentLength((int) file.length());
					ImageUtils.outputImage(file, outputStream);
				}
			}

		} catch (IOException i) {
			// An IOException is only logged. The method still returns status 200, even though the
			// image body may be partial or empty.
			log.error(i.getMessage());
		}

		// The image bytes were already written to the response stream. These headers only add
		// caching and the status code.
		DefaultHttpHeaders headers = new DefaultHttpHeaders().disableCaching();
		getResponse();
		return headers.withStatus(HttpServletResponse.SC_OK);
	}

	/**
	 * Update a user's profile
	 * 
	 * @return Http headers
	 */
	public HttpHeaders update() {

		// If the ID of the model matches the ID of the current user
		if (model.getId().equals(this.getCurrentUser().getId())) {

			try {

				// If there is an OpenID string, ensure that it ends with a
				// trailing /
				// If there is an OpenID string, ensure that it starts with
				// http://
				if ((this.model.getOpenid() != null) && (this.model.getOpenid().length() > 0)) {
					if (!this.model.getOpenid().endsWith("/")) {
						this.model.setOpenid(this.model.getOpenid().concat("/"));
					}
					if (!(this.model.getOpenid().startsWith("http://") || this.model.getOpenid().startsWith("https://"))) {
						this.model.setOpenid("http://".concat(this.model.getOpenid()));
					}
				}

				try {
					// See if the user submitted a new password
					if ((getRequest().getParameter("new_password") != null) && (getRequest().getParameter("new_password").length() > 0)) {
						if ((model.getConfirmPassword() != null) && (model.getConfirmPassword().length() > 0)) {
							// The password changes only when both fields are non-empty and equal;
							// otherwise the stored hash stays. The new value is hashed with SHA
							// before it is stored.
							if (model.getConfirmPassword().equals(getRequest().getParameter("new_password"))) {
								this.model.setPassword(StringUtil.encodePassword(getRequest().getParameter("new_password"), "SHA"));
							}
						}
					}

				} catch (NullPointerException n) {
					log.error(n.getMessage());
				}

				try {
					// save returns the persisted user, which replaces the model. A
					// DataIntegrityViolationException, for example a duplicate value, is turned
					// into an action error instead of failing the request.
					this.model = this.userService.save(this.model);
					saveMessage(getText("text.profile.updated.success"));
				} catch (DataIntegrityViolationException profileCouldNotBeSaved) {
					log.error(profileCouldNotBeSaved.getMessage());
					addActionError(getText("errors.profile.duplicate"));
				}

			}

			catch (UserExistsException e) {
				log.error(e.getMessage());
				addActionError(getText("errors.profile.duplicate"));
			}
		}

		// Save the avatar if one was uploaded (to the own profile only)
		if (this.frmAvatar != null && model.getId().equals(this.getCurrentUser().getId())) {
			// getName removes any directory part sent by the browser, so "C:\\pics\\me.png"
			// becomes "me.png". The next checks then reject an empty name and the names "." and
			// "..".
			String avatarFileName = FilenameUtils.getName(this.frmAvatarFileName);
			// Only GIF, JPEG (under both MIME spellings) and PNG uploads are accepted. Any other
			// type is refused before anything is written.
			if (!frmAvatarContentType.equals("image/gif") && !frmAvatarContentType.equals("image/jpg")
					&& !frmAvatarContentType.equals("image/jpeg") && !frmAvatarContentType.equals("image/png")) {
				addActionError(getText("error.avatar.invalid_content"));
			} else if ((avatarFileName == null) || (avatarFileName.length() == 0) || ".".equals(avatarFileName)
					|| "..".equals(avatarFileName)) {
				addActionError(getText("error.avatar.invalid_content"));
			} else {

				// Upload the file

				String tmpDestination = getText("path.config.avatars") + System.getProperty("file.separator")
						+ model.getId() + "_" + avatarFileName;

				// The upload goes to a temporary file named "<id>_<filename>" in the avatars
				// directory. The resize step reads from that file.
				FileUploadUtils.upload(frmAvatar, model.getId() + "_" + avatarFileName, getText("path.config.avatars"));

				// Removes the previous avatar at "<id>" before the resize writes the new one to
				// that path.
				new File(getText("path.config.avatars") + System.getProperty("file.separator")
						+ model.getId().toString()).delete();

				// Resize the uploaded image
				ImageUtils.resize(
						tmpDestination,
						getText("path.config.avatars") + System.getProperty("file.separator")
								+ model.getId().toString(), 96, 96, 100);

				// Delete the temporary file

				new File(tmpDestination).delete();

			}

		}

		// Returns the edit view with the model's id as its location, whether or not the update or
		// upload succeeded.
		return new DefaultHttpHeaders("edit").setLocationId(this.model.getId());
	}

	/**
	 * Inject the user service
	 * 
	 * @param userService
	 */
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	public File getFrmAvatar() {
		return frmAvatar;
	}

	public void setFrmAvatar(File frmAvatar) {
		this.frmAvatar = frmAvatar;
	}

	public String getFrmAvatarFileName() {
		return frmAvatarFileName;
	}

	public void setFrmAvatarFileName(String frmAvatarFileName) {
		this.frmAvatarFileName = frmAvatarFileName;
	}

	public String getFrmAvatarContentType() {
		return frmAvatarContentType;
	}

	public void setFrmAvatarContentType(String frmAvatarContentType) {
		this.frmAvatarContentType = frmAvatarContentType;
	}

}
