// Stand-in for Flutter's EventChannel: the sink a stream's events and errors go to.
package io.flutter.plugin.common;

public final class EventChannel {
    private EventChannel() {
    }

    /**
     * Unlike Flutter's EventSink, this one has no endOfStream, so a stream cannot be ended through
     * it.
     */
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
