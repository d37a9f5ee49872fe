/*
 * Completion for asynchronous host calls. It takes a kotlin.Result and, by kind, either sends it
 * to the Dart side as a Pigeon reply or passes it to a wrapped Function1.
 */
package kotlin.jvm.internal;

import androidx.media3.common.KotlinResults;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import v4.PigeonErrors;

/**
 * A Pigeon call's completion, taking its kotlin.Result: kind 1 answers the Dart caller on its reply, [value] or the
 * wrapped error; any other kind hands the result to the callback held.
 */
public final class a_2 implements Function1<Object, Unit> {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        // Any kind other than 1 casts target to Function1 and passes the result through unchanged.
        if (kind == 1) {
            Throwable error = KotlinResults.exceptionOrNull(result);
            // A success becomes a one-element list holding the value, even a null value. A failure
            // becomes what PigeonErrors.wrapError builds from the exception.
            Object answer = error == null ? Collections.singletonList(KotlinResults.getOrNull(result)) : PigeonErrors.wrapError(error);
            try {
                // Reached by name: under Robolectric this kotlin.* class and the reply's BasicMessageChannel.Reply
                // come from different class loaders.
                java.lang.reflect.Method reply = target.getClass().getMethod("reply", Object.class);
                reply.setAccessible(true);
                reply.invoke(target, answer);
            } catch (ReflectiveOperationException e) {
                // Any reflective failure, such as a target with no public reply(Object), reaches
                // the caller as an IllegalStateException.
                throw new IllegalStateException(e);
            }
        } else {
            ((Function1) target).invoke(result);
        }
        return Unit.INSTANCE;
    }
}
