/*
 * A static-only helper whose closeStream swallows only IOException, so any other exception from
 * close still reaches the caller.
 */
package stream;

import java.io.Closeable;
import java.io.IOException;

public final class StreamHelper {
    private StreamHelper() {
    }

    /** Closes the stream, if any, ignoring a failure to close. */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
