/*
 * Checks user rules through the userService bean: a username already taken in another letter case
 * is refused, and only users without the admin role count as regular users. The user helper builds
 * an enabled user with a SHA-encoded password, so each test only has to add roles before saving.
 */
package com.wellavel.fixx.service.impl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.syvetra.service.RoleManager;
import org.syvetra.service.UserExistsException;
import org.syvetra.util.StringUtil;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Users are unique by username (whatever its case).
 */
public class UserServiceImplTest extends FixxTestCase {

    /**
     * Gives an enabled user whose password is already encoded, so save receives it in stored form.
     */
    static User user(String username, String email) {
        User user = new User();
        user.setUsername(username);
        user.setEmail(email);
        user.setPassword(StringUtil.encodePassword("secret", "SHA"));
        user.setEnabled(true);
        return user;
    }

    @Test
    public void aSecondUserWithTheSameUsernameIsRefused() throws Exception {
        UserService userService = bean("userService");
        userService.save(user("Jane", "jane@example.com"));
        try {
            // "jane" differs from the saved "Jane" only in case, so the save must throw
            // UserExistsException.
            userService.save(user("jane", "jane.doe@example.com"));
            fail("duplicate user saved");
        } catch (UserExistsException e) {
            // expected
        }
        // The lookup by the lower-case name still returns the first user with the first email, so
        // the refused save changed nothing.
        assertEquals("jane@example.com", userService.getUserByUsername("jane").getEmail());
    }

    @Test
    public void anAdministratorWithAnOrdinaryRoleIsNoRegularUser() throws Exception {
        UserService userService = bean("userService");
        RoleManager roles = bean("roleManager");
        User boss = user("boss", "boss@example.com");
        boss.addRole(roles.getRole("ROLE_ADMIN"));
        boss.addRole(roles.getRole("ROLE_USER"));
        userService.save(boss);
        User staff = user("staff", "staff@example.com");
        staff.addRole(roles.getRole("ROLE_USER"));
        // The expected list holds only staff: neither boss, who has ROLE_USER beside ROLE_ADMIN,
        // nor the installed administrator counts as a regular user.
        assertEquals(asList(userService.save(staff)), userService.getAllRegularUsers());
    }
}
