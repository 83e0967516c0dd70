/*
 * Admin screens for listing, searching and creating client users. index fills list from all
 * clients, or from a search when a query parameter is present, and getModel then exposes that
 * list; otherwise it exposes a new User that Struts fills from the form. validate checks username
 * and email, while create checks the password pair itself before hashing, assigning the client
 * role, saving and sending a user-created notification. prepare marks the request as belonging to
 * the admin controller.
 */
package com.wellavel.fixx.webapp.action.admin;

import com.wellavel.fixx.model.Role;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.model.enums.AuditableEvent;
import com.wellavel.fixx.service.UserService;
import com.opensymphony.xwork2.ModelDriven;
import com.opensymphony.xwork2.Preparable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.service.UserExistsException;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.dao.DataIntegrityViolationException;

@Results({ @Result(name = "success", value = "clients", type = ServletActionRedirectResult.class), @Result(name = "editNew-error", value = "clients/new", type = ServletActionRedirectResult.class) })
public class ClientsAction extends BaseAction implements ModelDriven<Object>, Preparable {

	private static final long serialVersionUID = 8389343694268119902L;
    
	private Role userRole;
    private User model = new User();
    private List<User> list;
    private String query;
    private UserService userService;
    private List<User> userList;
    private String reAssignProjectOwner;
    private boolean userOwnerOfProjects;
    private boolean userCreatorOfIssues;
    private boolean userAssignedToIssues;
    private String reAssignToUser;
    private String reCreateByUser;
    
    public Object getModel() {
        // A non-null list is returned after index; on create the form-bound User is returned
        // instead.
        return list != null ? list : model;
    }

    // The id parameter is accepted but ignored, so model always remains a new User.
    public void setId(String id) {
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Role getUserRole() {
    	return userRole;
    }
    
    public HttpHeaders index() {

        // Only a null query lists all clients; an empty string is still passed to search.
        if (query == null) {
            list = userService.getAllClients();
        } else {
            list = userService.search(query);
        }

		return new DefaultHttpHeaders("index").disableCaching();
    }
    
    public HttpHeaders editNew() {

        return new DefaultHttpHeaders("editNew").disableCaching();
    }
    
    public void setUserService(UserService userService) {
        this.userService = userService;
    }

	@Override
	public void validate() {
		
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

		
	}
	
	public HttpHeaders create() {

		// error tracks only the password checks made in this method.
		boolean error = false;
		List<String> args = null;
		
    	// The label key here is "user.password", while SignupAction uses "label.user.password".
    	if ((model.getPassword() == null) || (model.getPassword().length() == 0)) {
           args = new ArrayList<String>();
           args.add(getText("user.password"));
           addFieldError("password", getText("errors.required", args));
           error = true;
    	}
    	
    	// The confirmation is checked only when a password was given, so an empty password
    	// produces a single error.
    	if (model.getPassword() != null && model.getPassword().length() > 0) {
    		if ((model.getConfirmPassword() == null) || (model.getConfirmPassword().length() == 0) || (!model.getConfirmPassword().equals(model.getPassword()))) {
    				addFieldError("confirmPassword", getText("errors.password.confirm"));
    				error = true;
    		}
    	}   	        
    	
    	if (error) {
    		setErrorHeader();
            // This result name is mapped to a redirect to the clients/new page.
            return new DefaultHttpHeaders("editNew-error").disableCaching();
    	}

        // The plain password is kept before hashing so the notification can include it.
        String password = model.getPassword();

        model.setEnabled(true);
        
        try {
        	model.setPassword(org.syvetra.util.StringUtil.encodePassword(model.getPassword(), "SHA"));
        } catch (NullPointerException n) {
        }
        
        // clients are always given the role with id 3
        userRole = new Role();
        // A Role with only its id set is attached; the stored role it refers to is expected to be
        // matched by that id on save.
        userRole.setId(3L);
        model.addRole(userRole);
        
        try {        	
			model=userService.save(model);

			Map<String, Object> notifyArgs = new HashMap<String, Object>();
			notifyArgs.put("model", model);
			notifyArgs.put("password", password);
			sendNotification(model, notifyArgs, AuditableEvent.USER_CREATED);
			
		} catch (UserExistsException e) {
			
			log.error(e.getMessage());
			args = new ArrayList<String>();
			args.add(model.getUsername());
			args.add(model.getEmail());
			// The stored password is now a hash, so the confirmation, already checked equal to the
			// typed password, is put back for the redisplayed form.
			model.setPassword(model.getConfirmPassword());
			addActionError(getText("errors.existing.user", args));
			
            return new DefaultHttpHeaders("editNew-error").disableCaching();
            
		} catch (DataIntegrityViolationException d) {
			
			log.error(d.getMessage());
			args = new ArrayList<String>();
			args.add(model.getUsername());
			args.add(model.getEmail());
			model.setPassword(model.getConfirmPassword());
			addActionError(getText("errors.existing.user", args));
			
            return new DefaultHttpHeaders("editNew-error").disableCaching();

		}
		
        // On success the redirect carries the new user's id as its location id.
        return new DefaultHttpHeaders("redirect").setLocationId(model.getId());
	}

	public void prepare() throws Exception {
		this.setCurrentController("admin");
	}
}
