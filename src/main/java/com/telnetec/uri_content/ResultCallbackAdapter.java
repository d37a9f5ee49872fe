package com.telnetec.uri_content;

import androidx.media3.common.KotlinResults;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel.Reply;
import v4.PigeonErrors;
import v4.ValueHolder;

/**
 * One Function1 class serving two callbacks. The kind decides how the target object is cast,
 * so a mismatched pair throws ClassCastException on the first call.
 */
public final class ResultCallbackAdapter implements Function1 {
  // Selects which of the merged callback bodies runs.
  public final int kind;

  public final Object target;

  public ResultCallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    switch (kind) {
      case 0:
        Reply callback = (Reply) this.target;
        // On failure, the converted error completes the callback instead of a value.
        Throwable error = KotlinResults.exceptionOrNull(input);
        if (error != null) {
          callback.reply(PigeonErrors.wrapError(error));
        } else {
          Object value = KotlinResults.getOrNull(input);
          if (KotlinResults.exceptionOrNull(input) != null) {
            value = null;
          }
          // On success, the result is a one-element list; a null value gives a list holding null.
          callback.reply(CollectionsKt.listOf(value));
        }
        return Unit.INSTANCE;
      default:
        Function1 callback2 = (Function1) this.target;
        // The result, which may be a failure, is handed on without checking.
        callback2.invoke(new ValueHolder<>(input));
        return Unit.INSTANCE;
    }
  }
}
