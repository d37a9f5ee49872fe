/*
 * Boots MainActivity under Robolectric and prints the plug-ins registered on its Flutter engine
 * and the channels it listens on. Nothing is asserted; the run fails only if startup throws.
 */
package app;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: launches MainActivity under Robolectric and prints the plug-ins and their channels. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup() takes the activity through creation to a resumed, visible state before get()
        // returns it, so the engine exists by the next line.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        System.out.println("MainActivity started; plug-ins on the engine:");
        for (FlutterPlugin plugin : engine.getPlugins().getAll()) {
            System.out.println("  " + plugin.getClass().getName());
        }
        System.out.println("channels listened on:");
        for (String channel : engine.getDartExecutor().getChannels()) {
            System.out.println("  " + channel);
        }
    }
}
