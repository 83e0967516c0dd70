package org.syvetra.webapp.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers for the current HTTP request.
 */
public final class RequestUtil {

    private RequestUtil() {
    }

    /**
     * Base URL of the application: scheme://host[:port]contextPath. The port
     * is left out when it is the scheme's default.
     *
     * @param request the current request
     * @return the application URL, without a trailing slash
     */
    public static String getAppURL(HttpServletRequest request) {
        StringBuilder url = new StringBuilder();
        String scheme = request.getScheme();
        int port = request.getServerPort();

        url.append(scheme).append("://").append(request.getServerName());
        boolean defaultPort = ("http".equalsIgnoreCase(scheme) && port == 80)
                || ("https".equalsIgnoreCase(scheme) && port == 443);
        if (port > 0 && !defaultPort) {
            url.append(':').append(port);
        }
        url.append(request.getContextPath());
        return url.toString();
    }
}
