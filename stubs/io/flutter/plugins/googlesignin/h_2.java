// Stand-in for google_sign_in_android's Pigeon reply of a call answered with no value: null, or the error list, sent
// back on the message's reply.
package io.flutter.plugins.googlesignin;

import java.util.ArrayList;

import io.flutter.plugin.common.BasicMessageChannel;

public class h_2 implements d.h_2 {
    private final ArrayList<Object> wrapped;
    private final BasicMessageChannel.Reply<Object> reply;

    public h_2(ArrayList<Object> wrapped, BasicMessageChannel.Reply<Object> reply) {
        this.wrapped = wrapped;
        this.reply = reply;
    }

    @Override
    public void b() {
        wrapped.add(0, null);
        reply.reply(wrapped);
    }

    @Override
    public void a(Throwable error) {
        reply.reply(d.a(error));
    }
}
