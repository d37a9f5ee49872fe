package androidx.work.impl.background.systemalarm;

import l4.l_2;

import video.ChannelHolder;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * kind picks the action in run: 0 needs a DelayMetCommandHandler target, 1 needs l_2.d, any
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
                DelayMetCommandHandler.b((DelayMetCommandHandler)this.b);
                return;
            case 1:
                ((l_2.d)this.b).notImplemented();
                return;
            default:
                ((ChannelHolder)this.b).channel.send("onVideoStart", null, null);
                return;
        }
    }
}
