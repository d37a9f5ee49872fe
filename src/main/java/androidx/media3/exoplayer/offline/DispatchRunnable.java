/*
 * Defers one of several unrelated calls until run(): the constructor stores a kind selector and
 * two untyped objects, and run() casts them to the types that kind expects and makes a single
 * call. Kinds 0 to 7 each forward to one callback, notifier or task completion, while any other
 * kind compresses an image held in memory. That path reads positional arguments from a WorkTask's
 * method call, may take the rotation from the image's EXIF data, picks a Session by format from
 * SessionRegistry.cache and replies to the task with the encoded bytes or with null.
 */
package androidx.media3.exoplayer.offline;

import android.content.Context;

import androidx.exifinterface.media.ExifInterface;
import androidx.room.MultiInstanceInvalidationClient;

import app.registry.SessionRegistry;

import session.Session;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationDispatcher;

import database.CursorHandler;

import operation.PendingResult;

import log.Logger;

import compress.WorkTask;

import error.RenderException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(): 0 to 7 pick one forwarding call, and any other value selects
     * the in-memory image conversion.
     */
    public final int kind;
    /**
     * Receiver or first argument of the chosen call; its required type depends on kind, and a
     * mismatch only shows up as a ClassCastException when run() executes.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((DownloadHelper.Callback) payload).onPrepared((DownloadHelper) target);
                return;
            }
            case 1: {
                ((MultiInstanceInvalidationClient) target).getInvalidationTracker().notifyObserversByTableNames((String[]) payload);
                return;
            }
            case 2: {
                ((ActivityHandler) target).trackAdRevenue((AdjustAdRevenue) payload);
                return;
            }
            case 3: {
                FirebaseMessaging.o((FirebaseMessaging) target, (TaskCompletionSource) payload);
                return;
            }
            case 4: {
                AbTestManager.notifyListener((AbTestManager) target, (AbTestListeners.ManagerListener) payload);
                return;
            }
            case 5: {
                final CursorHandler cursorHandler = (CursorHandler) target;
                final PendingResult postResult = (PendingResult) payload;
                cursorHandler.handle(postResult);
                return;
            }
            case 6: {
                final io.flutter.plugins.firebase.analytics.c_2 plugin = (io.flutter.plugins.firebase.analytics.c_2) target;
                final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                // Completes the task with null on success or with the thrown exception, so a
                // listener on its task is released either way.
                try {
                    plugin.a.resetAnalyticsData();
                    taskCompletionSource.setResult(null);
                }
                catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            case 7: {
                ChatroomNotificationDispatcher.dispatchError(
                        (CopyOnWriteArraySet) target,
                        (V2NIMError) payload
                );
                return;
            }
        }
        // Only kinds outside 0 to 7 get here: target must be a WorkTask and payload a Context.
        final WorkTask converterJob = (WorkTask) target;
        final Context context = (Context) payload;
        List args = (List) converterJob.call.arguments;
        // Arguments are positional and laid out differently from the file path variant: 0 image
        // bytes, 1 min width, 2 min height, 3 quality, 4 extra rotation, 5 useExif, 6 format, 7
        // keepExif, 8 inSampleSize.
        byte[] bytes = (byte[]) args.get(0);
        int minWidth = (Integer) args.get(1);
        int minHeight = (Integer) args.get(2);
        int quality = (Integer) args.get(3);
        int quadrantRotation = (Integer) args.get(4);
        boolean useExif = (Boolean) args.get(5);
        int rotationDegrees = 0;
        // An unreadable EXIF block is ignored and leaves the rotation at 0, so conversion goes on
        // unrotated.
        if (useExif) {
            try {
                ExifInterface exif = new ExifInterface(new ByteArrayInputStream(bytes));
                rotationDegrees = exif.getRotationDegrees();
            } catch (Exception ex) {
            }
        }
        // A quarter turn swaps the target width and height
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            int tmpWidth = minWidth;
            minWidth = minHeight;
            minHeight = tmpWidth;
        }
        int format = (Integer) args.get(6);
        boolean keepExif = (Boolean) args.get(7);
        int inSampleSize = (Integer) args.get(8);
        // The EXIF angle and the extra rotation are summed without wrapping, e.g. EXIF 270 plus 90
        // gives 360; the width and height swap above depends only on the EXIF part.
        rotationDegrees += quadrantRotation;
        Session session = SessionRegistry.cache
                .get(format);
        // A format with no registered Session replies null without converting.
        if (session == null) {
            converterJob.reply(null);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The session writes into baos, and its bytes are sent only if handleBytes returns
            // normally.
            session.handleBytes(context, bytes, baos, minWidth, minHeight, quality, rotationDegrees, keepExif, inSampleSize);
            converterJob.reply(baos.toByteArray());
        } catch (RenderException rex) {
            // Both catch branches act alike: a stack trace only when Logger.debug is set, then a
            // null reply.
            if (Logger.debug) rex.printStackTrace();
            converterJob.reply(null);
        } catch (Exception ex) {
            if (Logger.debug) ex.printStackTrace();
            converterJob.reply(null);
        } finally {
            try {
                // ByteArrayOutputStream.close() has no effect, so this catch is there only to
                // satisfy the checked IOException.
                baos.close();
            } catch (IOException e) {
                throw rethrow(e);
            }
        }
    }

    // Passes a checked exception on unchanged, as run() cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
