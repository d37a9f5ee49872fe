/*
 * When run, answers the stored MethodChannel.Result with success(null) whatever kind holds, so the
 * Dart call completes with a null value. A Result accepts only one answer, so each instance should
 * run once.
 */
package androidx.media3.exoplayer.video;

import io.flutter.plugin.common.MethodChannel;

/** Posted work; {@code kind} selects it. Kind 7 answers a VAP "stop" call once the stop has settled. */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object result;
    public final Object holder;

    public m_2(int kind, Object result, Object holder) {
        this.kind = kind;
        this.result = result;
        this.holder = holder;
    }

    @Override
    public void run() {
        ((MethodChannel.Result) result).success(null);
    }
}
