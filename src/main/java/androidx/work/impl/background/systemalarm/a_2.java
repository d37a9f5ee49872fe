package androidx.work.impl.background.systemalarm;

import io.flutter.plugin.common.MethodChannel;

import t1.ChannelHolder;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind picks the action in run: 0 needs a DelayMetCommandHandler target, 1 needs a MethodChannel.Result, any
     * other value needs a ChannelHolder.
     */
    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Dispatches on the kind given at construction.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((DelayMetCommandHandler)this.target).onTimeLimitExceeded(null);
                return;
            case 1:
                ((MethodChannel.Result)this.target).notImplemented();
                return;
            default:
                ((ChannelHolder)this.target).channel.invokeMethod("onVideoStart", null, null);
                return;
        }
    }
}
