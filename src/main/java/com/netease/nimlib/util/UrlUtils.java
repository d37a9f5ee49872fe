/*
 * Shortens URLs for logs by cutting everything from the first slash after the host.
 */
package com.netease.nimlib.util;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Keeps a URL's scheme and host and hides the rest, for logs.
     */
    public static String mask(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        int hostStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
        int pathStart = url.indexOf('/', hostStart);
        return pathStart < 0 ? url : url.substring(0, pathStart) + "/***";
    }
}
