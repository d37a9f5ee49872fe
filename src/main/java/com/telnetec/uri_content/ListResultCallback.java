package com.telnetec.uri_content;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import l4.ResultContinuation;

/**
 * Input must be a kotlin.Result, or the cast throws. Any success value is dropped.
 */
public final class ListResultCallback implements Function1 {
  public final ResultContinuation callback;

  public ListResultCallback(ResultContinuation callback) {
    this.callback = callback;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    Throwable error = Result.exceptionOrNull_impl(((Result) input).unbox_impl());
    ResultContinuation resultContinuation = this.callback;
    if (error != null) {
      resultContinuation.complete(ErrorConverter.convert(error));
    } else {
      // On success, the callback completes with a one-element list holding null, whatever value
      // the Result carried.
      resultContinuation.complete(CollectionsKt.listOf((Object) null));
    }
    return Unit.INSTANCE;
  }
}
