/*
 * Read-only translation result: the source and target languages and the translated text.
 */
package com.netease.nimlib.sdk.v2.message.result;

public interface V2NIMTextTranslationResult {
    String getSourceLanguage();
    String getTargetLanguage();
    String getTranslatedText();
}
