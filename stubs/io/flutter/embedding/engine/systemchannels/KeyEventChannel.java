// Stand-in for the Flutter embedding's KeyEventChannel: where the framework's answer to a key event goes.
package io.flutter.embedding.engine.systemchannels;

public class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }
}
