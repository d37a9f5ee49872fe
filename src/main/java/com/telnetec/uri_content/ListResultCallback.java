/*
 * Answers a Flutter channel Reply from a Kotlin Result: a failure is sent back wrapped by
 * PigeonErrors, and a success is sent as a one-element list holding null.
 */
package com.telnetec.uri_content;

import androidx.media3.common.KotlinResults;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import io.flutter.plugin.common.BasicMessageChannel.Reply;
import v4.PigeonErrors;

public final class ListResultCallback implements Function1 {
  public final Reply callback;

  public ListResultCallback(Reply callback) {
    this.callback = callback;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    Throwable error = KotlinResults.exceptionOrNull(input);
    if (error != null) {
      callback.reply(PigeonErrors.wrapError(error));
    } else {
      // The success value is never read, so only null reaches the channel.
      callback.reply(CollectionsKt.listOf((Object) null));
    }
    return Unit.INSTANCE;
  }
}
