/*
 * Signs up through the inherited run helper. It reads the right captcha word out of the captcha
 * service's store by reflection, keyed by the session id of the request that rendered the image.
 * Because that key is the session, signUp carries the same mock session into the form post.
 * publicMode sets the site flag as the administrator and then drops the authentication, so the
 * sign-up is made anonymously.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.context.SecurityContextHolder;
import org.syvetra.util.StringUtil;

import com.octo.captcha.Captcha;
import com.octo.captcha.service.AbstractCaptchaService;
import com.octo.captcha.service.captchastore.CaptchaStore;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.PagesTestCase;
import com.wellavel.fixx.utils.CaptchaServiceSingleton;

/**
 * Signing up in public mode with the captcha; refused with a wrong answer and outside
 * public mode.
 */
public class SignupActionTest extends PagesTestCase {

    @Test
    public void signingUpWithTheCaptchaWordMakesAPublicUser() throws Exception {
        publicMode("true");
        // The expected result is the JSP the action forwards to after a successful sign-up.
        assertEquals("/WEB-INF/pages/signup-redirect.jsp", signUp("jane", showCaptcha()));

        User jane = ((UserService) bean("userService")).getUserByUsername("jane");
        assertTrue(jane.isPublicUser());
        // The stored password is the SHA encoding produced by the StringUtil helper, not the plain
        // text.
        assertEquals(StringUtil.encodePassword("secret", "SHA"), jane.getPassword());
    }

    @Test
    public void aWrongCaptchaAnswerOrPrivateModeIsRefused() throws Exception {
        publicMode("true");
        showCaptcha();
        // A wrong answer sends the form back with a field error keyed on the captcha parameter.
        assertEquals("/WEB-INF/pages/signup-index.jsp", signUp("bob", "wrong"));
        assertTrue(((SignupAction) action()).getFieldErrors().containsKey("j_captcha_response"));

        publicMode("false");
        // Outside public mode the same redirect page comes back, so only the missing stored user
        // shows that the sign-up was refused.
        assertEquals("/WEB-INF/pages/signup-redirect.jsp", signUp("bob", showCaptcha()));
        assertNull(((UserService) bean("userService")).getUserByUsername("bob"));
    }

    private void publicMode(String on) throws Exception {
        loginAs("administrator");
        run("POST", "/admin/settings", "fixx.config.public", on);
        // Clearing the authentication set by loginAs makes the sign-up that follows a visitor's.
        SecurityContextHolder.clearContext();
        next();
    }

    /** Shows the captcha image and gives the word in it, as a person reads it. */
    private String showCaptcha() throws Exception {
        run("GET", "/captcha");
        assertEquals("image/png", response.getContentType());
        // getDeclaredField together with setAccessible reads the field whatever its declared
        // visibility.
        Field store = AbstractCaptchaService.class.getDeclaredField("store");
        store.setAccessible(true);
        // The captcha is looked up under the session id, the key it was stored under when the
        // image request ran.
        Captcha captcha = ((CaptchaStore) store.get(CaptchaServiceSingleton.getInstance())).getCaptcha(request.getSession().getId());
        // getDeclaredField only searches the runtime class itself, so the "response" field has to
        // be declared on that class and not inherited.
        Field word = captcha.getClass().getDeclaredField("response");
        word.setAccessible(true);
        return (String) word.get(captcha);
    }

    /** Posts the sign-up form in the session that was shown the captcha. */
    private String signUp(String username, String answer) throws Exception {
        // The session is kept across next() and put back on the new request; under a new session
        // id the store would hold no captcha, and any answer would be refused.
        MockHttpSession session = (MockHttpSession) request.getSession();
        next();
        request.setSession(session);
        return run("POST", "/signup", "username", username, "email", username + "@example.com",
                "password", "secret", "confirmPassword", "secret", "j_captcha_response", answer);
    }
}
