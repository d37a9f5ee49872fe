// Stand-in for the firebase_core Flutter plug-in (FlutterFirebaseCorePlugin), its core and app host APIs: its
// application context, whether its first app listing ran, and the custom options it keeps by app name.
package firebase;

import android.content.Context;

import java.util.HashMap;

public class FirebaseAppsLoader implements FirebaseAppList.CoreHostApi, FirebaseAppList.Host {
    public static final HashMap<String, Object> cache = new HashMap<>();
    public final Context context;
    public boolean initialized;

    public FirebaseAppsLoader(Context context) {
        this.context = context;
    }

    /** The Pigeon result a host call answers through. */
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }
}
