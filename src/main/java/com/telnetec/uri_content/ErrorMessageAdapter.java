package com.telnetec.uri_content;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.telnetec.uri_content.model.ContentData;
import l4.ResultContinuation;
import r4.BillingResultInfo;
import r4.ErrorWrapper;

/**
 * Two unrelated callbacks share this class, selected by variant. captured must be an Exception for
 * 0 and a ResultContinuation otherwise.
 */
public final class ErrorMessageAdapter implements Function1 {
  // Selects which of the merged callback bodies runs.
  public final int variant;

  public final Object captured;

  public ErrorMessageAdapter(Object captured, int variant) {
    this.variant = variant;
    this.captured = captured;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    switch (variant) {
      case 0:
        Exception e = (Exception) this.captured;
        ContentData it = (ContentData) input;
        // Records e.toString(): the exception class name, followed by ": " and the message when
        // the message is non-null.
        return ContentData.copy$default(it, null, e.toString(), 15);
      default:
        ResultContinuation callback = (ResultContinuation) this.captured;
        Throwable error = Result.exceptionOrNull_impl(((Result) input).unbox_impl());
        if (error != null) {
          // Failures here go through ErrorWrapper.wrap, not the ErrorConverter used by the other
          // adapters.
          callback.complete(ErrorWrapper.wrap(error));
        } else {
          Object value = ((Result) input).unbox_impl();
          if (Result.isFailure_impl(value)) {
            value = null;
          }
          // A success value that is not a BillingResultInfo throws ClassCastException; null
          // becomes a one-element list holding null.
          callback.complete(CollectionsKt.listOf((BillingResultInfo) value));
        }
        return Unit.INSTANCE;
    }
  }
}
