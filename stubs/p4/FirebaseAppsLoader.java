// Stand-in for firebase_core's FlutterFirebaseCorePlugin, the implementation of its app host API.
package p4;

public class FirebaseAppsLoader implements FirebaseAppList.Host {
}
