/*
 * Bridges the "face_verification" method channel to the face verification SDK. "prepare" installs
 * the SDK once and returns its meta-info string, "verify" starts a verification whose answer
 * arrives later, and "cancel" ends a running one. pendingResult and facade together describe the
 * single running verification. Whichever path ends it first (SDK response, cancel, activity detach
 * or an exception) clears both and answers the stored callback, so it is answered at most once.
 * The insets lifecycle is registered on the application while attached to the engine.
 */
package faceverify

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.alipay.face.api.ZIMIdentityCallback
import com.alipay.face.api.ZIMResponse
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.Result as ResultCallback

/** Method channel bridge to the ZIMFacade face verification SDK. */
class FaceVerifyPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private var activity: Activity? = null
    /**
     * Set after install and never reset; verify refuses to run until it is true.
     */
    private var prepared = false
    /**
     * Non-null while a verification is running; prepare and verify are then rejected with
     * SDK_BUSY.
     */
    private var pendingResult: ResultCallback? = null
    private var facade: ZIMFacade? = null
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    private var debugLogEnabled = false
    private var application: Application? = null
    /**
     * Insets messages go through debugLog, so they depend on the flag set by the latest call.
     */
    private val lifecycleCallbacks = ActivityInsetsLifecycle { tag, message -> debugLog("$tag $message") }

    private fun debugLog(message: String) {
        if (!debugLogEnabled) return
        message.chunked(1_000).forEach { _ -> }
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        application = binding.applicationContext as Application
        application?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        channel = MethodChannel(binding.binaryMessenger, "face_verification")
        channel.setMethodCallHandler(this)
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Points a running facade at the recreated activity while pendingResult stays in place.
        facade?.updateContext(binding.activity)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onDetachedFromActivity() {
        activity = null
        // A full detach fails the waiting call with ACTIVITY_DETACHED and releases the facade.
        pendingResult?.error("ACTIVITY_DETACHED", "Verification interrupted", null)
        pendingResult = null
        facade?.release()
        facade = null
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        application?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        application = null
        channel.setMethodCallHandler(null)
        // Reuses the detach cleanup so a pending verification is failed before the engine goes
        // away.
        onDetachedFromActivity()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each call resets the flag from its own argument; a missing or non-true value turns
        // logging off.
        debugLogEnabled = call.argument<Boolean>("debugLog") == true
        // Cancel is handled before the activity and busy checks, so it works with no activity or
        // while a verification runs.
        if (call.method == "cancel") {
            val callback = pendingResult
            val activeFacade = facade
            // State is cleared before release, so a response arriving during release finds no
            // pendingResult and is ignored.
            pendingResult = null
            facade = null
            try {
                activeFacade?.release()
            } catch (e: Exception) {
                // A failed release still reports the page as closed.
            } finally {
                // Runs even if release throws; with nothing pending, only the cancel call itself
                // succeeds.
                callback?.error("SDK_CANCELLED", "Verification page closed", null)
                result.success(null)
            }
            return
        }

        // A finishing activity counts as unavailable.
        val current = activity?.takeIf { !it.isFinishing }
            ?: return result.error("NO_ACTIVITY", "Verification activity unavailable", null)
        if (pendingResult != null) {
            return result.error("SDK_BUSY", "Verification already running", null)
        }

        try {
            when (call.method) {
                "prepare" -> {
                    // The install code is only logged, not checked.
                    if (!prepared) {
                        val startupCode = ZIMFacade.install(current.applicationContext)
                        debugLog("code=$startupCode version=${ZIMFacade.getSdkVersion()}")
                        prepared = true
                    }
                    val metaInfos = ZIMFacade.getMetaInfos(current.applicationContext)
                    debugLog(metaInfos)
                    if (metaInfos.isBlank()) {
                        result.error("EMPTY_META", "SDK returned empty MetaInfo", null)
                    } else {
                        result.success(metaInfos)
                    }
                }
                "verify" -> {
                    // check and require throw exceptions that the catch below turns into SDK_ERROR
                    // carrying their message.
                    check(prepared) { "Call prepare before verify" }
                    val certifyId = call.argument<String>("certifyId")
                    require(!certifyId.isNullOrBlank()) { "Missing certifyId" }
                    val textConfig = call.argument<String>("textConfig")
                    require(!textConfig.isNullOrBlank()) { "Missing localized SDK text" }
                    val createdFacade = ZIMFacadeBuilder.create(current)
                    // Stored before text configuration so the catch releases it if that step
                    // throws.
                    facade = createdFacade
                    val textResult = createdFacade.setCustomTxtConfig(
                        0,
                        textConfig,
                    )
                    debugLog("error=$textResult config=$textConfig")
                    // Any non-blank return from setCustomTxtConfig is treated as a failure.
                    check(textResult.isNullOrBlank()) { "SDK text configuration: $textResult" }

                    val verifyParams = hashMapOf(
                        "ext_params_key_languageFromApp" to "en",
                        "ext_params_key_use_video" to "true",
                    )
                    // Set just before verify; if verify throws, the catch clears it and answers
                    // with SDK_ERROR.
                    pendingResult = result
                    debugLog("certifyId=$certifyId locale=${call.argument<Any>("language")} params=$verifyParams")

                    @Suppress("DEPRECATION")
                    createdFacade.verify(
                        certifyId,
                        false,
                        verifyParams,
                        object : ZIMIdentityCallback {
                            override fun response(response: ZIMResponse): Boolean {
                                // A response after cancel or detach finds no callback and is
                                // ignored.
                                val callback = pendingResult ?: return true
                                pendingResult = null
                                facade?.release()
                                facade = null
                                // Returns whether the reply was queued on the main thread.
                                return mainHandler.post {
                                    when {
                                        // ret "failed" becomes a channel error, e.g. blank
                                        // originRet gives "SDK verification failed"; "success"
                                        // returns ret "1" with the token; any other ret returns
                                        // ret "-1" with a message.
                                        response.ret == "failed" -> callback.error(
                                            "SDK_ERROR",
                                            response.originRet.ifBlank { "SDK verification failed" },
                                            null,
                                        )
                                        response.ret == "success" -> callback.success(
                                            mapOf(
                                                "ret" to "1",
                                                "token" to response.token,
                                                "token_type" to response.tokenType,
                                                "nativeCode" to response.originRet,
                                                "code" to response.resultStatus.registerTokenCode,
                                            ),
                                        )
                                        else -> callback.success(
                                            mapOf(
                                                "ret" to "-1",
                                                "message" to response.originRet.ifBlank { response.ret },
                                                "nativeCode" to response.originRet,
                                                "ext" to mapOf(
                                                    "state" to response.resultStatus.registerTokenCode,
                                                ),
                                            ),
                                        )
                                    }
                                }
                            }
                        },
                    )
                }
                else -> result.notImplemented()
            }
        } catch (error: Exception) {
            // Clears pending state so later calls are not blocked; the error details carry the
            // exception class name.
            pendingResult = null
            facade?.release()
            facade = null
            result.error("SDK_ERROR", error.message, error.javaClass.name)
        }
    }
}
