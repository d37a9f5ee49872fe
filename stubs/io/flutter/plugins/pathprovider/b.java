// Stand-in for path_provider_android's PathProviderPlugin: the host API, with the application context it reads.
package io.flutter.plugins.pathprovider;

import android.content.Context;

public class b implements a_2.b {
    public Context a_4;
}
