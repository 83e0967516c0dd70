package com.wellavel.fixx.licensetool;

import de.schlichtherle.license.LicenseContent;

/**
 * Licence content of fixx: TrueLicense's content plus the server key of the installation the
 * licence is issued for and the application version. A JavaBean, as TrueLicense stores licence
 * content by XML encoding.
 */
public class FixxLicense extends LicenseContent {

    private static final long serialVersionUID = 4511520493516325461L;

    private String serverKey;
    private String version;

    public FixxLicense() {
    }

    public String getServerKey() {
        return serverKey;
    }

    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
