package org.syvetra.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * String helpers: password digests and joining.
 */
public final class StringUtil {

    private static final Log log = LogFactory.getLog(StringUtil.class);

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtil() {
    }

    /**
     * Digests a password with the given algorithm ("SHA" = SHA-1) and returns
     * the lower-case hex digest, as the login's SHA password encoder does.
     * A null password gives a NullPointerException (callers catch it).
     *
     * @param password the plain text password
     * @param algorithm a MessageDigest algorithm name
     * @return hex digest, or the password unchanged if the algorithm is unknown
     */
    public static String encodePassword(String password, String algorithm) {
        byte[] raw;
        try {
            raw = password.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            raw = password.getBytes();
        }

        MessageDigest md;
        try {
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            log.error("Unknown digest algorithm " + algorithm + ": " + e.getMessage());
            return password;
        }

        byte[] digest = md.digest(raw);
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
        }
        return hex.toString();
    }

    /**
     * Joins the elements' string values with the separator; null gives "".
     */
    public static String join(Collection<?> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Iterator<?> it = items.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
