/*
 * Adapts one target object to many callback interfaces, each override casting target to the type
 * it needs and handing the call on, so a target of the wrong type fails only when that override
 * runs. onMessage picks its branch from kind: 5 reads a video player's position, 6 runs a Firebase
 * core call on a background pool, 7 queries purchases of one product type, 9 opens a URL in an
 * activity, and any other value sets a flag on a WebView client object. The reply override turns a
 * pigeon reply list into a Result for the target callback.
 */
package androidx.media3.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.media3.common.util.ListenerSet
import androidx.window.embedding.SplitPlaceholderRule
import androidx.window.extensions.core.util.function.Predicate

import com.android.billingclient.api.f0_2
import com.android.billingclient.api.h0_2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.netease.nimlib.user.UserDBHelper

import errors.LocationErrorCode as ErrorCode
import errors.ErrorCallback as ErrorListener

import firebase.FirebaseAppList as CoreMessages
import firebase.FirebaseAppsLoader as CorePlugin
import p4.CoreHostApi
import p4.TaskReplyListener as ListReplyResult

import r4.BillingHostApiImpl as BillingApiImpl
import r4.BillingResultMessage
import r4.ResultMapper
import r4.BillingHostApi as InAppPurchaseApi
import v4.FlutterError2 as PluginError
import r4.ProductType

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.util.concurrent.Callable

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.BasicMessageChannel

import urllauncher.LauncherMessages
import urllauncher.UrlLauncher

import v4.PigeonErrors as ApiErrors
import v4.FlutterError2 as WebViewError

// Each member forwards to [target]; [kind] picks the branch that handleMessage runs.
class j_2(@JvmField val target: Any, @JvmField val kind: Int) : ListenerSet.Event<Any?>,
    Predicate<Any?>, Continuation<Any?, Any?>, com.netease.nimlib.network.NetworkCheckListener, com.netease.nimlib.p.Callbacks.ResultCallback,
    BasicMessageChannel.MessageHandler<Any?>, ErrorListener, BasicMessageChannel.Reply<Any?>, com.android.billingclient.api.BillingResultListener {
    /**
     * Passes the billing result on as a success, paired with an empty string as the message's
     * second field.
     */
    override fun onPurchasesResult(billingResult: com.android.billingclient.api.i_2) {
        val callback = target as kotlin.jvm.internal.a_2
        callback(Result.success(BillingResultMessage(ResultMapper.toBillingResultInfo(billingResult), "")))
    }

    override fun callback(value: Any?) {
        // Both casts are unchecked generic casts, so an element of the wrong type only fails where
        // removeAccounts reads it.
        UserDBHelper.removeAccounts(target as HashMap<Any?, Any?>, value as Collection<Any?>)
    }

    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackSuppressionReasonChanged((target as SimpleBasePlayer.State).playbackSuppressionReason)
    }

    /**
     * True when at least one filter of the placeholder rule matches the intent; a rule with no
     * filters never matches.
     */
    override fun test(value: Any?): Boolean {
        return (target as SplitPlaceholderRule).filters.any { it.matchesIntent(value as Intent) }
    }

    /**
     * Ignores the finished task and its result and returns whatever the callable produces, so a
     * callable exception fails the continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        return (target as Callable<*>).call()
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // The checks run in order 5, 6, 7, 9; any other kind value lands in the innermost branch.
        if (kind != 5) {
            if (kind != 6) {
                if (kind != 7) {
                    if (kind != 9) {
                        val api = target as io.flutter.plugins.webviewflutter.u_2
                        val args = message as List<*>
                        val client = args[0] as io.flutter.plugins.webviewflutter.a0_2.b
                        val value: Boolean = args[1] as Boolean
                        val result: List<*> = try {
                            api as io.flutter.plugins.webviewflutter.a0_2
                            // The reply is [null] once the flag is set; a wrong argument type
                            // fails before the try and is not turned into an error reply.
                            client.g = value
                            listOf(null)
                        } catch (throwable: Throwable) {
                            ApiErrors.wrapError(throwable)
                        }
                        reply.reply(result)
                    } else {
                        val api = target as LauncherMessages.LauncherApi
                        var list: ArrayList<Any?> = ArrayList()
                        val args = message as ArrayList<*>
                        val url = args[0] as String?
                        val headers = args[1] as Map<*, *>?
                        try {
                            val launcher = api as UrlLauncher
                            // Without a foreground activity the call fails with NO_ACTIVITY, which
                            // the catch below turns into an error list.
                            if (launcher.activity == null) {
                                throw PluginError(
                                    "NO_ACTIVITY",
                                    "Launching a URL requires a foreground activity.",
                                    null
                                )
                            }
                            val intent: Intent = Intent("android.intent.action.VIEW")
                                .setData(Uri.parse(url))
                            // The headers go in the browser headers extra, so a browser that reads
                            // that extra sends them with the request.
                            intent.putExtra("com.android.browser.headers", UrlLauncher.extractHeaders(headers))
                            // No app able to handle the intent is not an error: the reply is
                            // simply false.
                            val opened: Boolean = try {
                                launcher.activity!!.startActivity(intent)
                                true
                            } catch (activityNotFoundException: ActivityNotFoundException) {
                                false
                            }
                            list.add(0, opened)
                        } catch (throwable: Throwable) {
                            list = ArrayList(ApiErrors.wrapError(throwable))
                        }
                        reply.reply(list)
                    }
                } else {
                    val api = target as InAppPurchaseApi
                    val args = message as List<*>
                    val productType = args[0] as ProductType
                    // Replies go through this callback as a Result instead of a raw list, so
                    // success and failure follow one path.
                    val callback = kotlin.jvm.internal.a_2(reply, 1)
                    val handler = api as BillingApiImpl
                    // With no billing client connected the call fails at once and nothing is asked
                    // of the billing library.
                    if (handler.billingClient == null) {
                        callback(Result.failure<Any?>(BillingApiImpl.createNullClientError()))
                    } else {
                        try {
                            // The when is exhaustive over ProductType, so each value yields one of
                            // the two billing type strings.
                            val type: String = when (productType) {
                                ProductType.INAPP -> "inapp"
                                ProductType.SUBS -> "subs"
                            }
                            val client = handler.billingClient
                            val listener = androidx.work.impl.e_2(callback, 8)
                            client!!
                            // A null return makes the block below report a result to the same
                            // listener itself, so the callback is still answered.
                            if (com.android.billingclient.api.f.i(
                                    h0_2(client, listener, type),
                                    30000L,
                                    f0_2(client, listener),
                                    client.A(),
                                    client.h()
                                ) == null
                            ) {
                                val billingResult = client.D()
                                client.J(9, billingResult, zzie.MISSING_RESULT_FROM_EXECUTE_ASYNC)
                                listener.a(billingResult, zzbt.zzk())
                            }
                        } catch (runtimeException: RuntimeException) {
                            callback(
                                Result.failure<Any?>(PluginError(
                                    "error",
                                    runtimeException.message,
                                    Log.getStackTraceString(runtimeException)
                                ))
                            )
                        }
                    }
                }
            } else {
                val api = target as CoreMessages.CoreHostApi
                val list = ArrayList<Any?>()
                val result = ListReplyResult(list, reply)
                val plugin = api as CorePlugin
                val source = TaskCompletionSource<Any?>()
                // The Firebase work runs on the cached thread pool, and the reply is sent once the
                // task source completes.
                FlutterFirebasePlugin.cachedThreadPool.execute(androidx.work.impl.utils.c_2(4, plugin, source))
                CoreHostApi.respond(source, result)
            }
        } else {
            val api = target as io.flutter.plugins.videoplayer.c_2.a_2
            var list: ArrayList<Any?> = ArrayList()
            // Only the first argument is read, and it may be null.
            val playerId = (message as ArrayList<*>)[0] as Long?
            try {
                val plugin = api as io.flutter.plugins.videoplayer.k_2
                val videoPlayer = plugin.c(playerId)
                val player: Player = videoPlayer.c
                val currentPosition: Long = player.currentPosition
                // The buffered position is handed on before the reply, so it is recorded even
                // though only the current position is returned.
                videoPlayer.a.a(player.bufferedPosition)
                // A successful reply is the single-element list [currentPosition].
                list.add(0, currentPosition)
            } catch (throwable: Throwable) {
                list = io.flutter.plugins.videoplayer.c_2.a(throwable)
            }
            reply.reply(list)
        }
    }

    /**
     * Decodes the pigeon reply convention: a list longer than one element is an error, for example
     * ["bad", "msg", null] becomes a failure with code "bad"; an empty or one-element list is
     * success; anything else means the channel did not answer.
     */
    override fun reply(value: Any?) {
        val callback = target as (Result<Unit>) -> Unit
        if (value is List<*>) {
            if (value.size > 1) {
                val code = value[0] as String
                val errorMessage = value[1] as String
                val details = value[2] as String?
                callback(Result.failure(WebViewError(code, errorMessage, details)))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            // A reply that is not a list, such as null, is reported as channel-error naming the
            // urlLoading channel.
            callback(
                Result.failure(
                    WebViewError(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.urlLoading'.",
                        ""
                    )
                )
            )
        }
    }

    /**
     * Sends the error code's string form and its description to the event stream as an error
     * event, with no details.
     */
    override fun onError(code: ErrorCode) {
        (target as EventChannel.EventSink).error(code.toString(), code.toDescription(), null)
    }

    /**
     * Passes the check result to the target NetworkCheckResult through its static setter.
     */
    override fun onNetworkCheckResult(available: Boolean) {
        com.netease.nimlib.network.NetworkCheckResult.setAvailable(target as com.netease.nimlib.network.NetworkCheckResult, available)
    }
}
