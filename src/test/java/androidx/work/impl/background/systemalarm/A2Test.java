/*
 * Checks that running a_2 with case 2 sends a method call over the channel kept in a
 * ChannelHolder. Two MethodChannel objects share the name "vap/view_1" on one engine's Dart
 * executor. The first only registers a handler that records method names. The second is placed in
 * the holder, and the test expects a call sent through it to reach the recording handler.
 */
package androidx.work.impl.background.systemalarm;

import static org.junit.Assert.assertEquals;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import t1.ChannelHolder;

/** systemalarm/a_2's VAP case: the view's "onVideoStart" on its channel. */
@RunWith(RobolectricTestRunner.class)
public class A2Test {

    @Test
    public void videoStartGoesOutOnTheViewsChannel() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        new MethodChannel(engine.getDartExecutor(), "vap/view_1").setMethodCallHandler(
                (MethodCall call, MethodChannel.Result result) -> calls.add(call.method));
        ChannelHolder holder = new ChannelHolder();
        holder.channel = new MethodChannel(engine.getDartExecutor(), "vap/view_1");
        new a_2(holder, 2).run();
        assertEquals(List.of("onVideoStart"), calls);
    }
}
