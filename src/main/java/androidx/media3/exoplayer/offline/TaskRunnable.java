/*
 * Runs one deferred action chosen by an integer kind, casting the stored target and payload to
 * what that kind needs. Kinds 0 and 2 invoke private methods of library classes by name through
 * reflection, kind 3 serves one page of a registered database cursor to a pending method call, and
 * kinds 1, 4 and 5 forward to notifier methods. Any other kind compresses an image file: it reads
 * eleven positional arguments, may take the rotation from the input's EXIF data, selects a Session
 * by format and writes the result to the output path, replying with that path or with null.
 */
package androidx.media3.exoplayer.offline;

import android.content.Context;
import android.database.Cursor;

import androidx.exifinterface.media.ExifInterface;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import app.registry.SessionRegistry;

import session.Session;

import com.netease.nimlib.abtest.AbTestListeners;
import com.netease.nimlib.abtest.AbTestManager;
import com.netease.nimlib.v2.chatroom.notification.ChatroomNotificationDispatcher;
import com.netease.nimlib.v2.notification.ConversationGroupNotificationCenter;

import database.CursorEntry;
import database.CursorHandler;
import database.CursorUtils;

import operation.PendingResult;

import io.flutter.plugin.common.MethodCall;

import log.Logger;

import compress.WorkTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TaskRunnable implements Runnable {
    /**
     * 0 to 5 select a forwarding call; any other value runs the file conversion in the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The helper's preparation-failed step (its private callback's onPrepareError) is called by its name.
                try {
                    // The lookup needs the exact name and the single IOException parameter; a
                    // missing method, and any exception thrown inside it (wrapped as
                    // InvocationTargetException), ends up as an IllegalStateException.
                    java.lang.reflect.Method failed = DownloadHelper.class.getDeclaredMethod(
                            "lambda$onMediaPreparationFailed$5", IOException.class);
                    failed.setAccessible(true);
                    failed.invoke(target, payload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 1: {
                AbTestManager.notifyListener((AbTestManager) target, (AbTestListeners.ManagerListener) payload);
                return;
            }
            case 2: {
                // The worker's step once its delegate's future is done (retry if constraints went unmet, else
                // that future) is called by its name.
                try {
                    java.lang.reflect.Method step = ConstraintTrackingWorker.class.getDeclaredMethod(
                            "setupAndRunConstraintTrackingWork$lambda$3", ConstraintTrackingWorker.class, ListenableFuture.class);
                    step.setAccessible(true);
                    // The method is static, so invoke gets null as its receiver and the worker and
                    // future as its two arguments.
                    step.invoke(null, target, payload);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
            case 3: {
                CursorHandler handler = (CursorHandler) target;
                PendingResult postResult = (PendingResult) payload;
                MethodCall methodCall = postResult.call;
                // A missing cursorId fails on unboxing to int before any reply is sent.
                final int cursorId = (Integer) methodCall.argument("cursorId");
                // Only Boolean.TRUE counts as cancel; an absent or false value reads as false.
                boolean cancel = Boolean.TRUE.equals(methodCall.argument("cancel"));

                if (CursorUtils.isValid(handler.database)) {
                    handler.reopen();
                }
                // Cancelling closes the entry if it is still registered and replies null either
                // way, so cancelling an unknown id also succeeds.
                if (cancel) {
                    final CursorEntry entry = (CursorEntry) handler.cursors.get(cursorId);
                    if (entry != null) {
                        handler.closeEntry(entry);
                    }
                    postResult.success(null);
                    return;
                }

                // A missing entry becomes an exception inside the try, so it is reported through
                // handler.fail rather than thrown out of run().
                CursorEntry entry = (CursorEntry) handler.cursors.get(cursorId);
                boolean hasNext = false;
                try {
                    if (entry == null) {
                        throw new IllegalStateException("Cursor " + cursorId + " not found");
                    }
                    final Cursor cursor = entry.cursor;
                    final Map<String, Object> cursorState = CursorHandler.toMap(cursor, entry.pageSize);
                    // Checked after toMap, so it reflects the cursor position after this page was
                    // read.
                    hasNext = !cursor.isLast() && !cursor.isAfterLast();
                    if (hasNext) {
                        // Only a cursor with more rows keeps its id in the reply
                        cursorState.put("cursorId", cursorId);
                    }
                    postResult.success(cursorState);
                } catch (Exception e) {
                    // The entry is closed here and nulled so that the finally block does not close
                    // it a second time.
                    handler.fail(e, postResult);
                    if (entry != null) {
                        handler.closeEntry(entry);
                        entry = null;
                    }
                } finally {
                    // clean up on end-of-stream
                    if (!hasNext && entry != null) {
                        // After a page that ends the rows the entry is closed; while hasNext holds
                        // it stays open for the next request with the same cursorId.
                        handler.closeEntry(entry);
                    }
                }
                return;
            }
            case 4: {
                ChatroomNotificationDispatcher.dispatchItems(
                        (CopyOnWriteArraySet) target,
                        (List) payload
                );
                return;
            }
            case 5: {
                ConversationGroupNotificationCenter.forwardConversationsRemoved((String) target, (List) payload);
                return;
            }
            default: {
                final WorkTask task = (WorkTask) target;
                final Context context = (Context) payload;
                // Any kind above 5 gets here: target must be a WorkTask and payload a Context.
                List args = (List) task.call.arguments;
                // Arguments are positional: 0 input path, 1 min width, 2 min height, 3 quality, 4
                // output path, 5 extra rotation, 6 useExif, 7 format, 8 keepExif, 9 inSampleSize,
                // 10 numberOfRetries. A null in an int slot fails on unboxing.
                String inputPath = (String) args.get(0);
                int minWidth = (Integer) args.get(1);
                int minHeight = (Integer) args.get(2);
                int quality = (Integer) args.get(3);
                String outputPath = (String) args.get(4);
                int quadrantRotation = (Integer) args.get(5);
                boolean useExif = (Boolean) args.get(6);
                int rotationDegrees = 0;
                // EXIF is read from the input path; any failure leaves the rotation at 0.
                if (useExif) {
                    File inputFile = new File(inputPath);
                    try {
                        ExifInterface exif = new ExifInterface(inputFile.getAbsolutePath());
                        rotationDegrees = exif.getRotationDegrees();
                    } catch (Exception e) {
                    }
                }
                int format = (Integer) args.get(7);
                boolean keepExif = (Boolean) args.get(8);
                int inSampleSize = (Integer) args.get(9);
                int numberOfRetries = (Integer) args.get(10);
                // A quarter turn swaps the target width and height
                if (rotationDegrees == 90 || rotationDegrees == 270) {
                    int tmpWidth = minWidth;
                    minWidth = minHeight;
                    minHeight = tmpWidth;
                }
                // E.g. EXIF 90 with minWidth 800 and minHeight 600 swaps them to 600 and 800, then
                // an extra rotation of 90 gives 180 for the session.
                rotationDegrees += quadrantRotation;
                final Session session = SessionRegistry.cache
                        .get(format);
                // Stays null when opening the output file throws, so finally closes only a stream
                // that was opened.
                OutputStream fos = null;
                if (session == null) {
                    task.reply(null);
                    return;
                }
                try {
                    // The output file is created or truncated here before conversion, and the
                    // error path below does not delete it.
                    fos = new FileOutputStream(new File(outputPath));
                    session.handleFile(context, inputPath, fos, minWidth, minHeight, quality, rotationDegrees, keepExif, inSampleSize, numberOfRetries);
                    // The reply carries the output path, not the bytes, and is sent only after
                    // handleFile returns.
                    task.reply(outputPath);
                } catch (Exception ex) {
                    // Any failure, including one opening the output file, yields a null reply; the
                    // trace prints only when Logger.debug is set.
                    if (Logger.debug) ex.printStackTrace();
                    task.reply(null);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            // An IOException from close leaves run() unchecked, after a reply has
                            // already been sent.
                            throw rethrow(e);
                        }
                    }
                }
            }
        }
    }

    // Passes a checked exception on unchanged, as run() cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged; the return type only allows the
        // throw rethrow(e) form.
        throw (T) thrown;
    }
}
