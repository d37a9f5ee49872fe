// Stand-in for the Flutter engine's plug-in registry: adding a plug-in attaches it to the engine, and to the
// activity once there is one; the activity's end and the engine's end detach them.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginRegistry {
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private ActivityPluginBinding activityBinding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public java.util.Collection<FlutterPlugin> getAll() {
        return new ArrayList<>(plugins.values());
    }

    public void attachToActivity(Activity activity) {
        // A change of activity always detaches fully and then attaches again, so
        // onDetachedFromActivityForConfigChanges and onReattachedToActivityForConfigChanges are
        // never called here, unlike Flutter, which uses them when an activity is recreated for a
        // configuration change.
        detachFromActivity();
        activityBinding = () -> activity;
        for (FlutterPlugin plugin : getAll()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        activityBinding = null;
        for (FlutterPlugin plugin : getAll()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }

    public void removeAll() {
        detachFromActivity();
        for (FlutterPlugin plugin : getAll()) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
