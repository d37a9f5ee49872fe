/*
 * Implements MethodChannel.Result so tests can read what a channel call answered. success stores
 * the value, error keeps only the code, and notImplemented sets a flag. Every answer increments
 * answers, so a test can check that a call was answered exactly once.
 */
package app;

import io.flutter.plugin.common.MethodChannel;

/** Records the answer to a method call sent as the Flutter app sends it. */
public final class Reply implements MethodChannel.Result {
  public Object value;
  public String errorCode;
  public boolean notImplemented;
  public int answers;

  /** Sends method on channel through the engine's messenger and returns the reply. */
  public static Reply call(MainActivity activity, String channel, String method, Object arguments) {
    Reply reply = new Reply();
    new MethodChannel(activity.getFlutterEngine().getDartExecutor(), channel).invokeMethod(method, arguments, reply);
    return reply;
  }

  @Override
  public void success(Object result) {
    value = result;
    answers++;
  }

  @Override
  public void error(String code, String message, Object details) {
    errorCode = code;
    answers++;
  }

  @Override
  public void notImplemented() {
    notImplemented = true;
    answers++;
  }
}
