/*
 * Builds the storage path for a named file of a media type: "a.jpg" as TYPE_IMAGE gives <files
 * dir>/nim/image/a.jpg.
 */
package com.netease.nimlib.util.storage;

import com.netease.nimlib.NimCore;

import java.io.File;

/**
 * Where the SDK keeps a file of a media type: nim/&lt;type&gt;/&lt;name&gt; under the app's files directory.
 */
public final class PathEncoder {
    private PathEncoder() {
    }

    public static String getPath(String name, MediaType type) {
        // Only the path is built; no directory is created or checked here.
        return new File(new File(new File(NimCore.getContext().getFilesDir(), "nim"), type.getDirectory()), name).getPath();
    }
}
