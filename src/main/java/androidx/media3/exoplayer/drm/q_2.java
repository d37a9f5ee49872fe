/*
 * Runs one of eight deferred two-argument calls picked by kind. The whole switch sits inside a
 * catch of Throwable that hands each failure to rethrow, so every error, checked or not, leaves
 * run() as its own type. Case 0 calls an OfflineLicenseHelper step by reflection, case 1 logs a
 * strict-mode violation and throws it, and case 6 posts a JavaScriptChannel message over Flutter.
 * The default compresses an image file. It reads ten positional arguments from a WorkTask, picks a
 * handler by format from SessionRegistry.cache, and replies with the compressed bytes or null.
 */
package androidx.media3.exoplayer.drm;

import android.content.Context;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.adjust.sdk.ActivityHandler;
import com.dralera.background_downloader.d0_2;
import com.google.common.util.concurrent.SettableFuture;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.report.model.ReportEvent;
import com.netease.nimlib.v2.notification.ConversationGroupNotificationCenter;

import app.registry.SessionRegistry;
import compress.WorkTask;

import io.flutter.plugins.webviewflutter.d;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

import io.flutter.plugin.common.BasicMessageChannel;

import log.Logger;
import v4.JavaScriptChannel;
import v4.ProxyApiRegistrar;

/**
 * Runs one deferred two-argument call picked by kind. The whole switch sits in a try so checked
 * exceptions, such as I/O failures from reading the file, leave run() unchanged.
 */
public final class q_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind is the first parameter, followed by the two arguments.
     */
    public q_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Unlike the reflective cases in the other tasks, reflection failures in case 0 are not
        // wrapped: NoSuchMethodException or InvocationTargetException leaves run() as is.
        try {
            // kind selects the deferred call; first and second hold its arguments.
            switch (this.kind) {
                case 0:
                    // The helper's release step (lambda$releaseManagerOnHandlerThread$4) has no public twin that
                    // does not wait on this thread; it is called by its name.
                    java.lang.reflect.Method release = OfflineLicenseHelper.class.getDeclaredMethod(
                            "lambda$releaseManagerOnHandlerThread$4", SettableFuture.class);
                    release.setAccessible(true);
                    // first is the receiver and second the future the step completes.
                    release.invoke(
                            (OfflineLicenseHelper) this.first, (SettableFuture) this.second);
                    break;
                case 1:
                    // first is joined into the message through string concatenation, so a null
                    // first prints as "null".
                    android.util.Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + this.first, (Violation) this.second);
                    // rethrow never returns, so the break after it is unreachable. The violation
                    // passes through the outer catch and is thrown again as the same object.
                    rethrow((Violation) this.second);
                    break;
                case 2:
                    ActivityHandler activityHandler = (ActivityHandler) this.first;
                    // The static call takes the String before the handler, the reverse of the
                    // field order.
                    ActivityHandler.d(
                            (String) this.second, activityHandler);
                    break;
                case 3:
                    AbTestManager.notifyListener(
                            (AbTestManager) this.first, (AbTestListeners.ManagerListener) this.second);
                    break;
                case 4:
                    com.netease.nimlib.report.EventReportManager.log(
                            (ReportEvent) this.first,
                            (com.netease.nimlib.report.extension.ReportExtension) this.second);
                    break;
                case 5:
                    ConversationGroupNotificationCenter.forwardConversationsAdded(
                            (String) this.first, (List) this.second);
                    break;
                case 6:
                    JavaScriptChannel channel = (JavaScriptChannel) this.first;
                    String message = (String) this.second;
                    // The channel itself is not checked, but reading channel.api already throws
                    // NullPointerException when first is null.
                    io.flutter.plugins.webviewflutter.n_2 api = channel.api;
                    // The message body is the two-element list channel, message.
                    Object[] args = {channel, message};
                    d0_2 replyHandler = new d0_2(2);
                    Objects.requireNonNull(api);
                    Objects.requireNonNull(message);
                    d registrar = (ProxyApiRegistrar) api.a;
                    Objects.requireNonNull(registrar);
                    (new BasicMessageChannel<>(
                                    registrar.a,
                                    "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                                    registrar.a(),
                                    null))
                            .send(
                                    CollectionsKt.listOf(args),
                                    new androidx.media3.common.j1_2(replyHandler, 26));
                    break;
                // Any kind from 7 upward, or below 0, lands here.
                default:
                    WorkTask workTask = (WorkTask) this.first;
                    Context context = (Context) this.second;
                    // arguments must be a List of at least ten items: path, width, height,
                    // quality, rotation, readExif, format, keepExif, sampleSize, retryCount. A
                    // shorter list, a null item or a wrong boxed type throws before any reply, and
                    // that error leaves run() with no reply sent to the WorkTask.
                    Object arguments = workTask.call.arguments;
                    Objects.requireNonNull(arguments);
                    List list = (List) arguments;
                    Object pathValue = list.get(0);
                    Objects.requireNonNull(pathValue);
                    String path = (String) pathValue;
                    Object widthValue = list.get(1);
                    Objects.requireNonNull(widthValue);
                    int width = ((Integer) widthValue).intValue();
                    Object heightValue = list.get(2);
                    Objects.requireNonNull(heightValue);
                    int height = ((Integer) heightValue).intValue();
                    Object qualityValue = list.get(3);
                    Objects.requireNonNull(qualityValue);
                    int quality = ((Integer) qualityValue).intValue();
                    Object rotationValue = list.get(4);
                    Objects.requireNonNull(rotationValue);
                    int rotation = ((Integer) rotationValue).intValue();
                    Object readExifValue = list.get(5);
                    Objects.requireNonNull(readExifValue);
                    boolean readExif = ((Boolean) readExifValue).booleanValue();
                    Object formatValue = list.get(6);
                    Objects.requireNonNull(formatValue);
                    int format = ((Integer) formatValue).intValue();
                    Object keepExifValue = list.get(7);
                    Objects.requireNonNull(keepExifValue);
                    boolean keepExif = ((Boolean) keepExifValue).booleanValue();
                    Object sampleSizeValue = list.get(8);
                    Objects.requireNonNull(sampleSizeValue);
                    int sampleSize = ((Integer) sampleSizeValue).intValue();
                    Object retryCountValue = list.get(9);
                    Objects.requireNonNull(retryCountValue);
                    int retryCount = ((Integer) retryCountValue).intValue();
                    // With no handler cached for format, the task replies null at once without
                    // touching the file.
                    session.Session handler = SessionRegistry.cache.get(format);
                    if (handler == null) {
                        workTask.reply(null);
                    } else {
                        // The default of 0 is kept when readExif is false, so the file is then
                        // read only by the handler.
                        int exifRotation = 0;
                        if (readExif) {
                            // The whole file is read into memory, and only when readExif is set. A
                            // file that can't be read counts as no rotation, and its compression
                            // below fails and replies null.
                            try {
                                byte[] bytes = FilesKt.readBytes(new File(path));
                                Objects.requireNonNull(bytes);
                                exifRotation =
                                        new ExifInterface(new ByteArrayInputStream(bytes))
                                                .getRotationDegrees();
                            } catch (Exception unused) {
                                exifRotation = 0;
                            }
                        }
                        int targetWidth = width;
                        int targetHeight = height;
                        // A quarter-turn EXIF rotation swaps the target dimensions.
                        if (exifRotation == 90 || exifRotation == 270) {
                            targetWidth = height;
                            targetHeight = width;
                        }
                        // The requested and EXIF rotations are summed without wrapping: 90 plus
                        // 270 gives 360, passed on as is.
                        int totalRotation = rotation + exifRotation;
                        ByteArrayOutputStream byteArrayOutputStream =
                                new ByteArrayOutputStream();
                        try {
                            handler.handleFile(
                                    context,
                                    path,
                                    byteArrayOutputStream,
                                    targetWidth,
                                    targetHeight,
                                    quality,
                                    totalRotation,
                                    keepExif,
                                    sampleSize,
                                    retryCount);
                            // The reply carries every byte the handler wrote into the buffer.
                            workTask.reply(byteArrayOutputStream.toByteArray());
                        } catch (Exception e) {
                            // Compression failures reply null. The stack trace is printed only
                            // when Logger.debug is set.
                            if (Logger.debug) {
                                e.printStackTrace();
                            }
                            workTask.reply(null);
                        } finally {
                            // Closing a ByteArrayOutputStream has no effect on its contents.
                            // toByteArray has already run by this point on the success path.
                            byteArrayOutputStream.close();
                        }
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw in front of it only tells the compiler that this
            // branch ends here.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions through run() unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException arises and the original
        // Throwable is thrown as its own type.
        throw (T) thrown;
    }
}
