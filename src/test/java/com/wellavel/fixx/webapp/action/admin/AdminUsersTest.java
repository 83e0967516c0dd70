/*
 * Exercises the admin user and client URLs through run and reads stored users back through
 * UserManager after clearing the Hibernate session. Creating users is refused without a licence,
 * so imported() saves a plain user directly through the manager for the edit tests. When a POST or
 * PUT finds a conflict, it returns an "-error" result and the message shows on the next GET, so
 * the tests make that GET before reading the action errors.
 */
package com.wellavel.fixx.webapp.action.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.orm.hibernate3.SessionFactoryUtils;
import org.springframework.security.userdetails.UsernameNotFoundException;
import org.syvetra.service.RoleManager;
import org.syvetra.util.StringUtil;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.ModelDriven;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.webapp.action.IssuesTestCase;

/**
 * Users and clients. Without a licence no user can be created, but the users that
 * exist (clients, imported users) are edited, promoted, disabled and deleted; the administrator
 * cannot disable or delete themself.
 */
public class AdminUsersTest extends IssuesTestCase {

    @Test
    public void clientsAreCreatedListedAndSearched() throws Exception {
        // An empty username and e-mail keeps the form open as "editNew".
        assertEquals("editNew", run("POST", "/admin/clients", "username", "", "email", ""));
        run("POST", "/admin/clients", "username", "acme", "email", "acme@example.com", "firstName", "Acme",
                "password", "s", "confirmPassword", "s");
        assertTrue(user("acme").isClient());
        // a mistake found before the redirect back to the form shows there
        assertEquals("editNew-error", run("POST", "/admin/clients", "username", "acme", "email", "acme@example.com",
                "password", "s", "confirmPassword", "s"));
        // The duplicate's message is read from the form page that follows, not from the POST's own
        // action.
        run("GET", "/admin/clients/new");
        assertEquals("[A user with the username acme or the e-mail acme@example.com already exists.]",
                ((ActionSupport) action).getActionErrors().toString());
        run("GET", "/admin/clients");
        // On the list pages the action's model is the list of users.
        assertEquals("[acme]", usernames());
        // Part of a username is enough for the users search to find the client.
        run("GET", "/admin/users", "query", "acm");
        assertEquals("[acme]", usernames());
    }

    @Test
    public void userCreationIsRefusedWithoutALicence() throws Exception {
        String refused = "[No valid licence: only one user is allowed, so no user can be added.]";
        assertEquals("index", run("GET", "/admin/users/new"));
        assertEquals(refused, ((ActionSupport) action).getActionErrors().toString());
        // The POST is refused with the same message as the form, and no user is stored.
        assertEquals("index", run("POST", "/admin/users", "username", "carol", "email", "carol@example.com",
                "password", "s", "confirmPassword", "s", "userRole.id", "2"));
        assertEquals(refused, ((ActionSupport) action).getActionErrors().toString());
        assertFalse(exists("carol"));
    }

    @Test
    public void importedUserIsEditedPromotedDisabledAndDeleted() throws Exception {
        String url = "/admin/users/" + imported("bob").getId();
        run("PUT", url, "old_username", "bob", "username", "bob", "email", "bob@example.com", "firstName", "Robert");
        // The password reset is a PUT of its own, and the new password is stored SHA-encoded.
        run("PUT", url, "reset_password", "changed");
        User bob = user("bob");
        assertEquals("Robert", bob.getFirstName());
        assertEquals(StringUtil.encodePassword("changed", "SHA"), bob.getPassword());
        // a name another user has is refused, and the edit is not saved
        assertEquals("edit-error", run("PUT", url, "username", "administrator", "email", "bob@example.com", "firstName", "Bob"));
        // The GET after the refused PUT carries the conflict message.
        run("GET", url);
        assertEquals("[A user with the username administrator or the e-mail bob@example.com already exists.]",
                ((ActionSupport) action).getActionErrors().toString());
        assertEquals("Robert", user("bob").getFirstName());

        run("PUT", url, "upgradeadmin", "true");
        assertTrue(user("bob").isAdministrator());
        // Logged in as the promoted user, removing their own administrator role gives the "logout"
        // result.
        loginAs("bob");
        assertEquals("logout", run("PUT", url, "downgradeuser", "true"));
        assertFalse(user("bob").isAdministrator());

        // Back as the administrator for disable, enable and delete.
        loginAs("administrator");
        run("GET", url + "/disable");
        assertFalse(user("bob").isEnabled());
        run("GET", url + "/enable");
        assertTrue(user("bob").isEnabled());
        assertEquals("success", run("DELETE", url));
        assertFalse(exists("bob"));
    }

    @Test
    public void administratorCannotDisableOrDeleteThemself() throws Exception {
        // Id 1 is the account these calls run as, so disabling and deleting it both return to
        // "edit" with an error.
        assertEquals("edit", run("GET", "/admin/users/1/disable"));
        assertEquals("[You cannot disable yourself.]", ((ActionSupport) action).getActionErrors().toString());
        assertEquals("edit", run("DELETE", "/admin/users/1"));
        assertEquals("[You cannot delete yourself.]", ((ActionSupport) action).getActionErrors().toString());
        User admin = user("administrator");
        // The refused disable left the account enabled.
        assertTrue(admin.isEnabled());
    }

    /** A user with the plain user role, as the importers make them. */
    private User imported(String username) {
        User user = new User();
        user.setUsername(username);
        user.setEmail(username + "@example.com");
        // The password is encoded the same way the assertions in this class encode passwords.
        user.setPassword(StringUtil.encodePassword("password", "SHA"));
        user.setEnabled(true);
        user.addRole(((RoleManager) bean("roleManager")).getRole("ROLE_USER"));
        // The saved user is returned with its id, which the edit URLs need.
        return userManager().save(user);
    }

    /** The user as stored now. */
    private User user(String username) {
        // Clearing first, so the lookup reads the stored row and not an instance a previous call
        // changed.
        SessionFactoryUtils.getSession((SessionFactory) bean("sessionFactory"), false).clear();
        return userManager().getUserByUsername(username);
    }

    private boolean exists(String username) {
        // The lookup signals an unknown username with UsernameNotFoundException, which exists()
        // turns into false.
        try {
            user(username);
            return true;
        } catch (UsernameNotFoundException e) {
            return false;
        }
    }

    private UserManager userManager() {
        return bean("userManager");
    }

    private String usernames() {
        List<String> names = new ArrayList<String>();
        for (Object user : (List<?>) ((ModelDriven<?>) action).getModel()) {
            names.add(((User) user).getUsername());
        }
        return names.toString();
    }
}
