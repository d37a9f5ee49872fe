// Stand-in for path_provider_android's PathProviderPlugin: the host API, with the application context it reads.
package io.flutter.plugins.pathprovider;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class b implements a_2.b {
    public Context a_4;

    /** The app's directories of that type on each external storage volume that is mounted. */
    public List<String> b(a_2.d directory) {
        List<String> paths = new ArrayList<>();
        for (File dir : a_4.getExternalFilesDirs(directory.type)) {
            if (dir != null) {
                paths.add(dir.getAbsolutePath());
            }
        }
        return paths;
    }
}
