package com.telnetec.uri_content;

import androidx.media3.common.KotlinResults;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import com.telnetec.uri_content.model.ContentData;
import io.flutter.plugin.common.BasicMessageChannel.Reply;
import r4.BillingResultInfo;
import v4.PigeonErrors;

/**
 * Two unrelated callbacks share this class, selected by kind. target must be an Exception for
 * 0 and a channel Reply otherwise.
 */
public final class ErrorMessageAdapter implements Function1 {
  // Selects which of the merged callback bodies runs.
  public final int kind;

  public final Object target;

  public ErrorMessageAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    switch (kind) {
      case 0:
        Exception e = (Exception) this.target;
        ContentData it = (ContentData) input;
        // Records e.toString(): the exception class name, followed by ": " and the message when
        // the message is non-null.
        return ContentData.copy$default(it, null, e.toString(), 15);
      default:
        Reply callback = (Reply) this.target;
        Throwable error = KotlinResults.exceptionOrNull(input);
        if (error != null) {
          callback.reply(PigeonErrors.wrapError(error));
        } else {
          Object value = KotlinResults.getOrNull(input);
          if (KotlinResults.exceptionOrNull(input) != null) {
            value = null;
          }
          // A success value that is not a BillingResultInfo throws ClassCastException; null
          // becomes a one-element list holding null.
          callback.reply(CollectionsKt.listOf((BillingResultInfo) value));
        }
        return Unit.INSTANCE;
    }
  }
}
