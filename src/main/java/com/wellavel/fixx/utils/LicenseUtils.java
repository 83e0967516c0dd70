package com.wellavel.fixx.utils;

import org.syvetra.util.StringUtil;
import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseParam;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

/**
 * TrueLicense settings of this installation (Spring bean "licenseUtils").
 *
 * The licence is checked against the public keystore resource PUBLIC_KEYSTORE. No keystore is
 * shipped, so no licence verifies and the application stays in its single-user mode.
 */
public class LicenseUtils {

    private static final String SUBJECT = "fixx";
    private static final String PUBLIC_KEYSTORE = "/publicCerts.store";
    private static final String PUBLIC_ALIAS = "publicCert";
    private static final String KEYSTORE_PASSWORD = "fixxPublicStore1";
    private static final String CIPHER_PASSWORD = "fixxLicenseCipher1";

    private String serverKey;

    public LicenseParam getLicenseParam() {
        // Only the public key is needed to verify, so there is no key password.
        KeyStoreParam keyStoreParam = new DefaultKeyStoreParam(LicenseUtils.class, PUBLIC_KEYSTORE, PUBLIC_ALIAS,
                KEYSTORE_PASSWORD, null);
        CipherParam cipherParam = new DefaultCipherParam(CIPHER_PASSWORD);
        // TrueLicense keeps the installed licence in this preferences node.
        return new DefaultLicenseParam(SUBJECT, Preferences.userNodeForPackage(LicenseUtils.class), keyStoreParam,
                cipherParam);
    }

    /**
     * Key that identifies this installation: a digest of the host name and the location of the
     * data directory (where the licence is kept), shown as five groups of four hex digits.
     * A licence is bound to it.
     */
    public synchronized String getServerKey() {
        if (serverKey == null) {
            String digest = StringUtil.encodePassword(hostName() + "|" + dataDirectory(), "SHA");
            StringBuilder key = new StringBuilder();
            for (int i = 0; i < 20; i += 4) {
                if (i > 0) {
                    key.append('-');
                }
                key.append(digest.substring(i, i + 4));
            }
            serverKey = key.toString().toUpperCase();
        }
        return serverKey;
    }

    /**
     * The application version a licence must be issued for (message key webapp.version).
     */
    public String getVersion() {
        return messages().getString("webapp.version");
    }

    private static ResourceBundle messages() {
        return ResourceBundle.getBundle("ApplicationResources");
    }

    private static String dataDirectory() {
        File directory = new File(messages().getString("path.config.license"));
        try {
            return directory.getCanonicalPath();
        } catch (IOException e) {
            return directory.getAbsolutePath();
        }
    }

    private static String hostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            return "localhost";
        }
    }
}
