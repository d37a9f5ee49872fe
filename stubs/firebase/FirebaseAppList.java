// Stand-in for firebase_core's Pigeon messages: the answer it gives for each initialised Firebase app.
package firebase;

public final class FirebaseAppList {
    private FirebaseAppList() {
    }

    public interface CoreHostApi {
    }

    /** The host API for one Firebase app's settings. */
    public interface Host {
    }

    public static final class FirebaseAppInfo {
        public final String name;

        public FirebaseAppInfo(String name) {
            this.name = name;
        }
    }
}
