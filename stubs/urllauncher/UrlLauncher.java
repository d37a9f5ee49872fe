// Stand-in for url_launcher_android's UrlLauncher: the activity it starts intents from, and the request headers as
// the Bundle browsers read.
package urllauncher;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

public class UrlLauncher implements LauncherMessages.LauncherApi {
    public Activity activity;

    public static Bundle extractHeaders(Map<?, ?> headers) {
        Bundle bundle = new Bundle();
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                bundle.putString((String) header.getKey(), (String) header.getValue());
            }
        }
        return bundle;
    }
}
