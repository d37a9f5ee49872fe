package com.adjust.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class AdjustRunnablesTest {
  @Test
  public void attributionReadNotifierCallsItsListenerOnce() {
    List<AdjustAttribution> read = new ArrayList<>();
    AdjustTimeoutCallback timeout = new AdjustTimeoutCallback();
    timeout.setOnAttributionReadListener(read::add);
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
    assertEquals(List.of("i", "a"), handler.calls);
    assertEquals(Map.of("k", true, "R", false), handler.switches);

    new BooleanHandlerAction(false).run(handler);
    List<Boolean> enabled = new ArrayList<>();
    new IsEnabledRunnable(handler, enabled::add, 0).run();
    new IsEnabledRunnable(handler, enabled::add, 1).run();
    assertEquals(List.of(false, false), enabled);

    AdjustAttribution attribution = new AdjustAttribution();
    List<AdjustAttribution> read = new ArrayList<>();
    new AttributionReadRunnable(new AdjustInstance$l(read::add), attribution).run();
    assertSame(attribution, read.get(0));
  }
}
