// Stand-in for the Pigeon-generated wrapError of the app's Flutter plug-ins: an exception as the error reply
// [code, message, details] that a Pigeon handler sends back.
package v4;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class PigeonErrors {
    private PigeonErrors() {
    }

    public static List<Object> wrapError(Throwable exception) {
        List<Object> reply = new ArrayList<>();
        if (exception instanceof FlutterError2) {
            FlutterError2 error = (FlutterError2) exception;
            reply.add(error.code);
            reply.add(error.getMessage());
            reply.add(error.details);
        } else {
            reply.add(exception.getClass().getSimpleName());
            reply.add(exception.toString());
            reply.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return reply;
    }
}
