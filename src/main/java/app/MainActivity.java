/*
 * Registers four plugins on the Flutter engine when the activity configures it. Each add builds a
 * new instance, so another engine gets its own plugin objects instead of sharing these.
 */
package app;

import androidx.annotation.NonNull;

import app.screenshot.ProhibitScreenshotPlugin;
import com.dream.float_window.FloatWindowPlugin;
import com.meldatra.beauty.beauty.BeautyPlugin;
import faceverify.FaceVerifyPlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class MainActivity extends FlutterActivity {
    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new ProhibitScreenshotPlugin());
        flutterEngine.getPlugins().add(new FaceVerifyPlugin());
        flutterEngine.getPlugins().add(new FloatWindowPlugin());
        flutterEngine.getPlugins().add(new BeautyPlugin());
    }
}
