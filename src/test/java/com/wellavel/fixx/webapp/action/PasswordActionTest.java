/*
 * Drives the password pages with run, which returns the page the request ends on. After each step
 * it checks the stored administrator through admin, which fetches the user anew. One test asks for
 * a reset key and then tries a wrong key and the right one. Another writes the override file
 * naming administrator and expects the password set to "password".
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.syvetra.util.StringUtil;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.PagesTestCase;

/**
 * Resetting a forgotten password with the e-mailed key (the mail itself: MailTest), and
 * through the pwoverride.txt file in the web application's folder.
 */
public class PasswordActionTest extends PagesTestCase {

    @Test
    public void theMailedKeyResetsThePasswordAndAnotherKeyDoesNot() throws Exception {
        assertEquals("/WEB-INF/pages/password-create.jsp", run("POST", "/password", "username", "administrator"));
        User admin = admin();
        String password = admin.getPassword();
        String key = admin.getResetPasswordKey();
        assertNotNull(key);

        // next comes before each further request of the same test.
        next();
        // A wrong key ("not" plus the key) shows the page but changes neither the password nor the
        // key.
        assertEquals("/WEB-INF/pages/password-show.jsp", run("GET", "/password/" + admin.getId(), "key", "not" + key));
        assertEquals(password, admin().getPassword());
        assertEquals(key, admin().getResetPasswordKey());

        next();
        run("GET", "/password/" + admin.getId(), "key", key);
        assertFalse(password.equals(admin().getPassword()));
        // The right key changes the password and clears the key, so it works only once.
        assertNull(admin().getResetPasswordKey());
    }

    @Test
    public void anUnknownUserNameIsNotFound() throws Exception {
        assertEquals("/WEB-INF/pages/password-notfound.jsp", run("POST", "/password", "username", "nobody"));
    }

    @Test
    public void theOverrideFileResetsItsUserToPassword() throws Exception {
        File file = new File(WEBAPP, "pwoverride.txt");
        // Without the file in place the manual reset fails.
        assertEquals("/WEB-INF/pages/password-manualresetfail.jsp", run("GET", "/password", "manual", "1"));

        User admin = admin();
        // The password is first set to another value, so the reset back to "password" can be seen
        // to happen.
        admin.setPassword(StringUtil.encodePassword("forgotten", "SHA"));
        ((UserService) bean("userService")).save(admin);
        FileUtils.writeStringToFile(file, "administrator\n");
        try {
            next();
            assertEquals("/WEB-INF/pages/password-manualresetsuccess.jsp", run("GET", "/password", "manual", "1"));
            assertEquals(StringUtil.encodePassword("password", "SHA"), admin().getPassword());
            assertFalse(file.exists());
        } finally {
            // Removes the file even when an assertion fails, so later tests do not find it.
            file.delete();
        }
    }

    private User admin() {
        return ((UserService) bean("userService")).getUserByUsername("administrator");
    }
}
