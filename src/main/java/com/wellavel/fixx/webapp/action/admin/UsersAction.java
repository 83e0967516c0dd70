/*
 * Struts 2 REST controller for administering user accounts. A request's id goes through setId,
 * which replaces the model field with the stored User, and ModelDriven then binds form fields onto
 * that object. Action methods such as create, update, enable, disable and destroy change the
 * model, persist it through the injected UserService and return a result name. The @Results table
 * turns some result names into redirects. getModel exposes the list loaded by index when one
 * exists, otherwise the single user, so each view sees whichever the request filled.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.validator.EmailValidator;
import org.apache.struts2.config.Result;
import org.apache.struts2.config.Results;
import org.apache.struts2.dispatcher.ServletActionRedirectResult;
import org.apache.struts2.interceptor.validation.SkipValidation;
import org.apache.struts2.rest.DefaultHttpHeaders;
import org.apache.struts2.rest.HttpHeaders;
import org.syvetra.service.UserExistsException;
import org.syvetra.util.StringUtil;
import org.syvetra.webapp.action.BaseAction;
import org.springframework.dao.DataIntegrityViolationException;

/**
 * Maps result names to redirects, with ${id} filled from the action's id. "input", which Struts
 * returns when validate adds errors, and "edit-error" both go back to the user's page.
 * "editNew-error" goes back to the blank form.
 */
@Results({
    @Result(name="success", type=ServletActionRedirectResult.class, value="users"),
    @Result(name="clients", type=ServletActionRedirectResult.class, value="clients"),
    @Result(name="editNew-error", type=ServletActionRedirectResult.class, value="users/new"),
    @Result(name="edit-error", type=ServletActionRedirectResult.class, value="users/${id}"),
    @Result(name="input", type=ServletActionRedirectResult.class, value="users/${id}")
})
public class UsersAction extends BaseAction implements ModelDriven<Object>, Preparable {
    private static final long serialVersionUID = 8389343694268119902L;
    private List<User> list;
    // Starts as an empty User so that binding on create has a target; setId replaces it for
    // existing users.
    private User model = new User();
    private String query;
    private String reAssignProjectOwner;
    private String reAssignToUser;
    private String reCreateByUser;
    private boolean userAssignedToIssues, userCreatorOfIssues, userOwnerOfProjects;
    private List<User> userList;
    private Role userRole;
    private UserService userService;
    private String redirectView;
        
    public String getRedirectView() {
        return redirectView;
    }

    public void setRedirectView(String redirectView) {
        this.redirectView = redirectView;
    }
    
    // Checks run in order: licence first, then the password and its confirmation. Any failure
    // returns before anything is saved.
    public HttpHeaders create() {
        if (!isLicenseExists()) {
          addActionError(getText("errors.license.invalid.usercreate"));
          return index();
        }

        boolean error = false;
        List<String> args = null;

        // An absent or empty password is reported under the translated "user.password" label.
        if(model.getPassword() == null || model.getPassword().length() == 0) {
          args = new ArrayList<String>();
          args.add(getText("user.password"));
          addFieldError("password", getText("errors.required", args));
          error = true;
        }

        // Confirmation is checked only when a password was given, so an empty password yields one
        // error, not two.
        if(model.getPassword() != null && model.getPassword().length() > 0 && (model.getConfirmPassword() == null || model.getConfirmPassword().length() == 0 || !model.getConfirmPassword().equals(model.getPassword()))) {
          addFieldError("confirmPassword", getText("errors.password.confirm"));
          error = true;
        }

        if(error){
            setErrorHeader();
          return new DefaultHttpHeaders("editNew-error").disableCaching();
        }

        // The plaintext is kept here, before hashing, because the creation notification sends it
        // to the new user.
        String password = model.getPassword();
        //The user is always enabled when created here
        model.setEnabled(true);
        try {
          // Replaces the plaintext with its SHA encoding from StringUtil before the user is saved.
          model.setPassword(StringUtil.encodePassword(model.getPassword(),"SHA"));
        }catch (NullPointerException n) {
            log.error(n.getMessage());
        }

        // userRole is bound from the form; editNew seeds an empty Role for it.
        if (userRole != null) {
          model.addRole(userRole);
        }

        try {
          // save returns the persisted instance, and reassigning it here gives the later redirect
          // its new id.
          model = userService.save(model);
          Map<String, Object> notifyArgs = new HashMap();
          notifyArgs.put("model", model);
          notifyArgs.put("password", password);
          sendNotification(model, notifyArgs, AuditableEvent.USER_CREATED);
        } catch (UserExistsException e) {
          log.error(e.getMessage());
          args = new ArrayList<String>();
          args.add(model.getUsername());
          args.add(model.getEmail());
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

        // On success, redirects to the newly created user's location.
        return new DefaultHttpHeaders("redirect").setLocationId(model.getId());
    }

    @SkipValidation
    public HttpHeaders destroy() {
        // An administrator cannot delete their own account; the same guard appears in disable and
        // enable.
        if (model.getId().equals(getCurrentUser().getId())) {
          addActionError(getText("errors.user.delete.selfforbidden"));
          return new DefaultHttpHeaders("edit").disableCaching();
        }

        List<String> args = null;
        args = new ArrayList<String>();
        args.add(model.getFullName());
        // A user still linked to other records is not deleted, and the edit view is shown with the
        // error.
        if (userService.hasRelationShips(model)) {
          addActionError(getText("errors.user.hasRelationships", args));
          return edit();
        }
        // Client users return to the clients list, others to the users list, through the @Results
        // redirects.
        String view = "success";
        if (model.isClient()) view = "clients";
        // The message is queued before deleting, while the user's full name is still in args.
        saveMessage(getText("text.user.delete.success", args));
        userService.deleteUser(model);

        return new DefaultHttpHeaders(view).disableCaching();
    }

    public boolean getHasRelationShips() {
      return userService.hasRelationShips(model);
    }

    @SkipValidation
    public HttpHeaders disable() {
        if (model.getId().equals(getCurrentUser().getId())) {
          addActionError(getText("errors.user.disable.selfforbidden"));
          return new DefaultHttpHeaders("edit").disableCaching();
        }
        // If saving throws UserExistsException, it is only logged, no success message is added,
        // and the edit view is still returned.
        model.setEnabled(false);
        try {
          model = userService.save(model);
          List<String> args = new ArrayList<String>();
          args.add(model.getFullName());
          saveMessage(getText("text.user.disable.success", args));
        } catch (UserExistsException e) {
            log.error(e.getMessage());
        }
        return new DefaultHttpHeaders("edit").disableCaching();

    }
    public HttpHeaders edit() {
      return new DefaultHttpHeaders("edit").disableCaching();
    }
    // Clears any loaded user and role so the creation form starts blank; it is blocked, like
    // create, without a licence.
    public HttpHeaders editNew() {
        if (!isLicenseExists()) {
            addActionError(getText("errors.license.invalid.usercreate"));
            return index();
        }
        model = new User();
        userRole = new Role();
        return new DefaultHttpHeaders("editNew").disableCaching();
    }
    @SkipValidation
    public HttpHeaders enable() {
        if (model.getId().equals(getCurrentUser().getId())) {
          addActionError(getText("errors.user.enable.selfforbidden"));
          return new DefaultHttpHeaders("edit").disableCaching();
        }
        model.setEnabled(true);
        try {
          model = userService.save(model);
          List<String> args = new ArrayList<String>();
          args.add(model.getFullName());
          saveMessage(getText("text.user.enable.success", args));
        } catch (UserExistsException e) {
            log.error(e.getMessage());
        }
        return new DefaultHttpHeaders("edit").disableCaching();

    }

    public List getAllRolesList() {
      return this.userService.getAllRoles();
    }

    // list is non-null only after index has run, so list requests get the list and all other
    // requests get the user.
    public Object getModel() {
        return (list != null) ? list : model;
    }

    public String getQuery() {
        return query;
    }

    public String getReAssignProjectOwner() {
        return reAssignProjectOwner;
    }

    public String getReAssignToUser() {
        return reAssignToUser;
    }

    public String getReCreateByUser() {
        return reCreateByUser;
    }

    public List<User> getUserList() {
        return userList;
    }

    public Role getUserRole() {
      return userRole;
    }

    public UserService getUserService() {
        return userService;
    }

    // An invalid licence only adds an alert; the list is still loaded. A null query lists every
    // user, while any other value, even an empty one, goes to search.
    public HttpHeaders index() {
        if (!isValidLicense()) {
            addAlertMessage(getText("text.license.singleuser"));
        }
        if (query == null) {
            list = userService.getAllUsersForAdmin();
        } else {
            list = userService.search(query);
        }
        return new DefaultHttpHeaders("index").disableCaching();
    }

    public boolean isUserAssignedToIssues() {
        return userAssignedToIssues;
    }

    public boolean isUserCreatorOfIssues() {
        return userCreatorOfIssues;
    }

    public boolean isUserOwnerOfProjects() {
        return userOwnerOfProjects;
    }

    public void onSetId(String id) {
    }

    public void prepare() throws Exception {
        this.setCurrentController("admin");
    }

    // A null id leaves the blank User in place, which is what create needs.
    public void setId(String id) {
        if (id != null) {
          model = userService.getUserById(id);
        }
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReAssignProjectOwner(String reAssignProjectOwner) {
        this.reAssignProjectOwner = reAssignProjectOwner;
    }

    public void setReAssignToUser(String reAssignToUser) {
        this.reAssignToUser = reAssignToUser;
    }

    public void setReCreateByUser(String reCreateByUser) {
        this.reCreateByUser = reCreateByUser;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public void setUserRole(Role userRole) {
      this.userRole = userRole;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public HttpHeaders show() {
        return new DefaultHttpHeaders("edit").disableCaching();
    }

    // Password reset, role changes and the logout decision are all applied to the model before the
    // single save below.
    public HttpHeaders update() {
      boolean doLogout = false;
      // A non-empty reset_password is stored as its SHA hash, and any pending reset key is
      // cleared.
      if (getRequest().getParameter("reset_password") != null && getRequest().getParameter("reset_password").length() > 0) {
        model.setPassword(StringUtil.encodePassword(getRequest().getParameter("reset_password"),"SHA"));
        model.setResetPasswordKey(null);
      }

      List<String> args = new ArrayList<String>();
      args.add(model.getFullName());
      // Only an administrator can upgrade, and never a client or public user. The upgrade replaces
      // every existing role with ROLE_ADMIN alone.
      if (getCurrentUser().isAdministrator() && !model.isClient() && !model.isPublicUser() && getRequest().getParameter("upgradeadmin") != null && Boolean.parseBoolean(getRequest().getParameter("upgradeadmin"))) {

        model.setRoles(new HashSet<Role>());
        model.addRole(roleManager.getRole("ROLE_ADMIN"));
        saveMessage(getText("text.user.upgradeadmin.success", args));
      }

      // Downgrading applies only when an administrator edits their own account. ROLE_USER replaces
      // all roles, and the user is logged out.
      if (getCurrentUser().isAdministrator() && model.isAdministrator() && model.equals(getCurrentUser()) && getRequest().getParameter("downgradeuser") != null && Boolean.parseBoolean(getRequest().getParameter("downgradeuser"))) {
        model.setRoles(new HashSet<Role>());
        model.addRole(roleManager.getRole("ROLE_USER"));
        doLogout = true;
      }

      try {
        // Changing one's own username, compared with the old_username parameter, also forces a
        // logout.
        if (model.getId().equals(getCurrentUser().getId()) && getRequest().getParameter("old_username") != null && ! model.getUsername().equals(getRequest().getParameter("old_username"))) {
          doLogout = true;
        }
        model = userService.save(model);
        // The notification carries the plaintext reset password taken from the request, not the
        // stored hash.
        if (getRequest().getParameter("reset_password") != null && getRequest().getParameter("reset_password").length() > 0) {
          Map<String, Object> notifyArgs = new HashMap();
          notifyArgs.put("model", model);
          notifyArgs.put("password", getRequest().getParameter("reset_password"));
          sendNotification(model, notifyArgs, AuditableEvent.PASSWORD_RESET_SUCCESS);
          saveMessage(getText("text.resetpassword.admin.success"));
        }
        if (doLogout) {
          return new DefaultHttpHeaders("logout").disableCaching();
        }
      } catch (UserExistsException e) {
          log.error(e.getMessage());
          args = new ArrayList<String>();
          args.add(model.getUsername());
          args.add(model.getEmail());
          addActionError(getText("errors.existing.user", args));
          return new DefaultHttpHeaders("edit-error").disableCaching();
      }
      // Returns the edit view with the saved user's id as its location.
      return new DefaultHttpHeaders("edit").setLocationId(model.getId());
    }

    // Username and email are required, and the email must also pass commons-validator's format
    // check. destroy, disable and enable skip this through @SkipValidation.
    public void validate() {
      if (model.getUsername() == null || model.getUsername().length() == 0) {
        List<String> args = new ArrayList<String>();
        args.add(getText("label.user.username"));
        addFieldError("username", getText("errors.required", args));
      }

      if (model.getEmail() == null || model.getEmail().length() == 0) {
        List<String> args = new ArrayList<String>();
        args.add(getText("label.user.email"));
        addFieldError("email", getText("errors.required", args));
      } else if (!EmailValidator.getInstance().isValid(model.getEmail())) {
        List<String> args = new ArrayList<String>();
        args.add(getText("label.user.email"));
        addFieldError("email", getText("errors.format", args));
      }
    }
    
}
