// Stand-in for Flutter's ActivityPluginBinding: the activity an ActivityAware plug-in is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Only the activity is offered here, while Flutter's binding also gives the lifecycle and lets
 * plug-ins add listeners for permission and activity results.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
