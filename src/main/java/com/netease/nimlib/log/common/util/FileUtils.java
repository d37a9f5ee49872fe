/*
 * Checks whether a path names an existing file. A null or empty path reports false without
 * touching the file system.
 */
package com.netease.nimlib.log.common.util;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
