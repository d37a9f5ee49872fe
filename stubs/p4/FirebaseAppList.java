// Stand-in for firebase_core's Pigeon host API for Firebase apps.
package p4;

public interface FirebaseAppList {
    interface Host {
    }
}
