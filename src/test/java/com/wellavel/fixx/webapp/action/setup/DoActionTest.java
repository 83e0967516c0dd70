/*
 * Checks the setup action on the installed state these tests begin with, where an administrator
 * and data/fixx.config already exist, and by posting the setup form again. setupAgain moves
 * data/fixx.config aside so the action sees a fresh install. It builds the action proxy itself, so
 * that it can give the action an empty session and set a licence file on it before it runs. It
 * always moves the config back, so later tests still find it.
 */
package com.wellavel.fixx.webapp.action.setup;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.opensymphony.xwork2.ActionProxy;
import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * The setup wizard creates the tables, the roles and priorities, and the administrator.
 */
public class DoActionTest extends FixxTestCase {

    @Test
    public void singleUserInstallCreatesTheAdministrator() {
        User admin = ((UserManager) bean("userManager")).getUserByUsername("administrator");
        assertEquals("admin@example.com", admin.getEmail());
        assertTrue(admin.isAdministrator());
        assertTrue(new File("data/fixx.config").exists());
    }

    @Test
    public void anInstallWithoutTheTypeIsPrivate() throws Exception {
        // The assertion proves the config existed; deleting it lets the post act as a fresh
        // install, which writes a new config.
        assertTrue(new File("data/fixx.config").delete());
        request.setMethod("POST");
        request.addParameter("email", "admin@example.com");
        request.addParameter("singleUser", "true");
        executeAction("/setup/do");
        // No "type" is posted, so the written config marks the install as not public.
        assertTrue(FileUtils.readFileToString(new File("data/fixx.config")).contains("fixx.config.public = false"));
    }

    @Test
    public void aMissingOrMalformedEmailShowsItsFieldError() throws Exception {
        // A blank e-mail and one with nothing after the @ each give their own field message.
        assertEquals(asList("Administrator e-mail is required."), setupAgain("", null).getFieldErrors().get("email"));
        newRequest();
        assertEquals(asList("Administrator e-mail is not valid."), setupAgain("admin@", null).getFieldErrors().get("email"));
    }

    @Test
    public void anUploadedLicenceThatDoesNotVerifyIsRefused() throws Exception {
        File license = File.createTempFile("license", ".bin");
        FileWriter writer = new FileWriter(license);
        writer.write("not a licence");
        writer.close();
        try {
            DoAction action = setupAgain("admin@example.com", license);
            assertEquals(asList("The licence could not be installed."), action.getActionErrors());
        } finally {
            // Runs whether or not the assertion passes.
            new File("data/license/license.bin").delete();
        }
    }

    /**
     * Posts the setup form without "singleUser" as on a fresh install (fixx.config set aside),
     * the licence file as the upload interceptor hands it over.
     */
    private DoAction setupAgain(String email, File license) throws Exception {
        File config = new File("data/fixx.config");
        File kept = new File("data/fixx.config.kept");
        // renameTo reports failure by returning false rather than throwing, so the assertion stops
        // the test if the config could not be set aside.
        assertTrue(config.renameTo(kept));
        try {
            request.setMethod("POST");
            request.addParameter("email", email);
            request.addParameter("type", "private");
            ActionProxy proxy = getActionProxy("/setup/do");
            // Gives the action an empty session map for this run.
            proxy.getInvocation().getInvocationContext().setSession(new HashMap<String, Object>());
            ((DoAction) proxy.getAction()).setLicense(license);
            // Each caller here expects "index" with errors recorded on the action, and no config
            // written.
            assertEquals("index", proxy.execute());
            assertFalse(config.exists());
            return (DoAction) proxy.getAction();
        } finally {
            // Puts the saved config back even when an assertion above fails.
            kept.renameTo(config);
        }
    }
}
