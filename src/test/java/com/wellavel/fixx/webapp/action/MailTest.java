/*
 * Sends mail through the application's own actions, a password reset request and the
 * administrator's test e-mail, and reads what arrives at a GreenMail SMTP server. Before each test
 * the settings page points the mail port at GreenMail and the administrator's reset key is
 * cleared. That way each test's assertions see only the mail and key its own request produced.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Notifications and the test e-mail reach the SMTP server
 * that fixx.config names (GreenMail here).
 */
public class MailTest extends FixxTestCase {

    /**
     * The rule runs a fresh SMTP server for each test, so getReceivedMessages holds only that
     * test's mail.
     */
    @Rule
    public final GreenMailRule greenMail = new GreenMailRule(ServerSetupTest.SMTP);

    private User admin;

    /** Points fixx.mail.port at GreenMail through the settings page; no reset request is pending. */
    @Before
    public void mailToGreenMail() throws Exception {
        loginAs("administrator");
        request.setMethod("POST");
        request.addParameter("fixx.mail.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
        executeAction("/admin/settings");
        // A new request follows the settings POST so its method and parameters do not carry into
        // the test's own request.
        newRequest();
        admin = ((UserManager) bean("userManager")).getUserByUsername("administrator");
        // Cleared so that a key found after a test's request must have been set by that request.
        admin.setResetPasswordKey(null);
    }

    @Test
    public void passwordResetRequestMailsTheLinkWithTheKey() throws Exception {
        request.setMethod("POST");
        request.addParameter("username", "administrator");
        executeAction("/password");

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("admin@example.com", mails[0].getAllRecipients()[0].toString());
        // endsWith leaves room for any prefix the application puts before the subject.
        assertTrue(mails[0].getSubject(), mails[0].getSubject().endsWith("Password reset request"));
        assertNotNull(admin.getResetPasswordKey());
        assertTrue(GreenMailUtil.getBody(mails[0]).contains(
                "/password/" + admin.getId() + "?key=" + admin.getResetPasswordKey()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void testEmailGoesToTheAdministrator() throws Exception {
        request.setMethod("GET");
        executeAction("/admin/sendtestemail");

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("admin@example.com", mails[0].getAllRecipients()[0].toString());
        assertTrue(mails[0].getSubject(), mails[0].getSubject().endsWith("Test e-mail"));
        assertTrue(GreenMailUtil.getBody(mails[0]).contains("This is a test e-mail."));
        // The confirmation is read as the first entry of the "messages" list kept in the HTTP
        // session.
        assertEquals("A test e-mail was sent to admin@example.com.",
                ((List<String>) request.getSession().getAttribute("messages")).get(0));
    }

    @Test
    public void failureToSendLeavesTheResetRequestDone() throws Exception {
        // With the server stopped sending fails, yet the reset key must still have been stored.
        greenMail.stop();
        request.setMethod("POST");
        request.addParameter("username", "administrator");
        executeAction("/password");

        assertNotNull(admin.getResetPasswordKey());
    }
}
