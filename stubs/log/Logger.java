// Stand-in for flutter_image_compress's log switch: when set, failures print their stack trace.
package log;

public final class Logger {
    public static boolean debug;

    private Logger() {
    }
}
