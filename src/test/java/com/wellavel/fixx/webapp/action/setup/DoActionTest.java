package com.wellavel.fixx.webapp.action.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.wellavel.fixx.managers.UserManager;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.test.FixxTestCase;

/**
 * Job 1: the setup wizard creates the tables, the roles and priorities, and the administrator.
 */
public class DoActionTest extends FixxTestCase {

    @Test
    public void singleUserInstallCreatesTheAdministrator() {
        User admin = ((UserManager) bean("userManager")).getUserByUsername("administrator");
        assertEquals("admin@example.com", admin.getEmail());
        assertTrue(admin.isAdministrator());
        assertTrue(new File("data/fixx.config").exists());
    }
}
