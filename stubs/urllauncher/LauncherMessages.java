// Stand-in for url_launcher_android's Pigeon messages: its host API (errors are v4.FlutterError2 / v4.PigeonErrors).
package urllauncher;

public final class LauncherMessages {
    private LauncherMessages() {
    }

    public interface LauncherApi {
    }
}
