package com.wellavel.fixx.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.syvetra.service.UserExistsException;
import org.syvetra.util.StringUtil;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Users are unique by username (whatever its case).
 */
public class UserServiceImplTest extends FixxTestCase {

    private static User user(String username, String email) {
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
            userService.save(user("jane", "jane.doe@example.com"));
            fail("duplicate user saved");
        } catch (UserExistsException e) {
            // expected
        }
        assertEquals("jane@example.com", userService.getUserByUsername("jane").getEmail());
    }
}
