/*
 * Holds a text translation result. fromPacket reads three string properties from a protocol
 * packet, and the constructor keeps them as final fields that the getters return.
 */
package com.netease.nimlib.v2.message.impl;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.v2.message.result.V2NIMTextTranslationResult;

public class TextTranslationResultImpl implements V2NIMTextTranslationResult {

    private final String translatedText;
    private final String sourceLanguage;
    private final String targetLanguage;

    /**
     * Values are stored without checking, so any of them may be null.
     */
    public TextTranslationResultImpl(String translatedText, String sourceLanguage, String targetLanguage) {
        this.translatedText = translatedText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public String getSourceLanguage() {
        return sourceLanguage;
    }

    @Override
    public String getTargetLanguage() {
        return targetLanguage;
    }

    @Override
    public String getTranslatedText() {
        return translatedText;
    }

    @Override
    public String toString() {
        return "V2NIMTextTranslationResultImpl{" +
                "translatedText='" + translatedText + '\'' +
                ", sourceLanguage='" + sourceLanguage + '\'' +
                ", targetLanguage='" + targetLanguage + '\'' +
                '}';
    }

    public static V2NIMTextTranslationResult fromPacket(PacketProperty packetProperty) {
        // A null packet gives null, so callers must check before using the result.
        if (packetProperty == null) {
            return null;
        }
        // Key 1 is stored as the translated text, key 2 as the source language and key 3 as the
        // target language. These keys must match the packet layout, or the fields come back
        // swapped.
        String translatedText = packetProperty.getString(1);
        String sourceLanguage = packetProperty.getString(2);
        String targetLanguage = packetProperty.getString(3);
        return new TextTranslationResultImpl(translatedText, sourceLanguage, targetLanguage);
    }
}
