/*
 * Flutter plugin that lets Dart code turn the host window's FLAG_SECURE on or off over the
 * prohibit_screen channel; while the flag is set, screenshots are blocked. The channel handler is
 * registered when the engine attaches and removed on detach. The activity is taken from the attach
 * and reattach callbacks, and method calls act on whichever activity was stored last.
 */
package app.screenshot

import android.app.Activity
import android.view.WindowManager

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ProhibitScreenshotPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  private lateinit var channel: MethodChannel
  private lateinit var activity: Activity

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "prohibit_screen")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else if (call.method == "screenshotOFF") {
      // Needs onAttachedToActivity to have run first; before that, the lateinit activity throws on
      // access.
      activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
      result.success(true)
    } else if (call.method == "screenshotON") {
      activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
      result.success(true)
    } else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
       activity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
  }

  /**
   * After a configuration change, the new activity replaces the stored one.
   */
  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
       activity =  binding.activity
  }

  override fun onDetachedFromActivity() {
  }
}
