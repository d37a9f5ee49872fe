package androidx.work.impl.background.systemalarm;

import io.flutter.plugin.common.MethodChannel;

import t1.ChannelHolder;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * kind picks the action in run: 0 needs a DelayMetCommandHandler target, 1 needs a MethodChannel.Result, any
     * other value needs a ChannelHolder.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    // Dispatches on the kind given at construction.
    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((DelayMetCommandHandler)this.b).onTimeLimitExceeded(null);
                return;
            case 1:
                ((MethodChannel.Result)this.b).notImplemented();
                return;
            default:
                ((ChannelHolder)this.b).channel.invokeMethod("onVideoStart", null, null);
                return;
        }
    }
}
