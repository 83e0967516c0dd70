/*
 * Drives the profile pages as the administrator or jane, whom the setup adds if the database lacks
 * her, and checks results against the users as stored. Requests go through run with next between
 * them. Avatar uploads go through upload, which builds the action by hand to give it an image
 * file. stored reads a user in a Hibernate session of its own so it sees what was written rather
 * than cached objects. The avatar tests fit images into 96 x 96 and compare the default image byte
 * for byte.
 */
package com.wellavel.fixx.webapp.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.struts2.ServletActionContext;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Before;
import org.junit.Test;
import org.syvetra.service.RoleManager;
import org.syvetra.util.StringUtil;

import com.opensymphony.xwork2.ActionProxy;
import com.wellavel.fixx.model.User;
import com.wellavel.fixx.service.UserService;
import com.wellavel.fixx.test.PagesTestCase;

/**
 * The own profile (details, password, avatar) and another user's; the avatar image, from
 * an upload or else the default image (Gravatar can't be reached or has none).
 */
public class ProfileActionTest extends PagesTestCase {

    private User admin;
    private User jane;

    @Before
    public void twoUsers() throws Exception {
        UserService users = bean("userService");
        // jane is only created when missing, so running this setup before every test makes her
        // once.
        if (users.getUserByUsername("jane") == null) {
            User user = new User();
            user.setUsername("jane");
            user.setEmail("jane@example.com");
            user.setPassword(StringUtil.encodePassword("secret", "SHA"));
            user.setEnabled(true);
            user.addRole(((RoleManager) bean("roleManager")).getRole("ROLE_USER"));
            users.save(user);
        }
        admin = users.getUserByUsername("administrator");
        jane = users.getUserByUsername("jane");
        // The administrator is logged in last, after both users are read.
        loginAs("administrator");
    }

    @Test
    public void theOwnProfileIsTheFormAndAnotherUsersIsShown() throws Exception {
        assertEquals("/WEB-INF/pages/profile-edit.jsp", run("GET", "/profile"));
        next();
        assertEquals("/WEB-INF/pages/profile-show.jsp", run("GET", "/profile/" + jane.getId()));
    }

    @Test
    public void detailsAndPasswordAreSavedButNotWithMismatchedPasswords() throws Exception {
        String[] form = {"_method", "put", "username", "administrator", "email", "admin@example.com", "firstName", "Ada"};
        // The confirmation differs from the new password, so the form must fail with an error on
        // confirmPassword and the stored password stay "password".
        run("POST", "/profile/" + admin.getId(), concat(form, "new_password", "new1", "confirmPassword", "other"));
        assertTrue(((ProfileAction) action()).getFieldErrors().containsKey("confirmPassword"));
        assertEquals(StringUtil.encodePassword("password", "SHA"), stored(admin).getPassword());

        next();
        assertEquals("/WEB-INF/pages/profile-edit.jsp",
                run("POST", "/profile/" + admin.getId(), concat(form, "new_password", "new1", "confirmPassword", "new1")));
        assertEquals(StringUtil.encodePassword("new1", "SHA"), stored(admin).getPassword());
        assertEquals("Ada", stored(admin).getFirstName());

        next();
        // The e-mail belongs to jane, so the save is refused with an action error and the
        // administrator's e-mail stays unchanged.
        run("POST", "/profile/" + admin.getId(), "_method", "put", "username", "administrator", "email", "jane@example.com");
        assertEquals("[This OpenID or e-mail is already used by another user.]", ((ProfileAction) action()).getActionErrors().toString());
        assertEquals("admin@example.com", stored(admin).getEmail());
    }

    @Test
    public void someoneElsesProfileIsNotUpdated() throws Exception {
        loginAs("jane");
        // Logged in as jane, the PUT on the administrator's profile must leave its username as it
        // was.
        run("POST", "/profile/" + admin.getId(), "_method", "put", "username", "hacked", "email", "h@example.com");
        assertEquals("administrator", stored(admin).getUsername());
    }

    @Test
    public void anUploadedAvatarIsShownResizedAndOtherwiseTheDefaultImage() throws Exception {
        upload(admin, "me.png", 200);
        run("GET", "/profile/" + admin.getId() + "/avatar");
        assertEquals("image/jpg", response.getContentType());
        // The 200 x 100 upload is scaled to fit 96 x 96: width 96, height 48.
        assertEquals(96, ImageIO.read(new ByteArrayInputStream(response.getContentAsByteArray())).getWidth());

        next();
        run("GET", "/profile/" + jane.getId() + "/avatar");
        assertEquals("image/png", response.getContentType());
        // The default image is served as PNG with one Content-Disposition header and exactly the
        // bytes of images/default-avatar.png.
        assertEquals(1, response.getHeaders("Content-Disposition").size());
        assertArrayEquals(FileUtils.readFileToByteArray(new File(WEBAPP, "images/default-avatar.png")), response.getContentAsByteArray());
    }

    @Test
    public void anAvatarIsStoredForTheOwnProfileOnlyAndUnderItsOwnName() throws Exception {
        loginAs("jane");
        upload(jane, "me.png", 50);
        loginAs("administrator");
        // An upload to jane's profile by the administrator must not replace her avatar.
        upload(jane, "other.png", 200);
        // An upload whose file name is jane's id must be stored for the administrator, not over
        // jane's file.
        upload(admin, jane.getId().toString(), 200);
        File janes = new File("data/avatars", jane.getId().toString());
        assertEquals(48, ImageIO.read(janes).getWidth()); // 50 x 100 fitted into 96 x 96
        // Deleting the file gives jane the default image again in later tests.
        janes.delete(); // jane has the default image again
    }

    /** The profile form of user sent with an image (width x 100) as the avatar, then the next request. */
    private void upload(User user, String fileName, int width) throws Exception {
        // The uploaded file is a temporary PNG of width x 100 pixels.
        File image = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(width, 100, BufferedImage.TYPE_INT_RGB), "png", image);
        request.setMethod("PUT");
        request.addParameter("username", user.getUsername());
        request.addParameter("email", user.getEmail());
        // The proxy is made by hand so the avatar fields can be set on the action directly,
        // without a multipart request. The mapping and an empty session map go into the invocation
        // context before it runs.
        ActionProxy proxy = getActionProxy("/profile/" + user.getId());
        proxy.getInvocation().getInvocationContext().put(ServletActionContext.ACTION_MAPPING, getActionMapping(request));
        proxy.getInvocation().getInvocationContext().setSession(new HashMap<String, Object>());
        ProfileAction action = (ProfileAction) proxy.getAction();
        action.setFrmAvatar(image);
        action.setFrmAvatarFileName(fileName);
        action.setFrmAvatarContentType("image/png");
        proxy.execute();
        // Starts the next request so the caller's following run or upload is not mixed with this
        // one.
        next();
    }

    /** The user as the database holds it. */
    private User stored(User user) {
        // A separate session, closed afterwards, reads the row as the database holds it, bypassing
        // any objects the request's session still keeps.
        Session session = ((SessionFactory) bean("sessionFactory")).openSession();
        try {
            return (User) session.get(User.class, user.getId());
        } finally {
            session.close();
        }
    }

    /**
     * Joins the fixed form fields with extra name, value pairs for run.
     */
    private static String[] concat(String[] form, String... more) {
        String[] all = new String[form.length + more.length];
        System.arraycopy(form, 0, all, 0, form.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        return all;
    }
}
