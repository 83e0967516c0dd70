package com.wellavel.fixx.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.security.AuthenticationManager;
import org.springframework.security.BadCredentialsException;
import org.springframework.security.providers.UsernamePasswordAuthenticationToken;
import org.syvetra.service.UserExistsException;
import org.syvetra.util.StringUtil;

import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Users are unique by username (whatever its case), and log in through the program's security
 * configuration (applicationContext-security.xml: userDao with the SHA password encoder).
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

    @Test
    public void theSecurityConfigurationAcceptsTheAdministratorsPasswordOnly() {
        GenericXmlApplicationContext security = new GenericXmlApplicationContext();
        security.setParent(applicationContext);
        security.load("classpath:applicationContext-security.xml");
        security.refresh();
        AuthenticationManager manager = (AuthenticationManager) security.getBean("authenticationManager");

        assertEquals("ROLE_ADMIN", manager.authenticate(new UsernamePasswordAuthenticationToken("administrator", "password"))
                .getAuthorities()[0].getAuthority());
        try {
            manager.authenticate(new UsernamePasswordAuthenticationToken("administrator", "Password"));
            fail("wrong password accepted");
        } catch (BadCredentialsException e) {
            // expected
        } finally {
            security.close();
        }
    }
}
