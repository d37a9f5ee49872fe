/*
 * Adapts one target object to many unrelated callback interfaces: each override casts target to
 * the type it needs and hands the call on, so a target of the wrong type fails with
 * ClassCastException only when that override runs. onMessage serves Flutter message channels and
 * picks its branch from kind: 5 sets video looping, 6 runs a Firebase core call on a background
 * pool, 9 returns a certificate name field, 10 sets a flag on a WebView client object, and any
 * other value attaches a WebViewClient to a WebView. Each channel branch replies with a
 * one-element list on success or with an error list built from the caught throwable.
 */
package androidx.media3.common

import android.net.http.SslCertificate
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.s_2
import androidx.media3.extractor.FlacStreamMetadata

import com.android.billingclient.api.UserChoiceBillingListener
import com.android.billingclient.api.r_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.internal.ObjectConstructor
import com.netease.nimlib.team.TeamDBHelperV2

import errors.LocationErrorCode as ErrorCode
import errors.ErrorCallback as ErrorListener

import firebase.FirebaseAppList as CoreMessages
import firebase.FirebaseAppsLoader as CorePlugin
import p4.TaskReplyListener as VoidReplyResult

import inapppurchase.CallbackLambda
import r4.ProductType
import r4.BillingCallbackApi as PurchaseCallbackApi
import inapppurchase.UserChoiceMessage
import inapppurchase.UserChoiceProductMessage

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.webviewflutter.WebViewProxyApi

import java.lang.reflect.Constructor

import io.flutter.plugin.common.BasicMessageChannel.Reply as IncomingReply
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import io.flutter.plugin.common.BinaryMessenger as Messenger
import io.flutter.plugin.common.MethodChannel.Result as MethodResult

import v4.PigeonErrors as ApiErrors
import v4.CertificateNameApi as SslDNameApi

// Each member forwards to [target]; [kind] picks the branch that handleMessage runs.
class b0(@JvmField val target: Any, @JvmField val kind: Int) : ListenerSet.Event<Any>,
    UserChoiceBillingListener, Deferred.DeferredHandler<Any?>, ObjectConstructor<Any?>,
    com.netease.nimlib.p.Callbacks.ResultCallback, MessageChannel.MessageHandler<Any?>, ErrorListener {
    /**
     * Turns the user's alternative-billing choice into a UserChoiceMessage and pushes it to Dart
     * over the pigeon callback channel, creating a new channel object for each call.
     */
    override fun onUserSelectedAlternativeBilling(details: r_2) {
        val callbackApi = target as PurchaseCallbackApi
        val json = details.a
        var originalTransactionId: String? = json.optString("originalExternalTransactionId")
        // An empty original transaction id is sent as null, not as an empty string; the
        // transaction token below is passed on as returned.
        if (originalTransactionId!!.isEmpty()) {
            originalTransactionId = null
        }
        val transactionToken: String = json.optString("externalTransactionToken")
        val products: ArrayList<*> = details.b
        val productMessages: ArrayList<UserChoiceProductMessage> = ArrayList(products.size)
        for (item in products) {
            val product = item as r_2.a_2
            val productId: String = product.a
            val offerToken: String? = product.c
            val type: String = product.b
            // Only "subs" maps to SUBS; "inapp" and any other value, for example "unknown", fall
            // back to INAPP.
            val productType: ProductType =
                if ((type == "inapp")) ProductType.INAPP else if ((type == "subs")) ProductType.SUBS else ProductType.INAPP
            productMessages.add(UserChoiceProductMessage(productId, offerToken, productType))
        }
        val message = UserChoiceMessage(originalTransactionId, transactionToken, productMessages)
        val adapter = kotlin.jvm.internal.a_2(CallbackLambda(0), 2)
        val channelName: String =
            "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.userSelectedalternativeBilling"
        val messenger: Messenger = callbackApi.messenger
        val codec = PurchaseCallbackApi.codec.value
        // The messenger comes from the target API and the codec from its shared lazy value, so
        // every send uses the same encoding as the Dart side of that API.
        MessageChannel<Any?>(
            messenger,
            channelName,
            codec,
            null
        ).send(listOf(message), s_2(3, adapter, channelName))
    }

    /**
     * Reports the error code's string form as the error code and its description as the message,
     * with no details.
     */
    override fun onError(code: ErrorCode) {
        (target as MethodResult).error(code.toString(), code.toDescription(), null)
    }

    /**
     * Both casts are unchecked generic casts, so an element of the wrong type only fails where
     * removeAccounts reads it.
     */
    override fun callback(value: Any?) {
        TeamDBHelperV2.removeAccounts(target as HashMap<String, String>, value as Collection<String>)
    }

    override fun construct(): Any? {
        // Calls the target's constructor with no arguments; any reflection exception, such as one
        // for a constructor that needs arguments, reaches the caller.
        return (target as Constructor<*>).newInstance()
    }

    override fun handle(provider: Provider<Any?>) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    override fun invoke(listener: Any) {
        // ListenerSet calls this once for each registered listener, handing each the same metadata
        // target.
        SimpleBasePlayerEvents.mediaMetadataChanged(target as MediaMetadata, listener as Player.Listener)
    }

    /**
     * Maps a time in microseconds to a sample index from the stream's sample rate, clamped to the
     * valid sample range; at 44100 Hz, 1,000,000 µs gives sample 44100.
     */
    fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun onMessage(message: Any?, reply: IncomingReply<Any?>) {
        // The checks run in order 5, 6, 9, 10; any other kind value lands in the innermost branch.
        if (kind != 5) {
            if (kind != 6) {
                if (kind != 9) {
                    if (kind != 10) {
                        val api = target as io.flutter.plugins.webviewflutter.x_2
                        val args = message as List<*>
                        val webView = args[0] as WebView
                        // The client is required, as setWebViewClient's parameter is non-null.
                        val webViewClient = args[1] as WebViewClient
                        val result: List<*> = try {
                            // Errors from this cast or from setWebViewClient are caught and
                            // replied as an error list rather than thrown back to the channel.
                            api as WebViewProxyApi
                            webView.setWebViewClient(webViewClient)
                            listOf(null)
                        } catch (throwable: Throwable) {
                            ApiErrors.wrapError(throwable)
                        }
                        reply.reply(result)
                    } else {
                        val api = target as io.flutter.plugins.webviewflutter.u_2
                        val args = message as List<*>
                        val client = args[0] as io.flutter.plugins.webviewflutter.a0_2.b
                        val value: Boolean = args[1] as Boolean
                        val result: List<*> = try {
                            api as io.flutter.plugins.webviewflutter.a0_2
                            // The reply is [null] once the flag is set; a wrong argument type
                            // fails before the try and is not turned into an error reply.
                            client.c = value
                            listOf(null)
                        } catch (throwable: Throwable) {
                            ApiErrors.wrapError(throwable)
                        }
                        reply.reply(result)
                    }
                } else {
                    val api = target as io.flutter.plugins.webviewflutter.q_2
                    val args = message as List<*>
                    val dName = args[0] as SslCertificate.DName
                    val result: List<*> = try {
                        api as SslDNameApi
                        // A successful reply holds exactly one element, the uName of the
                        // distinguished name.
                        listOf(dName.uName)
                    } catch (throwable: Throwable) {
                        ApiErrors.wrapError(throwable)
                    }
                    reply.reply(result)
                }
            } else {
                val api = target as CoreMessages.Host
                val list = ArrayList<Any?>()
                val args = message as ArrayList<*>
                // Both arguments may be null; they are handed on to the background task unchanged.
                val appName = args[0] as String?
                val enabled = args[1] as Boolean?
                val result = VoidReplyResult(list, reply)
                api as CorePlugin
                val source = TaskCompletionSource<Any?>()
                // The work runs on the plugin's cached thread pool, so the platform thread returns
                // at once and the reply comes later.
                FlutterFirebasePlugin.cachedThreadPool.execute(
                    com.google.firebase.crashlytics.internal.common.f(appName, enabled, source, 2)
                )
                p4.CoreHostApi.respond(source, result)
            }
        } else {
            val api = target as io.flutter.plugins.videoplayer.c_2.a_2
            var list: ArrayList<Any?> = ArrayList()
            val args = message as ArrayList<*>
            // The player id may be null; the player lookup below decides what a null id means.
            val playerId = args[0] as Long?
            val looping = args[1] as Boolean?
            try {
                val plugin = api as io.flutter.plugins.videoplayer.k_2
                val videoPlayer = plugin.c(playerId)
                // A null looping flag throws here and is caught below, so the caller gets an error
                // reply instead of a crash.
                val loop: Boolean = looping!!
                // True loops the whole item and false plays it once.
                videoPlayer.c.setRepeatMode(if (loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
                // A successful reply is the single-element list [null].
                list.add(0, null)
            } catch (throwable: Throwable) {
                list = io.flutter.plugins.videoplayer.c_2.a(throwable)
            }
            reply.reply(list)
        }
    }
}
