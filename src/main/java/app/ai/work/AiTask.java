/*
 * Runs one of several jobs picked by an integer kind, casting the payload to the type that kind
 * expects. Kind 0 drains a shared serial queue one task per run: an AtomicBoolean lets only one
 * drain run at a time, and the drain resubmits itself to the queue's executor while tasks remain.
 * Kinds 1 through 8 pass the payload to a single platform, library or SDK call. Any other kind
 * treats the payload as a RenderCallback and makes sure the renderer's AI model is loaded from its
 * bundle path. Results go to the controller's loaded-type map, and failures go to the shared error
 * callback.
 */
package app.ai.work;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.faceunity.wrapper.faceunity;
import com.google.android.material.search.SearchView;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

import model.FuAiType;
import effect.EffectController;
import controller.EffectHolder;
import fileio.AssetLoader;
import fileio.Logger;
import render.BeautyRenderer;
import render.RenderCallback;

/**
 * 按 kind 分派执行的 Runnable，payload 为对应任务的参数对象
 */
public final class AiTask implements Runnable {
    
    /**
     * Its runtime type must match what the kind's branch casts it to; a mismatch only shows up as
     * a ClassCastException inside run.
     */
    public final Object payload;
    /**
     * 0 selects the serial-queue drain, 1 to 8 select fixed calls, and every other value selects
     * the AI model load.
     */
    public final int kind;
    
    /**
     * Stores both values without checking them, so a bad pairing fails only when the task runs.
     */
    public AiTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
    
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The queue object bundles the executor, the pending tasks and the running flag
                // that every kind-0 task for it shares.
                TaskDispatch.SerialQueue q = (TaskDispatch.SerialQueue) payload;
                Executor exec = q.executor;
                ConcurrentLinkedQueue<Runnable> tasks = q.tasks;
                AtomicBoolean running = q.running;
                
                // If another drain already holds the flag, this run returns at once; the holder's
                // finally block resubmits for any tasks still queued.
                if (!running.compareAndSet(false, true)) {
                    return;
                }
                
                try {
                    // At most one task runs per drain; poll gives null on an empty queue, so a
                    // spare resubmission does nothing.
                    Runnable task = tasks.poll();
                    if (task != null) {
                        task.run();
                    }
                } finally {
                    // The flag must be cleared before resubmitting; otherwise the new drain could
                    // start on another executor thread, lose the compareAndSet and return,
                    // stalling the queue.
                    running.set(false);
                    // 队列未空时继续调度下一个任务
                    if (!tasks.isEmpty()) {
                        // A queue holding three tasks is therefore drained by three successive
                        // executor runs of one task each.
                        exec.execute(new AiTask(q,0));
                    }
                }
                return;
            }
            
            case 1:
                // Needs an Activity payload; ActivityCompat chooses how to recreate it for the
                // running API level.
                ActivityCompat.recreate((Activity) payload);
                return;
            
            case 2:
                // 处理 AutoCloser 任务
                try { ((androidx.room.AutoCloser) payload).closeDatabaseIfOpen(); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                return;
            
            case 3:
                // 处理 RoomTrackingLiveData 任务
                ((androidx.room.RoomTrackingLiveData) payload).getRefreshRunnable().run();
                return;
            
            case 4:
                // 交给 StreamHelper 处理字节流
                stream.StreamHelper.closeStream((java.io.ByteArrayInputStream) payload);
                return;
            
            case 5:
                // 处理 SearchView
                ((SearchView) payload).requestFocusAndShowKeyboard();
                return;
            
            case 6:
                // 处理 NIM 好友申请
                com.netease.nimlib.j.ListenerNotifier.notifyFriendAddApplication((com.netease.nimlib.sdk.v2.friend.V2NIMFriendAddApplication) payload);
                return;
            
            case 7:
                // Needs a V2NIMProxyNotify payload, which is handed unchanged to the passthrough
                // notification center.
                com.netease.nimlib.v2.notification.PassthroughNotificationCenter.notifyProxyNotify((com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify) payload);
                return;
            
            case 8:
                // Needs a TaskCompletionSource payload.
                io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry.a((com.google.android.gms.tasks.TaskCompletionSource) payload);
                return;
            
            default:
                // The callback's renderer supplies both the effect controller and the model bundle
                // path used below.
                BeautyRenderer render = ((RenderCallback) payload).renderer;
                {
                    EffectController effect = render.controller;
                    
                    // 已加载类型表，模型加载成功后写入
                    ConcurrentHashMap<Integer, Integer> loadedTypes = effect.loadedTypes;
                    // Read once up front but used only when the type is the human processor.
                    int maxHumans = effect.maxHumans;
                    
                    // With the type fixed to the face processor, each switch below takes its
                    // FUAITYPE_FACEPROCESSOR branch.
                    FuAiType finalType = FuAiType.FUAITYPE_FACEPROCESSOR;
                    String finalPath = render.bundlePath;
                    
                    int fuType = finalType.getType();
                    // Only a result of exactly 1 counts as loaded; any other value sends control
                    // to the load path.
                    int loadState = faceunity.fuIsAIModelLoaded(fuType);
                    boolean isLoaded = loadState == 1;
                    
                    Logger.info("KIT_SDKController", "fuIsAIModelLoaded  type:" + fuType + "   res:" + loadState + "  return:" + isLoaded);
                    
                    // The already-loaded path reapplies post-load configuration but does not write
                    // to loadedTypes.
                    if (isLoaded) {
                        // 已加载 -> 只做后置配置
                        switch (finalType) {
                            case FUAITYPE_FACEPROCESSOR:
                                // Pushes the controller's processor settings through the static
                                // helper, both here and after a fresh load.
                                EffectController.applyProcessor(effect.processor);
                                break;
                            case FUAITYPE_HUMAN_PROCESSOR:
                                // 设置最大人数
                                Logger.info("KIT_SDKController", "fuHumanProcessorSetMaxHumans  maxHumans:" + maxHumans);
                                // Applied on every run that finds the model loaded, so a changed
                                // maxHumans takes effect without reloading.
                                faceunity.fuHumanProcessorSetMaxHumans(maxHumans);
                                break;
                            
                            // 无需后置配置
                            case FUAITYPE_BACKGROUNDSEGMENTATION:
                            case FUAITYPE_HAIRSEGMENTATION:
                            case FUAITYPE_HANDGESTURE:
                            case FUAITYPE_TONGUETRACKING:
                            case FUAITYPE_FACELANDMARKS75:
                            case FUAITYPE_FACELANDMARKS209:
                            case FUAITYPE_FACELANDMARKS239:
                            case FUAITYPE_HUMANPOSE2D:
                            case FUAITYPE_BACKGROUNDSEGMENTATION_GREEN:
                            case FUAITYPE_FACEPROCESSOR_FACECAPTURE:
                            case FUAITYPE_FACEPROCESSOR_FACECAPTURE_TONGUETRACKING:
                            case FUAITYPE_FACEPROCESSOR_HAIRSEGMENTATION:
                            case FUAITYPE_FACEPROCESSOR_HEADSEGMENTATION:
                            case FUAITYPE_FACEPROCESSOR_EXPRESSION_RECOGNIZER:
                            case FUAITYPE_FACEPROCESSOR_EMOTION_RECOGNIZER:
                            case FUAITYPE_HUMAN_PROCESSOR_DETECT:
                            case FUAITYPE_HUMAN_PROCESSOR_2D_SELFIE:
                                break;
                            
                            
                            default:
                                // Reached only by enum constants that none of the cases name.
                                android.support.v4.media.a_2.throwNoWhenBranchMatched();
                                break;
                        }

                    } else {
                        // A path that is empty or all whitespace is only logged; unlike the
                        // missing-file case, no error callback fires.
                        if (StringsKt.isBlank(finalPath)) {
                            Logger.warn("KIT_FUAIController", "loadAIProcessor failed   type=" + finalType.getType() + "  bundle path isBlank");
                        } else {
                            // The context comes from a lazy holder, so the first load also
                            // initializes it; a null buffer means the asset could not be read.
                            byte[] buffer = AssetLoader.loadBytes((Context) EffectHolder.contextLazy.getValue(), finalPath);
                            if (buffer == null) {
                                Logger.warn("KIT_FUAIController", "loadAIProcessor failed  file not found: " + finalPath);
                                // Error code 10001 marks an unreadable bundle; with no callback
                                // registered, the warning log is the only trace.
                                RenderCallback cb = EffectHolder.errorCallback;
                                if (cb != null) {
                                    cb.onError(10001, "file not found: " + finalPath);
                                }
                            } else {
                                // 分支1：舌头追踪模型单独加载
                                if (finalType == FuAiType.FUAITYPE_TONGUETRACKING) {
                                    // The tongue model has its own loader; only a result of 1
                                    // records it, and a failure here neither calls back nor logs a
                                    // warning.
                                    int tongueRes = faceunity.fuLoadTongueModel(buffer);
                                    Logger.info("KIT_SDKController", "fuLoadTongueModel   path:" + finalPath + "    buffer.size:" + buffer.length + "    res:" + tongueRes);
                                    if (tongueRes == 1) {
                                        // 标记成功
                                        loadedTypes.put(finalType.getType(), finalType.getType());
                                    }
                                } else {
                                    // 分支2：通用 AI 模型加载
                                    int typeVal = finalType.getType();
                                    // The type value tells the SDK which model the bundle holds; a
                                    // result of 1 means success.
                                    int res = faceunity.fuLoadAIModelFromPackage(buffer, typeVal);
                                    Logger.info("KIT_SDKController", "fuLoadAIModelFromPackage  type:" + typeVal + "   path:" + finalPath + "    buffer.size:" + buffer.length + "    res:" + res);
                                    if (res == 1) {
                                        // Post-load configuration mirrors the already-loaded path,
                                        // so a fresh face-processor load also applies the
                                        // processor settings.
                                        switch (finalType) {
                                            case FUAITYPE_FACEPROCESSOR:
                                                EffectController.applyProcessor(effect.processor);
                                                break;
                                            case FUAITYPE_HUMAN_PROCESSOR:
                                                // 设置最大人数
                                                Logger.info("KIT_SDKController", "fuHumanProcessorSetMaxHumans  maxHumans:" + maxHumans);
                                                faceunity.fuHumanProcessorSetMaxHumans(maxHumans);
                                                break;
                                            
                                            // 仅做标记，不做其它处理
                                            case FUAITYPE_BACKGROUNDSEGMENTATION:
                                            case FUAITYPE_HAIRSEGMENTATION:
                                            case FUAITYPE_HANDGESTURE:
                                            case FUAITYPE_TONGUETRACKING:
                                            case FUAITYPE_FACELANDMARKS75:
                                            case FUAITYPE_FACELANDMARKS209:
                                            case FUAITYPE_FACELANDMARKS239:
                                            case FUAITYPE_HUMANPOSE2D:
                                            case FUAITYPE_BACKGROUNDSEGMENTATION_GREEN:
                                            case FUAITYPE_FACEPROCESSOR_FACECAPTURE:
                                            case FUAITYPE_FACEPROCESSOR_FACECAPTURE_TONGUETRACKING:
                                            case FUAITYPE_FACEPROCESSOR_HAIRSEGMENTATION:
                                            case FUAITYPE_FACEPROCESSOR_HEADSEGMENTATION:
                                            case FUAITYPE_FACEPROCESSOR_EXPRESSION_RECOGNIZER:
                                            case FUAITYPE_FACEPROCESSOR_EMOTION_RECOGNIZER:
                                            case FUAITYPE_HUMAN_PROCESSOR_DETECT:
                                            case FUAITYPE_HUMAN_PROCESSOR_2D_SELFIE:
                                                break;
                                            
                                            default:
                                                android.support.v4.media.a_2.throwNoWhenBranchMatched();
                                                // Returning here skips the loadedTypes write below,
                                                // so an unmatched type is never recorded as loaded.
                                                return;
                                        }


                                        // 成功标记
                                        loadedTypes.put(finalType.getType(), finalType.getType());
                                    } else {
                                        // 加载失败回调
                                        RenderCallback cb2 = EffectHolder.errorCallback;
                                        // Error code 10002 marks a bundle that was read but
                                        // rejected by the SDK; the callback fires before the
                                        // warning is logged.
                                        if (cb2 != null) {
                                            cb2.onError(10002, "loadAIModel failed path: " + finalPath);
                                        }
                                        Logger.warn("KIT_FUAIController", "loadAIProcessor failed  path: " + finalPath + "  type: " + finalType.getType());
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
