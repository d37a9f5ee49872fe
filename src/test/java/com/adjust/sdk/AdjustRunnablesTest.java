/*
 * Runs the small runnable classes that wrap calls to ActivityHandler and to listener objects, and
 * checks that each runnable reaches the intended member. The trailing int picks which action a
 * runnable performs. The calls list and switches map on the test's ActivityHandler show which
 * branch ran. Several runnable classes accept targets of different types, so each case changes
 * both the target and the selector.
 */
package com.adjust.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.nimlib.invocation.ListenerRegistry;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.notification.V2NIMNotificationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdjustRunnablesTest {
  @Test
  public void attributionReadNotifierCallsItsListenerOnce() {
    List<AdjustAttribution> read = new ArrayList<>();
    AdjustTimeoutCallback timeout = new AdjustTimeoutCallback();
    timeout.setOnAttributionReadListener(read::add);
    // The notifier reaches the callback through ActivityHandler$m. Running it twice must still
    // deliver only one read, and the test expects the listener to be cleared after that delivery.
    AttributionReadNotifier notifier = new AttributionReadNotifier(new ActivityHandler$m(timeout));

    notifier.run();
    notifier.run();
    assertEquals(1, read.size());
    assertNull(read.get(0));
    assertNull(timeout.getOnAttributionReadListener());
  }

  @Test
  public void runnablesReachTheActivityHandler() {
    ActivityHandler handler = new ActivityHandler();
    new ActivityHandlerRunnable(handler, 0).run();
    new ActivityHandlerRunnable(handler, 5).run();
    new HandlerBooleanRunnable(handler, true, 0).run();
    new HandlerBooleanRunnable(handler, false, 1).run();
    // ActivityHandlerRunnable selectors 0 and 5 add their calls in run order. The boolean
    // runnables store their flag under a key that depends on the selector.
    assertEquals(List.of("i", "a"), handler.calls);
    assertEquals(Map.of("k", true, "R", false), handler.switches);

    new BooleanHandlerAction(false).run(handler);
    List<Boolean> enabled = new ArrayList<>();
    new IsEnabledRunnable(handler, enabled::add, 0).run();
    new IsEnabledRunnable(handler, enabled::add, 1).run();
    // Both IsEnabledRunnable selectors read the state after the disabling action has run, so each
    // reports false.
    assertEquals(List.of(false, false), enabled);

    AdjustAttribution attribution = new AdjustAttribution();
    List<AdjustAttribution> read = new ArrayList<>();
    new AttributionReadRunnable(new AdjustInstance$l(read::add), attribution).run();
    assertSame(attribution, read.get(0));
  }

  @Test
  public void mergedRunnablesReachTheirTargets() {
    ActivityHandler handler = new ActivityHandler();
    new ObjectBooleanRunnable(handler, true, 0).run();
    new ViewOrHandlerRunnable(handler, false, 0).run();
    assertEquals(Map.of("l", true, "p", false), handler.switches);

    Context context = RuntimeEnvironment.getApplication();
    new DispatchRunnable(context, 0).run();
    // Selector 0 with a Context writes the forget-me flag into this shared preferences file.
    assertTrue(context.getSharedPreferences("adjust_preferences", Context.MODE_PRIVATE).getBoolean("gdpr_forget_me", false));

    List<Object> heard = new ArrayList<>();
    // A CopyOnWriteArraySet of callbacks is also accepted as a target. Selector 1 passes the
    // boolean to its one member.
    CopyOnWriteArraySet<Callbacks.ResultCallback> listeners = new CopyOnWriteArraySet<>(List.of(heard::add));
    new ObjectBooleanRunnable(listeners, true, 1).run();
    assertEquals(List.of(true), heard);

    com.netease.nimlib.v2.w.a.SwitchHolder target = new com.netease.nimlib.v2.w.a.SwitchHolder();
    new ViewOrHandlerRunnable(target, true, 2).run();
    assertTrue(target.enabled);

    V2NIMNotificationListener listener = new V2NIMNotificationListener() { };
    new DispatchRunnable(listener, 2).run();
    // Selector 2 with a notification listener adds that listener to ListenerRegistry.
    assertTrue(ListenerRegistry.get(V2NIMNotificationListener.class).contains(listener));
  }
}
