/*
 * Connects a Flutter app to a face-beauty render pipeline through two method channels, "beauty"
 * and "agora_rtc_rawdata", which share one call handler. On attach it builds a frame handler,
 * loads the face-processor model, creates a FaceBeauty config with presets chosen by device tier,
 * tunes the native face processor and puts the effect controller into mode 2. Later calls either
 * change FaceBeauty parameters or register a video frame observer. That observer hands each
 * captured frame to FrameRateLimiter's handler and blocks until a FrameTask resumes it. On detach
 * it resets the limiter, the render queue and the native processor state.
 */
package com.meldatra.beauty.beauty

import app.ai.work.AiTask
import app.beauty.BeautificationAssets
import com.faceunity.nama.data.FaceBeautyParams
import com.faceunity.wrapper.faceunity
import controller.EffectHolder
import enums.FaceBeautyMode
import enums.ProcessorType
import io.agora.rtc.rawdata.base.IVideoFrameObserver
import io.agora.rtc.rawdata.base.VideoFrame
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import render.BeautyRenderer
import render.RenderCallback
import kit.DeviceTier
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import loader.AssetLoader
import fileio.Logger
import app.beauty.FaceBeauty
import resource.ResourceManager

/**
 * One instance serves both channels, so onMethodCall sees method names from either channel and
 * does not tell them apart.
 */
class BeautyPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var rawDataChannel: MethodChannel
    /**
     * At most one observer is held; registering again unregisters the previous one first, and
     * unregistering sets this back to null.
     */
    private var frameObserver: IVideoFrameObserver? = null
    /**
     * Set on attach and cleared on detach. Each captured frame reads it once when it starts, so a
     * frame arriving after detach hands FrameTask a null processor.
     */
    private var beautyProcessor: BeautyFrameHandler? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = flutterPluginBinding.binaryMessenger
        channel = MethodChannel(messenger, "beauty")
        channel.setMethodCallHandler(this)
        rawDataChannel = MethodChannel(messenger, "agora_rtc_rawdata")
        rawDataChannel.setMethodCallHandler(this)

        // The handler draws on the same BeautyRenderer singleton that the rest of attach
        // configures.
        beautyProcessor = BeautyFrameHandler().apply {
            beautySession = BeautyRenderer.getInstance()
            enabled = true
        }

        // The application context goes to EffectHolder as an already-evaluated lazy, before the
        // holder instance is fetched on the next line.
        EffectHolder.contextLazy = lazyOf(flutterPluginBinding.applicationContext)
        val holder = EffectHolder.getInstance()
        val beautyRenderer = BeautyRenderer.getInstance()
        val beautyParams = FaceBeautyParams()
        // Loads the face-processor model (the AiTask's model-loading kind).
        AiTask(object : RenderCallback(beautyRenderer) {
            override fun onError(code: Int, message: String) = Logger.warn("KIT_FUAIController", message)
        }, 9).run()

        // This level is shared by the filter, color, 3D face, eye-bright and eye-enlarging
        // presets, and by the pouch and fold removal on tier 1.
        val defaultLevel = 0.4
        val assetLoader = AssetLoader(BeautificationAssets.bundlePath)
        val config = FaceBeauty(assetLoader)
        // The item is made here, so the preset below reaches it.
        holder.setFaceBeauty(config)

        val deviceLevel = DeviceTier.level

        // Tiers below 1 get only a stronger blur of 3.6. Tier 1 and up get the full preset with a
        // blur of 3.3, and tier 2 and up also raise pouch and fold removal to 0.8.
        if (deviceLevel >= 1) {
            config.filterName = "ziran1"
            config.setParam("filter_name", "ziran1")
            config.setParam("filter_level", config.filterLevel)
            config.filterLevel = defaultLevel
            config.setParam("filter_level", config.filterLevel)
            config.blurType = 2
            config.setParam("blur_type", 2)
            config.sharpen = 0.6
            config.setParam("sharpen", 0.6)
            config.colorLevel = defaultLevel
            //设置红润
            config.redLevel = 0.30
            config.setParam("red_level", 0.30)

            config.faceThreed = defaultLevel
            config.setParam("face_threed", config.faceThreed)
            //设置亮眼
            config.eyeBright = defaultLevel
            config.setParam("eye_bright", config.eyeBright)
            //去黑眼圈和去法令纹
            if (deviceLevel >= 2) {
                config.removePouchStrength = 0.8
                config.removeNasolabialFoldsStrength = 0.8
            } else {
                config.removePouchStrength = defaultLevel
                config.removeNasolabialFoldsStrength = defaultLevel
            }

            config.faceShapeLevel = 1.0
            config.setParam("face_shape_level", 1.0)
            config.eyeEnlarging = defaultLevel
            config.cheekSmall = 0.5
            config.setParam("cheek_v", 0.5)
            config.intensityNose = 0.5
            config.intensityMouth = 0.5
            config.intensitySmile = 0.35
            config.setParam("intensity_smile", config.intensitySmile)
            config.chin = 0.1
            config.setParam("intensity_lower_jaw", config.chin)
            config.blurLevel = 3.3
            config.setParam("blur_level", 3.3)
        } else {
            config.blurLevel = 3.6
            config.setParam("blur_level", 3.6)
        }
        beautyParams.config = config

        // 人脸特征点质量，按设备分级
        val facelandmarkType = if (deviceLevel >= 2) 2 else 1
        faceunity.fuFaceProcessorSetFaceLandmarkQuality(facelandmarkType)
        Logger.debug("KIT_SDKController", "fuFaceProcessorSetFaceLandmarkQuality   type:$facelandmarkType")

        val occlusionEnable = 0
        faceunity.fuFaceProcessorSetFaceLandmarkHpOccu(occlusionEnable)
        Logger.debug("KIT_SDKController", "fuFaceProcessorSetFaceLandmarkHpOccu   enable:$occlusionEnable")

        // 根据设备分级，开启 相机动态数据质控
        val dynamicQualityControl = deviceLevel <= 1
        faceunity.fuSetDynamicQualityControl(dynamicQualityControl)
        Logger.debug("KIT_SDKController", "fuSetDynamicQualityControl   enable:$dynamicQualityControl")

        // 设置识别远处小脸
        if (deviceLevel > 1) {
            faceunity.fuFaceProcessorSetDetectSmallFace(1)
            Logger.debug("KIT_SDKController", "fuFaceProcessorSetDetectSmallFace   size:1")
        }

        val effectController = holder.requireEffectController
        // The mode is only set when it differs from 2, but applyMode runs every time, so attaching
        // again re-applies the mode.
        if (2 != effectController.getMode()) {
            effectController.setMode(2)
        }
        effectController.applyMode(2)

        // Detach sets the same index of -1 again after tearing down native state.
        beautyRenderer.setProcessorType(ProcessorType.FACE_PROCESSOR)
        beautyRenderer.setProcessorIndex(-1)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handlers are removed first, so no channel call reaches the plugin while the rest is
        // torn down.
        channel.setMethodCallHandler(null)
        rawDataChannel.setMethodCallHandler(null)
        beautyProcessor?.let {
            it.enabled = false
        }
        // The limiter's queued callbacks are dropped and its counters zeroed. Without this, a
        // later attach would start with frameCount already reached and every frame would pass
        // straight through unprocessed.
        beautyProcessor?.apply {
            enabled = false
            val limiter = FrameRateLimiter.instance
            limiter.handler?.removeCallbacksAndMessages(null)
            limiter.task?.drop()
            limiter.pending = false
            limiter.frameCount = 0
            limiter.skipCounter = 0
        }
        beautyProcessor = null

        // The holder is fetched through the renderer here, while attach used
        // EffectHolder.getInstance() directly.
        val beautyRenderer = BeautyRenderer.getInstance()
        val holder = beautyRenderer.getEffectHolder()
        if (holder.getFaceBeauty() != null) {
            holder.setFaceBeauty(null)
        }

        val queue = holder.requireRenderQueue
        // Every field reset and the four native calls run under queue.lock, so nothing holding the
        // same lock sees the queue half cleared. The fields are cleared before the native teardown
        // calls run.
        synchronized(queue.lock) {
            queue.cameraId = -1
            queue.trackingState = null

            queue.currentItem = null
            queue.lastWidth = -1
            queue.lastHeight = -1
            queue.itemHandle = null
            queue.humanHandle = null
            queue.bundle = null
            queue.count = 0
            ResourceManager.getInstance().reset()
            queue.pendingEffects.clear()

            Logger.debug("KIT_SDKController", "fuOnCameraChange")
            faceunity.fuOnCameraChange()
            Logger.debug("KIT_SDKController", "fuHumanProcessorReset")
            faceunity.fuHumanProcessorReset()
            Logger.debug("KIT_SDKController", "fuDone")
            faceunity.fuDone()
            Logger.debug("KIT_SDKController", "fuOnDeviceLost")
            faceunity.fuOnDeviceLost()
        }

        beautyRenderer.setProcessorIndex(-1)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "faceBeauty" -> {
                // This config is null before attach and after detach. Each branch then skips its
                // change, but the loop still runs and the call still answers true.
                val faceBeauty = EffectHolder.getInstance().faceBeauty
                // Each map carries "type" to pick the setting, "pro" for the strength and "filter"
                // for type 12; types outside 0 to 12 are ignored.
                val mapList = call.arguments as ArrayList<Map<String, Any>>
                for (map in mapList) {
                    // Only a Double is accepted for "pro"; a missing key or any other numeric type
                    // leaves it at zero.
                    val pro: Number = map["pro"] as? Double ?: 0f
                    val filter = map["filter"] as? String ?: "ziran1"
                    when (map["type"] as Int) {
                        0 -> {
                            // The strength is scaled by 6, so pro 0.5 gives a blur level of 3.0
                            // and pro 0.55 gives 3.3, the tier-1 preset.
                            faceBeauty?.blurLevel = pro.toDouble() * 6
                            faceBeauty?.setParam("blur_level", faceBeauty.blurLevel)
                        }
                        1 -> {
                            faceBeauty?.colorLevel = pro.toDouble()
                        }
                        2 -> {
                            faceBeauty?.redLevel = pro.toDouble()
                            faceBeauty?.setParam("red_level", faceBeauty.redLevel)
                        }
                        3 -> {
                            faceBeauty?.eyeBright = pro.toDouble()
                            faceBeauty?.setParam("eye_bright", faceBeauty.eyeBright)
                        }
                        4 -> {
                            faceBeauty?.cheekThinning = pro.toDouble()
                            faceBeauty?.setParam("cheek_thinning", faceBeauty.cheekThinning)
                        }
                        5 -> {
                            faceBeauty?.removeNasolabialFoldsStrength = pro.toDouble()
                        }
                        6 -> {
                            faceBeauty?.eyeEnlarging = pro.toDouble()
                        }
                        7 -> {
                            if (faceBeauty != null) {
                                // The strength is doubled, so pro 0.5 gives 1.0. PRIMARY mode
                                // writes "cheek_narrow", and every other mode writes the "_mode2"
                                // key.
                                faceBeauty.cheekNarrow = pro.toDouble() * 2
                                when (faceBeauty.cheekMode) {
                                    FaceBeautyMode.PRIMARY -> {
                                        faceBeauty.setParam("cheek_narrow", faceBeauty.cheekNarrow)
                                    }
                                    FaceBeautyMode.SECONDARY -> {
                                        faceBeauty.setParam("cheek_narrow_mode2", faceBeauty.cheekNarrow)
                                    }
                                    else -> {
                                        faceBeauty.setParam("cheek_narrow_mode2", faceBeauty.cheekNarrow)
                                    }
                                }
                            }
                        }
                        8 -> {
                            if (faceBeauty != null) {
                                // The strength is halved, so pro 0.6 gives 0.3. The key is chosen
                                // by chinMode in the same way as for the cheek.
                                faceBeauty.intensityChin = pro.toDouble() * 0.5
                                when (faceBeauty.chinMode) {
                                    FaceBeautyMode.PRIMARY -> {
                                        faceBeauty.setParam("intensity_chin", faceBeauty.intensityChin)
                                    }
                                    FaceBeautyMode.SECONDARY -> {
                                        faceBeauty.setParam("intensity_chin_mode2", faceBeauty.intensityChin)
                                    }
                                    else -> {
                                        faceBeauty.setParam("intensity_chin_mode2", faceBeauty.intensityChin)
                                    }
                                }
                            }
                        }
                        9 -> {
                            if (faceBeauty != null) {
                                // The strength is halved, so pro 0.6 gives 0.3. The key follows
                                // foreheadMode, with only PRIMARY using the plain key.
                                faceBeauty.intensityForehead = pro.toDouble() * 0.5
                                when (faceBeauty.foreheadMode) {
                                    FaceBeautyMode.PRIMARY -> {
                                        faceBeauty.setParam("intensity_forehead", faceBeauty.intensityForehead)
                                    }
                                    FaceBeautyMode.SECONDARY -> {
                                        faceBeauty.setParam("intensity_forehead_mode2", faceBeauty.intensityForehead)
                                    }
                                    else -> {
                                        faceBeauty.setParam("intensity_forehead_mode2", faceBeauty.intensityForehead)
                                    }
                                }
                            }
                        }
                        10 -> {
                            faceBeauty?.intensityNose = pro.toDouble()
                        }
                        11 -> {
                            // The mouth strength is halved, so pro 0.8 gives 0.4; the nose above
                            // takes pro unscaled.
                            faceBeauty?.intensityMouth = pro.toDouble() * 0.5
                        }
                        12 -> {
                            // The filter name defaults to "ziran1" when absent. The current
                            // filterLevel is sent again so the new filter takes the existing
                            // strength.
                            faceBeauty?.filterName = filter
                            faceBeauty?.setParam("filter_name", filter)
                            faceBeauty?.setParam("filter_level", faceBeauty.filterLevel)
                        }
                        else -> {
                        }
                    }
                }
                // One reply covers the whole list and is sent after every entry has been applied.
                result.success(true)
            }
            "registerVideoFrameObserver" -> {
                // The argument must be numeric and is widened to Long for the observer's uid.
                val uid = (call.arguments as Number).toLong()
                // A second registration replaces the first, which would otherwise stay registered.
                frameObserver?.unregisterVideoFrameObserver()
                frameObserver = object : IVideoFrameObserver(uid) {
                    override fun getVideoFormatPreference(): VideoFrame.VideoFrameType {
                        return VideoFrame.VideoFrameType.YUV420
                    }

                    override fun onCaptureVideoFrame(type: Int, videoFrame: VideoFrame): Boolean {
                        // runBlocking holds the capture thread until the continuation is resumed,
                        // so this callback's return value is whatever the chosen branch or
                        // FrameTask resumes with.
                        var result = false
                        runBlocking {
                            val limiter = FrameRateLimiter.instance
                            val limiterHandler = limiter.handler
                            val processor = beautyProcessor

                            result = suspendCancellableCoroutine<Boolean> { cont ->
                                when {
                                    // frameCount only grows in the pending branch below, counting
                                    // frames that arrive while a task is in flight. Once 75 such
                                    // frames have been seen, every later frame returns true at
                                    // once without processing.
                                    limiter.frameCount >= 75 -> {
                                        cont.resume(true) { }
                                    }
                                    // While a task is pending, the first four extra frames return
                                    // false. On the fifth, skipCounter reaches 5: the queued work
                                    // is removed, the task is dropped, pending clears and the
                                    // frame returns true, so the next frame posts a fresh task.
                                    limiter.pending -> {
                                        limiter.frameCount++
                                        limiter.skipCounter++
                                        if (limiter.skipCounter >= 5) {
                                            limiterHandler?.removeCallbacksAndMessages(null)
                                            limiter.task?.drop()
                                            limiter.pending = false
                                            limiter.skipCounter = 0
                                            cont.resume(true) { }
                                        } else {
                                            cont.resume(false) { }
                                        }
                                    }
                                    else -> {
                                        // The pending flag is set before posting, so frames that
                                        // arrive meanwhile take the branch above. This callback
                                        // returns only after FrameTask resumes the continuation.
                                        limiter.pending = true
                                        limiterHandler?.post(
                                            FrameTask(limiter, videoFrame, processor, cont)
                                        )
                                    }
                                }
                            }
                        }
                        return result
                    }

                    // Rendered frames pass through untouched, and the callback always reports
                    // true.
                    override fun onRenderVideoFrame(type: Int, videoFrame: VideoFrame): Boolean {
                        return true
                    }
                }
                // A failed registration is printed and answered as an error.
                try {
                    // The new observer is assigned before registering, so unregister can reach it
                    // even if registration throws.
                    frameObserver?.registerVideoFrameObserver()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure, the error is the only reply; the success below is never reached.
                    return result.error("REGISTER_FAILED", e.message, null)
                }
                result.success(null)
            }
            "unregisterVideoFrameObserver" -> {
                // Unregister failures are only printed; the observer is still dropped and the call
                // still answers success.
                try {
                    frameObserver?.unregisterVideoFrameObserver()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                frameObserver = null
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        /**
         * The native library "cpp" is loaded when the class is first initialized, before any
         * instance is used.
         */
        init {
            System.loadLibrary("cpp")
        }
    }
}
