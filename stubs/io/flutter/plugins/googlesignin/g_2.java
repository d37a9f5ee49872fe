// Stand-in for google_sign_in_android's Pigeon reply of a call answered with a String: the value, or the error list,
// sent back on the message's reply.
package io.flutter.plugins.googlesignin;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class g_2 implements d.e_2<String> {
    private final ArrayList<Object> wrapped;
    private final BasicMessageChannel.Reply<Object> reply;

    public g_2(ArrayList<Object> wrapped, BasicMessageChannel.Reply<Object> reply) {
        this.wrapped = wrapped;
        this.reply = reply;
    }

    @Override
    public void success(String result) {
        wrapped.add(0, result);
        reply.reply(wrapped);
    }

    @Override
    public void error(Throwable error) {
        reply.reply(d.a(error));
    }
}
