package com.telnetec.uri_content;

import androidx.media3.common.KotlinResults;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel.Reply;
import v4.PigeonErrors;

/**
 * The kind selects both the cast of target and the behaviour; a mismatched pair throws
 * ClassCastException.
 */
public final class LongListResultAdapter implements Function1 {
  // Selects which of the merged callback bodies runs.
  public final int kind;

  public final Object target;

  public LongListResultAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    switch (kind) {
      case 0:
        Reply callback = (Reply) this.target;
        Throwable error = KotlinResults.exceptionOrNull(input);
        if (error != null) {
          callback.reply(PigeonErrors.wrapError(error));
        } else {
          Object value = KotlinResults.getOrNull(input);
          if (KotlinResults.exceptionOrNull(input) != null) {
            value = null;
          }
          // A success value that is not a Long throws ClassCastException here. A null value yields
          // a list holding null.
          callback.reply(CollectionsKt.listOf((Long) value));
        }
        return Unit.INSTANCE;
      default:
        // The element's text in toString(); the collection itself is "(this Collection)".
        return input == (AbstractCollection) this.target ? "(this Collection)" : String.valueOf(input);
    }
  }
}
