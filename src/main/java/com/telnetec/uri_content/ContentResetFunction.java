package com.telnetec.uri_content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.telnetec.uri_content.model.ContentData;

/**
 * Kind 0 returns a modified ContentData copy; any other kind ignores its input and returns
 * Unit.
 */
public final class ContentResetFunction implements Function1 {
  // Selects which of the merged callback bodies runs.
  public final int kind;

  public ContentResetFunction(int kind) {
    this.kind = kind;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    switch (kind) {
      case 0:
        ContentData it = (ContentData) input;
        // The mask must match the arguments passed. 45 is 0b101101; it differs from the 47
        // (0b101111) used for byte updates only in bit 1.
        return ContentData.copy$default(it, null, null, 45);
      default:
        return Unit.INSTANCE;
    }
  }
}
