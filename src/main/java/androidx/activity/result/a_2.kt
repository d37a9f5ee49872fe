/*
 * Adapts one object to nine callback interfaces from Android, Flutter, media, billing and
 * messaging code. Every override except onMessage casts target and hands the incoming value either
 * to a static helper or to the result object that target holds. onMessage is a Flutter
 * message-channel handler: the branch picked by kind reads positional arguments from the message
 * list and makes one platform call. Most branches answer with a one-element list on success or
 * with the list an error wrapper builds on failure. callback also switches on kind, so the
 * interface that gets called and the kind value together decide what one instance does.
 */
package androidx.activity.result

import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayerEvents
import androidx.media3.common.j_2
import androidx.media3.common.o0_2
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.extractor.ExtractorsFactory

import r4.BillingHostApi as ChannelCallable
import v4.FlutterError2 as ChannelException
import r4.BillingHostApiImpl as PlatformCallable

import io.flutter.plugin.common.BasicMessageChannel as MessageChannel
import io.flutter.plugin.common.BasicMessageChannel.Reply
import io.flutter.plugin.common.MethodChannel

import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.baseflow.geolocator.GeolocatorLocationService
import com.google.android.gms.internal.play_billing.zzie
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.netease.nimlib.friend.FriendDBHelper
import com.netease.nimlib.p.Callbacks
import com.netease.nimlib.session.MsgDBHelperB
import com.netease.nimlib.team.TeamDBHelperV1
import com.telnetec.uri_content.m_2

import errors.ErrorCallback
import errors.LocationErrorCode as ErrorCode

import firebase.FirebaseAppList
import firebase.FirebaseAppsLoader

import io.flutter.plugins.googlesignin.h_2 as i_2
import io.flutter.plugins.videoplayer.c_2
import io.flutter.plugins.videoplayer.k_2
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.flutter.plugins.webviewflutter.WebViewProxyApi
import io.flutter.plugins.webviewflutter.x_2
import io.flutter.plugins.webviewflutter.y_2

import v4.CustomViewCallbackApi
import v4.PigeonErrors
import v4.ProxyApiRegistrar
import v4.SettingsApi

/**
 * One adapter for many callback interfaces: kind picks the branch in onMessage and callback, and
 * target is cast to whatever that branch expects, so a wrong pairing fails only when called.
 */
class a_2(val target: Any?, val kind: Int)

    : ActivityResultCallback<Any?>,

    FragmentResultListener,

    ListenerSet.Event<Any?>, ProgressiveMediaExtractor.Factory,

    Callbacks.Transformer<Any?>, Callbacks.ResultCallback,

    MessageChannel.MessageHandler<Any?>, OnCompleteListener<Any?>,

    ErrorCallback {

  /**
   * Passes the location error to the Flutter result, with the code's string form as the error
   * code, its description as the message and no details.
   */
  override fun onError(errorCode: ErrorCode) {
    val result = target as MethodChannel.Result
    GeolocatorLocationService.k
    result.error(errorCode.toString(), errorCode.toDescription(), null)
  }

  /**
   * The message casts are unchecked. Kinds 9 and 12 pass reply on to another object instead of
   * answering here.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onMessage(message: Any?, reply: Reply<Any?>) {
    when (kind) {
      // For example, message [7L] leads to closeRequest(7) and the reply [null].
      8 -> {
        val api = target as m_2?
        val args = message as List<Any?>
        // This read happens outside the try, so a missing or non-Long first element throws to the
        // caller and no reply is sent.
        val idArg = args[0] as Long
        val wrapped: List<Any?> = try {
          api!!.closeRequest(idArg)
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
      9 -> {
        // The message is ignored. An i_2 built from an empty list and the reply receives the
        // outcome, and revokeAccess completes into an o0_2 listener.
        val api = target as io.flutter.plugins.googlesignin.d.b
        val wrapped = ArrayList<Any?>()
        val result = i_2(wrapped, reply)
        val delegate = api as io.flutter.plugins.googlesignin.a_2.b
        delegate.b("disconnect", null, result, null, null, null)
        delegate.c.revokeAccess().addOnCompleteListener(o0_2(delegate, 4))
      }
      10 -> {
        val api = target as c_2.a_2?
        var wrapped = ArrayList<Any?>()
        // textureId is nullable, and it is passed as is to k_2.c to find the player to pause.
        val textureId = (message as ArrayList<*>)[0] as Long?
        try {
          (api as k_2).c(textureId).c.pause()
          wrapped.add(0, null)
        } catch (e: Throwable) {
          wrapped = c_2.a(e)
        }
        reply.reply(wrapped)
      }
      12 -> {
        val api = target as ChannelCallable
        // Wraps reply so that a Kotlin Result can be delivered through it.
        val callback = kotlin.jvm.internal.a_2(reply, 1)
        val client = (api as PlatformCallable).billingClient
        // With no billing client, the failure from createNullClientError is reported and nothing
        // else is attempted.
        if (client == null) {
          callback(Result.failure<Any?>(PlatformCallable.createNullClientError()))
        } else {
          try {
            val listener = j_2(callback, 8)
            // A null return means no result came back from the asynchronous call. The client's D()
            // value is then passed to J with 13 and the missing-result reason, and is delivered
            // straight to the listener.
            if (com.android.billingclient.api.f.i(v_2(client, listener), 30000L, w_2(client, listener), client.A(),
                    client.h()) == null) {
              val billingResult = client.D()
              client.J(13, billingResult, zzie.MISSING_RESULT_FROM_EXECUTE_ASYNC)
              listener.onPurchasesResult(billingResult)
            }
          } catch (e: RuntimeException) {
            callback(Result.failure<Any?>(ChannelException("error", e.message, Log.getStackTraceString(e))))
          }
        }
      }
      14 -> {
        val api = target as io.flutter.plugins.webviewflutter.i_2?
        val args = message as List<Any?>
        val callback = args[0] as WebChromeClient.CustomViewCallback
        val wrapped: List<Any?> = try {
          // The target cast is inside the try, so a target of the wrong type becomes a wrapped
          // error reply rather than an exception.
          api as CustomViewCallbackApi
          callback.onCustomViewHidden()
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
      15 -> {
        val api = target as io.flutter.plugins.webviewflutter.v_2?
        val args = message as List<Any?>
        val settings = args[0] as WebSettings
        val wrapped: List<Any?> = try {
          api as SettingsApi
          // The reply is the settings' current user agent as its only element.
          listOf(settings.userAgentString)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
      16 -> {
        val api = target as x_2?
        val args = message as List<Any?>
        val view = args[0] as WebView
        // The second argument is passed straight to clearCache as its disk-files flag.
        val includeDiskFiles = args[1] as Boolean
        val wrapped: List<Any?> = try {
          api as WebViewProxyApi
          view.clearCache(includeDiskFiles)
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
      else -> {
        val api = target as y_2?
        val args = message as List<Any?>
        val client = args[0] as WebViewClient
        val value = args[1] as Boolean
        val wrapped: List<Any?> = try {
          val proxyApi = api as WebViewClientProxyApi
          // A WebViewClientCompatImpl stores the flag directly. Otherwise the registrar cast has
          // to succeed and the client must be an a_2, or a wrapped error is the reply.
          if (client is WebViewClientProxyApi.WebViewClientCompatImpl) {
            client.a = value
          } else {
            proxyApi.a as ProxyApiRegistrar
            if (client !is WebViewClientProxyApi.a_2) {
              throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
            }
            client.b = value
          }
          listOf(null)
        } catch (e: Throwable) {
          PigeonErrors.wrapError(e)
        }
        reply.reply(wrapped)
      }
    }
  }


  /**
   * These single-method overrides forward target, cast to the helper's expected type, to a static
   * helper; kind is not consulted.
   */
  override fun onActivityResult(result: Any?) =

      (target as Function1<Any?, Unit>)(result)


  override fun onFragmentResult(requestKey: String, bundle: Bundle) =

      (target as Function2<String, Bundle, Unit>)(requestKey, bundle)


  /**
   * target!! throws when target is null, before any listener is called.
   */
  override fun invoke(listener: Any) =

      SimpleBasePlayerEvents.playlistMetadataChanged(target!!, listener as Player.Listener)


  /**
   * playerId is not used. Each call wraps the same factory in a new BundledExtractorsAdapter.
   */
  override fun createProgressiveMediaExtractor(playerId: PlayerId) =

      BundledExtractorsAdapter(target as ExtractorsFactory)


  /**
   * Both casts are nullable, so null target or value go to the chosen helper unchanged, and its
   * return value is this method's result.
   */
  override fun callback(value: Any?) =

      when (kind) {
        // Kind 5, kind 6 and any other value each pick a different helper for the same collection.
        5 -> {
          FriendDBHelper.gatherFriends(target as com.netease.nimlib.database.a.GatheredItemMap?, value as Collection<*>?)
        }
        6 -> {
          MsgDBHelperB.addToSet(target as HashSet<*>?, value as Collection<*>?)
        }

        else -> {
          TeamDBHelperV1.indexByItself(target as HashMap<*, *>?, value as Collection<*>?)
        }
      }


  /**
   * Returns whatever keepExperiment returns for the list in target and this experiment.
   */
  override fun transform(value: Any?) =

      com.netease.nimlib.abtest.AbTestManager.keepExperiment(target as com.netease.nimlib.abtest.b.ExperimentList?,
          value as com.netease.nimlib.abtest.b.Experiment?)


  /**
   * The task's result is read only when the task is successful, and the return keeps success and
   * error from both being reported.
   */
  override fun onComplete(completeListener: Task<Any?>) {
    val result = target as FirebaseAppsLoader.Result
    if (completeListener.isSuccessful) {
      result.success(completeListener.result)
      return
    }
    result.error(completeListener.exception)
  }
}
