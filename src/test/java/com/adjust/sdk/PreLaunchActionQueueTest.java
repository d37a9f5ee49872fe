/*
 * Checks that PreLaunchActionQueue holds work while its state is 3 and runs it at once when the
 * state is 0. In the held state, enqueue keeps the runnable in pendingActions and runOrDefer adds
 * the handler action to the config's pre-launch list instead of running it, so the handler stays
 * enabled. After the state is set to 0, both calls act immediately.
 */
package com.adjust.sdk;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreLaunchActionQueueTest {
  @Test
  public void holdsActionsDuringTheFirstSessionDelayAndRunsThemOtherwise() {
    ActivityHandler handler = new ActivityHandler();
    PreLaunchActionQueue queue = new PreLaunchActionQueue(handler);
    List<String> ran = new ArrayList<>();
    IRunActivityHandler disable = new BooleanHandlerAction(false);

    queue.state = 3;
    queue.enqueue(() -> ran.add("held"), "held");
    queue.runOrDefer("setEnabled", disable);
    assertEquals(List.of(), ran);
    assertEquals(1, queue.pendingActions.size());
    assertEquals(List.of(disable), handler.getAdjustConfig().preLaunchActions.preLaunchActionsArray);
    assertEquals(true, handler.enabled);

    queue.state = 0;
    queue.enqueue(() -> ran.add("now"), "now");
    queue.runOrDefer("setEnabled", disable);
    assertEquals(List.of("now"), ran);
    assertEquals(false, handler.enabled);
  }
}
