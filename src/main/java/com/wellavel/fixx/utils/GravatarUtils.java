package com.wellavel.fixx.utils;

import org.syvetra.util.StringUtil;
import com.wellavel.fixx.model.exceptions.GravatarNotFoundException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fetches a user's Gravatar image over HTTP.
 */
public class GravatarUtils {

    private static final Log log = LogFactory.getLog(GravatarUtils.class);

    // d=404 makes Gravatar answer 404 instead of a generic image when the address has none.
    private static final String URL_PATTERN = "https://www.gravatar.com/avatar/%s.jpg?s=96&d=404";
    private static final int TIMEOUT_MILLIS = 5000;

    /**
     * @return the image bytes (JPEG) for the e-mail address
     * @throws GravatarNotFoundException when there is no address, no Gravatar for it, or
     *         Gravatar cannot be reached, so the caller shows the default image
     */
    public static byte[] getGravatar(String email) throws GravatarNotFoundException {
        if (email == null || email.trim().length() == 0) {
            throw new GravatarNotFoundException();
        }

        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            URL url = new URL(String.format(URL_PATTERN, StringUtil.encodePassword(email.trim().toLowerCase(), "MD5")));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new GravatarNotFoundException();
            }
            in = connection.getInputStream();
            return IOUtils.toByteArray(in);
        } catch (IOException e) {
            log.debug("Gravatar lookup failed: " + e.getMessage());
            throw new GravatarNotFoundException();
        } finally {
            IOUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
