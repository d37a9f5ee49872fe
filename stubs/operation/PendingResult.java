// Stand-in for sqflite's method-call operation: the call and the result it answers.
package operation;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class PendingResult {
    public final MethodCall call;
    private final MethodChannel.Result result;

    public PendingResult(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = result;
    }

    public void success(Object value) {
        result.success(value);
    }

    public void error(String code, String message, Object details) {
        result.error(code, message, details);
    }
}
