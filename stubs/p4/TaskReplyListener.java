// Stand-in for firebase_core's Pigeon void result: answers its message with [null] or the error triple.
package p4;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

import v4.PigeonErrors;

public class TaskReplyListener implements firebase.FirebaseAppsLoader.Result {
    private final ArrayList<Object> wrapped;
    private final BasicMessageChannel.Reply<Object> reply;

    public TaskReplyListener(ArrayList<Object> wrapped, BasicMessageChannel.Reply<Object> reply) {
        this.wrapped = wrapped;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        wrapped.add(0, result);
        reply.reply(wrapped);
    }

    @Override
    public void error(Throwable error) {
        reply.reply(PigeonErrors.wrapError(error));
    }
}
