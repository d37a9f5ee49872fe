package com.telnetec.uri_content;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import l4.ResultContinuation;

/**
 * The variant selects both the cast of captured and the behaviour; a mismatched pair throws
 * ClassCastException.
 */
public final class LongListResultAdapter implements Function1 {
  // Selects which of the merged callback bodies runs.
  public final int variant;

  public final Object captured;

  public LongListResultAdapter(Object captured, int variant) {
    this.variant = variant;
    this.captured = captured;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    switch (variant) {
      case 0:
        ResultContinuation callback = (ResultContinuation) this.captured;
        Throwable error = Result.exceptionOrNull_impl(((Result) input).unbox_impl());
        if (error != null) {
          callback.complete(ErrorConverter.convert(error));
        } else {
          Object value = ((Result) input).unbox_impl();
          if (Result.isFailure_impl(value)) {
            value = null;
          }
          // A success value that is not a Long throws ClassCastException here. A null value yields
          // a list holding null.
          callback.complete(CollectionsKt.listOf((Long) value));
        }
        return Unit.INSTANCE;
      default:
        // The return value of this call is passed back unchanged.
        return AbstractCollection.a((AbstractCollection) this.captured, input);
    }
  }
}
