/*
 * Handles public self-registration. index and create both send a logged-in user, or any visitor
 * when public mode is off, to the redirect result. create checks username, email format, password
 * and its confirmation, and the captcha answer, and collects every failure as a field error before
 * returning to the form. A valid user is enabled, given the public user role, stored with a
 * SHA-hashed password, and announced through a signup notification that carries the plain
 * password. A duplicate or integrity failure on save sends the form back with an action error.
 */
package com.wellavel.fixx.webapp.action;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.utils.CaptchaServiceSingleton;
import com.octo.captcha.service.CaptchaServiceException;
import com.opensymphony.xwork2.ModelDriven;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.service.RoleManager;
import org.syvetra.service.UserExistsException;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Action handling public user sign-up.
 */
@Results({ @Result(name = "success", value = "signup", type = ServletActionRedirectResult.class) })
public class SignupAction extends BaseAction implements ModelDriven<Object> {
    // Fixed serialization id for the action class.
    private static final long serialVersionUID = -8640025439021788807L;
    private UserService userService;
    private RoleManager roleManager;
    // Struts binds the submitted form fields onto this User, because getModel returns it.
    private User model = new User();

    /**
     * @param userService The User Service to set
     */
    public void setUserService(final UserService userService) {
        this.userService = userService;
    }

    public HttpHeaders index() {

    	// If a user is logged in or not in public mode then redirect
    	if ((getCurrentUser() != null) || !isPublicMode()) {
    		return new DefaultHttpHeaders("redirect").disableCaching();
    	}
    	
    	return new DefaultHttpHeaders("index").disableCaching();
    }
    
    public HttpHeaders create() {

    	// If a user is logged in or not in public mode then redirect
    	if ((getCurrentUser() != null) || !isPublicMode()) {
    		return new DefaultHttpHeaders("redirect").disableCaching();
    	}

    	// Validate the user input
        if ((model.getUsername() == null) || (model.getUsername().length() == 0)) {
           List<String> args = new ArrayList<String>();
           args.add(getText("label.user.username"));
           addFieldError("username", getText("errors.required", args));
        }

        if ((model.getEmail() == null) || (model.getEmail().length() == 0)) {
        	List<String> args = new ArrayList<String>();
        	args.add(getText("label.user.email"));
        	addFieldError("email", getText("errors.required", args));
        } else {
	    	// validate that the email address is valid
	    	if (!org.apache.commons.validator.EmailValidator.getInstance().isValid(model.getEmail())) {
	    		List<String> args = new ArrayList<String>();
	    		args.add(getText("label.user.email"));
	    		addFieldError("email", getText("errors.format", args));
	    	}
        }
        
    	if ((model.getPassword() == null) || (model.getPassword().length() == 0)) {
           List<String> args = new ArrayList<String>();
           args.add(getText("label.user.password"));
           addFieldError("password", getText("errors.required", args));
    	}
    	
    	// Confirmation is only checked when a password was given, so an empty password yields a
    	// single "required" error rather than two.
    	if (model.getPassword() != null && model.getPassword().length() > 0) {
    		if ((model.getConfirmPassword() == null) || (model.getConfirmPassword().length() == 0) || (!model.getConfirmPassword().equals(model.getPassword()))) {
    				addFieldError("confirmPassword", getText("errors.password.confirm"));
    		}
    	}   	        
    	
    	// check the captcha code the user typed in
    	Boolean isResponseCorrect = Boolean.FALSE;
        // The captcha answer is looked up by the HTTP session id, so it only matches a captcha
        // issued in this same session.
        String captchaId = this.getRequest().getSession().getId();
        String response = this.getRequest().getParameter("j_captcha_response");
        try {
        	// If the captcha service throws, the exception is logged and the answer stays FALSE,
        	// which is reported as a wrong captcha.
        	isResponseCorrect = CaptchaServiceSingleton.getInstance().validateResponseForID(captchaId, response);
        } catch (CaptchaServiceException e) {
        	log.error(e.getMessage());
        }
        
        if (!isResponseCorrect) {
        	addFieldError("j_captcha_response", getText("errors.captcha"));
        }

    	// if any errors were found to this point then return
    	if (hasFieldErrors()) {
    		setErrorHeader();
            return new DefaultHttpHeaders("index").disableCaching();
    	}

        // The plain password is captured before hashing so that the notification below can include
        // it.
        String password = model.getPassword();

        model.setEnabled(true);
        
        // Every self-registered user gets exactly this role, resolved by name through the injected
        // RoleManager.
        model.addRole(roleManager.getRole("ROLE_PUBLIC_USER"));
        
        try {
        	model.setPassword(org.syvetra.util.StringUtil.encodePassword(model.getPassword(), "SHA"));
        } catch (NullPointerException n) {
        	log.error(n.getMessage());
        }
        
        try {        	
			// save returns the stored user, which replaces model so the notification sees the
			// persisted instance.
			model=userService.save(model);

			Map<String, Object> notifyArgs = new HashMap<String, Object>();
			notifyArgs.put("model", model);
			notifyArgs.put("password", password);
			sendNotification(model, notifyArgs, AuditableEvent.USER_CREATED_SIGNUP);
			
		} catch (UserExistsException e) {
			
			log.error(e.getMessage());
			List<String> args = new ArrayList<String>();
			args.add(model.getUsername());
			args.add(model.getEmail());
			// The password field now holds the hash, so the confirmation value, which validation
			// already required to equal the typed password, is put back for the redisplayed form.
			model.setPassword(model.getConfirmPassword());
			addActionError(getText("errors.existing.user", args));
			
            return new DefaultHttpHeaders("index").disableCaching();
            
		} catch (DataIntegrityViolationException d) {
			
			// An integrity violation is reported with the same "existing user" message as
			// UserExistsException.
			log.error(d.getMessage());
			List<String> args = new ArrayList<String>();
			args.add(model.getUsername());
			args.add(model.getEmail());
			model.setPassword(model.getConfirmPassword());
			addActionError(getText("errors.existing.user", args));
			
            return new DefaultHttpHeaders("index").disableCaching();

		}
        
    	return new DefaultHttpHeaders("redirect").disableCaching();
    }

    public Object getModel() {
        return model;
    }

    @Override
    public void setRoleManager(RoleManager roleManager) {
		this.roleManager = roleManager;
    }
}
