// Stand-in for the Flutter engine's BinaryMessenger: messages pass in-process, already decoded.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Delivers message to the handler set for channel; its reply reaches callback (null when none listens). */
    void send(String channel, Object message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(Object reply);
    }
}
