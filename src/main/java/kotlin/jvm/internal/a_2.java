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
    private final Object a;
    private final int b;

    public a_2(Object target, int kind) {
        this.a = target;
        this.b = kind;
    }

    @Override
    public Unit invoke(Object result) {
        if (b == 1) {
            Throwable error = KotlinResults.exceptionOrNull(result);
            Object answer = error == null ? Collections.singletonList(KotlinResults.getOrNull(result)) : PigeonErrors.wrapError(error);
            try {
                // Reached by name: under Robolectric this kotlin.* class and the reply's BasicMessageChannel.Reply
                // come from different class loaders.
                java.lang.reflect.Method reply = a.getClass().getMethod("reply", Object.class);
                reply.setAccessible(true);
                reply.invoke(a, answer);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else {
            ((Function1) a).invoke(result);
        }
        return Unit.INSTANCE;
    }
}
