/*
 * Given a ContentData input, returns a copy made by ContentData.copy$default with the stored byte
 * array and mask 47.
 */
package com.telnetec.uri_content;

import kotlin.jvm.functions.Function1;

import com.telnetec.uri_content.model.ContentData;

public final class ContentBytesUpdater implements Function1 {
  public final byte[] bytes;

  public ContentBytesUpdater(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override // kotlin.jvm.functions.Function1

  public final Object invoke(Object input) {
    // Any input that is not a ContentData throws ClassCastException here.
    ContentData it = (ContentData) input;
    return ContentData.copy$default(it, this.bytes, null, 47);
  }
}
