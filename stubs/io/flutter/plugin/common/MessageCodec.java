// Stand-in for Flutter's MessageCodec. The in-process messenger carries messages as they are, so a codec here only
// names how the Dart side would encode them.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
