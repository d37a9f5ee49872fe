/*
 * One class serves as a callback for many unrelated interfaces: a Media3 listener event, Play
 * services task listeners, NIM token and result callbacks, Flutter message and method handlers,
 * and a message reply. The constructor's target is cast to whatever type the called interface
 * needs. For the methods that branch, kind selects the branch. A target/kind pairing that doesn't
 * match the called method fails with a ClassCastException. The message handlers answer a request
 * with a list holding the return value (or null) on success, or the list from wrapError when the
 * call throws, and they reply exactly once per request.
 */
package androidx.media3.common

import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.PermissionRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.video.m_2
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.netease.nimflutter.services.FLTLoginService
import com.netease.nimlib.sdk.v2.auth.V2NIMTokenProvider
import com.netease.nimlib.session.MsgDBHelperB
import io.flutter.plugins.imagepicker.k_2
import io.flutter.plugins.imagepicker.n_2
import io.flutter.plugins.webviewflutter.WebViewProxyApi
import io.flutter.plugins.webviewflutter.g_2
import io.flutter.plugins.webviewflutter.o_2
import io.flutter.plugins.webviewflutter.t_2
import io.flutter.plugins.webviewflutter.v_2
import io.flutter.plugins.webviewflutter.x_2
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.Objects
import io.flutter.plugin.common.BasicMessageChannel.Reply as BinaryReply
import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result as ResultCallback
import r4.BillingHostApi
import r4.BillingHostApiImpl
import v4.PigeonErrors as ChannelErrors
import t1.ChannelHolder
import v4.CertificateApi
import v4.FlutterError2
import v4.OverScrollMode
import v4.PermissionRequestApiImpl as PermissionApi
import v4.PigeonErrors
import v4.ProxyApiRegistrar
import v4.RemoveStrongReferenceCallback
import v4.SettingsApi
import v4.ViewApiImpl as ViewApi

/**
 * Shared callback adapter: [kind] selects which handler runs, [target] is the object it works on.
 */
class k1_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : ListenerSet.Event<Player.Listener>, OnSuccessListener<Any?>, V2NIMTokenProvider, com.netease.nimlib.p.Callbacks.Transformer<Any?>,
    com.netease.nimlib.p.Callbacks.ResultCallback, OnCompleteListener<Any?>, MessageChannel.MessageHandler<Any?>,
    MethodChannel.MethodCallHandler, MessageChannel.Reply<Any?> {

    /**
     * Kinds 7, 8, 11, 12, 13 and 14 each have their own branch, and every other kind runs the
     * WebView loadUrl branch. The casts of target and of the arguments outside each try are not
     * caught, so a malformed message throws out of this method instead of producing an error
     * reply.
     */
    override fun onMessage(message: Any?, reply: BinaryReply<Any?>) {
        when (kind) {
            7 -> {
                val api = target as n_2.f
                var list: List<Any?>
                try {
                    val result = ArrayList<Any?>()
                    // Adding at index 0 to an empty list gives a one-element reply, the same shape
                    // as listOf(value).
                    result.add(0, (api as k_2).b())
                    list = result
                } catch (e: Throwable) {
                    list = PigeonErrors.wrapError(e)
                }
                reply.reply(list)
            }
            8 -> {
                val api = target as BillingHostApi
                var list: List<Any?>
                try {
                    val client = (api as BillingHostApiImpl).billingClient
                    // A missing billing client is turned into a thrown error so that the catch
                    // below sends it back as a wrapped error list.
                    if (client == null) {
                        throw BillingHostApiImpl.createNullClientError()
                    }
                    list = listOf(client.x())
                } catch (e: Throwable) {
                    list = ChannelErrors.wrapError(e)
                }
                reply.reply(list)
            }
            11 -> {
                val api = target as g_2
                // Arguments arrive as a positional list: certificate request, private key, then
                // the certificate chain.
                val args = message as List<*>
                val request = args[0] as ClientCertRequest
                val key = args[1] as PrivateKey
                @Suppress("UNCHECKED_CAST")
                val chain = args[2] as List<X509Certificate>
                var result: List<Any?>
                try {
                    api as CertificateApi
                    // ClientCertRequest.proceed takes an array, so the chain list is copied into
                    // one.
                    request.proceed(key, chain.toTypedArray())
                    result = listOf(null)
                } catch (e: Throwable) {
                    result = PigeonErrors.wrapError(e)
                }
                reply.reply(result)
            }
            12 -> {
                val api = target as o_2
                val args = message as List<*>
                // The list carries the permission request first and then the resource names to
                // grant.
                val request = args[0] as PermissionRequest
                @Suppress("UNCHECKED_CAST")
                val resources = args[1] as List<String>
                var result: List<Any?>
                try {
                    api as PermissionApi
                    request.grant(resources.toTypedArray())
                    result = listOf(null)
                } catch (e: Throwable) {
                    result = PigeonErrors.wrapError(e)
                }
                reply.reply(result)
            }
            13 -> {
                val api = target as t_2
                val args = message as List<*>
                val view = args[0] as View
                val mode = args[1] as OverScrollMode
                var result: List<Any?>
                try {
                    api as ViewApi
                    // Each known OverScrollMode maps to the View constant with the same meaning.
                    when (mode) {
                        OverScrollMode.ALWAYS -> view.setOverScrollMode(View.OVER_SCROLL_ALWAYS)
                        OverScrollMode.IF_CONTENT_SCROLLS -> view.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS)
                        OverScrollMode.NEVER -> view.setOverScrollMode(View.OVER_SCROLL_NEVER)
                        // UNKNOWN has no native counterpart, so it throws, and the catch below
                        // turns that into an error reply.
                        OverScrollMode.UNKNOWN -> {
                            api.a as ProxyApiRegistrar
                            throw IllegalArgumentException("${OverScrollMode.UNKNOWN} doesn't represent a native value.")
                        }
                        else -> {}
                    }
                    result = listOf(null)
                } catch (e: Throwable) {
                    result = PigeonErrors.wrapError(e)
                }
                reply.reply(result)
            }
            14 -> {
                val api = target as v_2
                val args = message as List<*>
                val settings = args[0] as WebSettings
                val enabled = args[1] as Boolean
                var result: List<Any?>
                try {
                    api as SettingsApi
                    settings.setSupportZoom(enabled)
                    result = listOf(null)
                } catch (e: Throwable) {
                    result = PigeonErrors.wrapError(e)
                }
                reply.reply(result)
            }
            else -> {
                // This branch takes every kind not matched above, so it expects a list of WebView,
                // URL string and header map.
                val api = target as x_2
                val args = message as List<*>
                val view = args[0] as WebView
                val url = args[1] as String
                @Suppress("UNCHECKED_CAST")
                val headers = args[2] as Map<String, String>
                var result: List<Any?>
                try {
                    api as WebViewProxyApi
                    // WebView.loadUrl sends the given map as extra HTTP request headers.
                    view.loadUrl(url, headers)
                    result = listOf(null)
                } catch (e: Throwable) {
                    result = PigeonErrors.wrapError(e)
                }
                reply.reply(result)
            }
        }
    }

    override fun callback(items: Any?) {
        // The target must be an ArrayList and the items must be a Collection, or the casts throw.
        MsgDBHelperB.addToList(target as ArrayList<*>, items as Collection<*>)
    }

    /**
     * Decodes a channel reply. A list with more than one element is an error triple, for example
     * ["code","msg",null] gives failure(FlutterError2("code","msg",null)). A list with zero or one
     * element is success. Anything that is not a list, such as null, is reported as a channel
     * error.
     */
    override fun reply(response: Any?) {
        when (kind) {
            10 -> {
                // Kind 10 reports to a RemoveStrongReferenceCallback. Other kinds treat target as
                // a plain function taking Result<Unit>.
                val callback = target as RemoveStrongReferenceCallback
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        // Details may be null, so this cast is nullable while code and message are
                        // not.
                        val details = response[2] as String?
                        callback.invoke(Result.failure<Unit>(FlutterError2(code, message, details)))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    callback.invoke(
                        Result.failure<Unit>(
                            FlutterError2(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                                "",
                            )
                        )
                    )
                }
            }
            else -> {
                // The cast to a function type is unchecked, so a wrong target only fails when the
                // callback is invoked.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Result<Unit>) -> Unit
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        callback(Result.failure(FlutterError2(code, message, details)))
                    } else {
                        callback(Result.success(Unit))
                    }
                } else {
                    callback(
                        Result.failure(
                            FlutterError2(
                                "channel-error",
                                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible'.",
                                "",
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The token is resolved by FLTLoginService.c, which gets the login service from target and the
     * requested account id.
     */
    override fun getToken(accountId: String?): String? =
        FLTLoginService.c(target as FLTLoginService, accountId)

    override fun invoke(listener: Player.Listener) {
        // Every listener is told the volume stored in the state held as target.
        listener.onVolumeChanged((target as SimpleBasePlayer.State).volume)
    }

    override fun onComplete(task: Task<Any?>) {
        val delegate = target as io.flutter.plugins.googlesignin.a_2.b
        // On success, delegate.e.c must be non-null, or requireNonNull throws. Field e is cleared
        // after the call. On failure, the code "status" and a message go to delegate.c.
        if (task.isSuccessful) {
            val client = delegate.e.c
            Objects.requireNonNull(client)
            client.b()
            delegate.e = null
            return
        }
        delegate.c("status", "Failed to signout.")
    }

    /**
     * Only "stop" and "play" are handled. Any other method name is answered with notImplemented.
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        val holder = target as ChannelHolder
        val animView = holder.animView
        val method = call.method
        if (method == "stop") {
            animView.d()
            // The result is passed to m_2, together with the holder, and runs 100 ms later on the
            // main thread instead of being answered here.
            Handler(Looper.getMainLooper())
                .postDelayed(m_2(7, result as ResultCallback, holder), 100L)
            return
        }
        if (method == "play") {
            val path: String? = call.argument("path")
            val sourceType: String? = call.argument("sourceType")
            val repeatCount: Int? = call.argument("repeatCount")
            // Missing optional arguments get defaults: repeatCount becomes 1 and deleteOnEnd
            // becomes true.
            val count = repeatCount ?: 1
            val deleteOnEndArg: Boolean? = call.argument("deleteOnEnd")
            val deleteOnEnd = deleteOnEndArg ?: true
            // If path or sourceType is missing, nothing is played, but the call still succeeds
            // below.
            if (path != null && sourceType != null) {
                val player = animView.a
                // When player.b() is true, d() runs first and play is posted 100 ms later.
                // Otherwise play starts at once.
                if (player.b()) {
                    // Stop the current animation first, then start the new one shortly after.
                    animView.d()
                    Handler(Looper.getMainLooper()).postDelayed({ holder.play(path, sourceType, count, deleteOnEnd) }, 100L)
                } else {
                    holder.play(path, sourceType, count, deleteOnEnd)
                }
            }
            (result as ResultCallback).success(null)
            return
        }
        (result as ResultCallback).notImplemented()
    }

    override fun onSuccess(message: Any?) {
        // The message must be a CloudMessage, and FirebaseMessaging.j receives it along with the
        // messaging instance taken from target.
        FirebaseMessaging.j(target as FirebaseMessaging, message as CloudMessage)
    }

    override fun transform(item: Any?): Any? {
        // Kind 3 checks whether the item, as a nullable Long, is in the target set and returns a
        // Boolean. Every other kind passes a SuperTeamRecord and a PacketProperty to
        // SuperTeamRecords.fill and returns its result.
        return when (kind) {
            3 -> (target as HashSet<*>).contains(item as Long?)
            else -> com.netease.nimlib.superteam.a.SuperTeamRecords.fill(
                target as com.netease.nimlib.superteam.c.SuperTeamRecord,
                item as com.netease.nimlib.push.packet.property.PacketProperty,
            )
        }
    }
}
