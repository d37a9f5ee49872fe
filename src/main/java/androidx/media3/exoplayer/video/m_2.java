package androidx.media3.exoplayer.video;

import io.flutter.plugin.common.MethodChannel;

/** Posted work; {@code a} selects it. Kind 7 answers a VAP "stop" call once the stop has settled. */
public final class m_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public m_2(int kind, Object result, Object holder) {
        this.a = kind;
        this.b = result;
        this.c = holder;
    }

    @Override
    public void run() {
        ((MethodChannel.Result) b).success(null);
    }
}
