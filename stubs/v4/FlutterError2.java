// Stand-in for the Pigeon-generated error class of the app's Flutter plug-ins (webview_flutter_android and others):
// an error that reaches the Dart side as [code, message, details].
package v4;

public class FlutterError2 extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError2(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
