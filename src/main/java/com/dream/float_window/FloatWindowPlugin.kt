/*
 * Flutter plugin on the float_window channel that adds an inflated view through WindowManager and
 * later removes it. FloatWindows.currentHolder records the one view on screen, so a repeated
 * "show" never adds a second view. ServiceFlags.enabled follows whichever of the two calls came
 * last.
 */
package com.dream.float_window

import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Shows the draggable float window over other apps ("show") and closes it ("close"). */
class FloatWindowPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var context: Context

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "float_window")
        channel.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only the handler is detached here: a view that is showing stays on screen and stays in
        // currentHolder.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        when (call.method) {
            "show" -> {
                if (FloatWindows.currentHolder == null) {
                    val holder = FloatViewHolder(context)
                    LayoutInflater.from(context).inflate(R.layout.float_view, holder)
                    windowManager.addView(holder, FloatWindows.createLayoutParams(context))
                    FloatWindows.currentHolder = holder
                    // The coroutine starts only when a new view was actually added, and it runs on
                    // the main dispatcher.
                    MainScope().launch { installListenerLoop() }
                }
                // The flag is set and true returned even when a view was already showing.
                ServiceFlags.enabled = true
                result.success(true)
            }
            "close" -> {
                // With no view showing, close still clears the flag and answers true.
                FloatWindows.currentHolder?.let { windowManager.removeView(it) }
                FloatWindows.currentHolder = null
                ServiceFlags.enabled = false
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }
}
