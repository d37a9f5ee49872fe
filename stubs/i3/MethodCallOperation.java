// Stand-in for sqflite's MethodCallOperation: an Operation over a method call and its result.
package i3;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class MethodCallOperation implements Operation {
    private final MethodCall call;
    private final MethodChannel.Result result;

    public MethodCallOperation(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = result;
    }

    @Override
    public Object getArgument(String key) {
        return call.argument(key);
    }

    @Override
    public boolean hasNoTransactionId() {
        return call.argument("transactionId") == null;
    }

    @Override
    public void success(Object value) {
        result.success(value);
    }

    public void error(String code, String message, Object details) {
        result.error(code, message, details);
    }
}
