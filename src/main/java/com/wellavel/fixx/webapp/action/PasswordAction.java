package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.service.UserService;
import com.opensymphony.xwork2.ValidationAware;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.interceptor.validation.SkipValidation;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.service.UserExistsException;
import org.syvetra.util.StringUtil;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.security.userdetails.UsernameNotFoundException;

/**
 * Action for allowing a user to reset their password.
 */
@Results({@Result(name = "editNew-error", type = ServletActionRedirectResult.class, value = "password")})
public class PasswordAction extends BaseAction implements ValidationAware {

	private static final long serialVersionUID = 7426232796101298971L;

	private UserService userService;

	private User user;

	private String username;

	public String getUsername() {
		return this.username;
	}

	public HttpHeaders index() {
		if (getRequest().getParameter("manual") != null) {
			return override();
		} else {
			return new DefaultHttpHeaders("index").disableCaching();
		}
	}

	@SkipValidation
	public HttpHeaders create() {
		// check if the username is valid

		this.username = getRequest().getParameter("username");

		if (this.username == null) {
			return new DefaultHttpHeaders("notfound").disableCaching();
		}

		try {
			User tmpUser = this.userService.getUserByUsername(this.username);
			if (tmpUser == null) {
				return new DefaultHttpHeaders("notfound").disableCaching();
			}
		} catch (UsernameNotFoundException e) {
			return new DefaultHttpHeaders("notfound").disableCaching();
		}

		// Store the user in the object
		this.user = this.userService.getUserByUsername(getRequest().getParameter("username"));

		// If the password key already exists on the user
		if (this.user.getResetPasswordKey() != null) {
			return new DefaultHttpHeaders("notempty").disableCaching();
		}

		// Generate the password reset key
		String resetKey = StringUtil.encodePassword(this.user.getPassword() + new Date().toString(), "SHA");

		// Add the key to the user
		this.user.setResetPasswordKey(resetKey);

		// Save the user
		this.user = this.userManager.save(this.user);

		// Notify the user
		Map<String, Object> notifyArgs = new HashMap<String, Object>();
		notifyArgs.put("user", this.user);
		sendNotification(user, notifyArgs, AuditableEvent.PASSWORD_RESET_REQUEST);

		return new DefaultHttpHeaders("create").disableCaching();
	}

	public HttpHeaders show() {

		// If there is a key and the values match the key in the database
		if ((getRequest().getParameter("key") != null) && (getRequest().getParameter("key").length() > 0)) {

			if (this.user != null) {

				String resetKey = getRequest().getParameter("key");

				if (resetKey.equals(this.user.getResetPasswordKey())) {

					String password = generatePassword();

					// Reset the key and the password
					this.user.setResetPasswordKey(null);
					this.user.setPassword(StringUtil.encodePassword(password, "SHA"));

					// Save the user
					this.user = this.userManager.save(this.user);

					// Notification to the user
					Map<String, Object> notifyArgs = new HashMap<String, Object>();
					notifyArgs.put("model", this.user);
					notifyArgs.put("password", password);
					sendNotification(user, notifyArgs, AuditableEvent.PASSWORD_RESET_SUCCESS);
				}
			}
		}

		return new DefaultHttpHeaders("show").disableCaching();
	}

	/**
	 * If there is a text file in the directory called pwoverride.txt, it will force a password reset for the user
	 * named in it.
	 * 
	 * @return The http headers
	 */
	public HttpHeaders override() {
		try {
			// First check for the pwoverride.txt file in the directory
			File passwordResetFile = new File(getRequest().getSession().getServletContext()
					.getRealPath("pwoverride.txt"));

			if (!passwordResetFile.exists()) {
				return new DefaultHttpHeaders("manualresetfail").disableCaching();
			}

			// Read in the username to reset
			this.username = FileUtils.readFileToString(passwordResetFile, null).trim();

			// Get the user
			this.user = this.userService.getUserByUsername(this.username);

			// If no user has that username, terminate
			if (this.user == null) {
				return new DefaultHttpHeaders("manualresetfail").disableCaching();
			}

			// Reset the user's password
			this.user.setPassword(StringUtil.encodePassword("password", "SHA"));

			// Save the user object and delete the password reset file
			try {
				userService.save(this.user);
				FileUtils.forceDelete(passwordResetFile);
				return new DefaultHttpHeaders("manualresetsuccess").disableCaching();
			} catch (UserExistsException e) {
				log.error(e.toString());
			}

		} catch (MalformedURLException e) {
			log.error(e.toString());
		} catch (IOException e) {
			log.error(e.toString());
		}

		// If we make it to this point, the reset failed
		return new DefaultHttpHeaders("manualresetfail").disableCaching();
	}

	/**
	 * Set the user id
	 * 
	 * @param id
	 *            The string value
	 */
	public void setId(String id) {

		// If the length is greater than 0
		if (id.length() > 0) {
			this.user = userService.getUserById(id);
		}
	}

	/**
	 * Inject the userService bean.
	 * 
	 * @param userService
	 */
	public void setUserService(UserService userService) {
		this.userService = userService;
	}

	/*
	 * (non-Javadoc)
	 * @see com.opensymphony.xwork2.Validateable#validate()
	 */
	public void validate() {

	}

	/**
	 * Generates a random ten character string
	 * 
	 * @return
	 */
	private String generatePassword() {

		Random randGen = new SecureRandom();
		StringBuffer sb = new StringBuffer(10);
		for (int i = 0; i < 10; i++) { // loop to generate 10 character
			// password
			int digit = randGen.nextInt(62); // generate random value
			// between 0 to 61
			char letter = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(digit);
			sb.append(letter); // append above character to
			// generated password
		}

		return sb.toString();
	}

}
