package com.netease.nimlib.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;

/**
 * Turns a message's attachment text back into its attachment, which keeps that text as it is.
 */
public final class AttachmentParser {
    private static final AttachmentParser INSTANCE = new AttachmentParser();

    private AttachmentParser() {
    }

    public static AttachmentParser getInstance() {
        return INSTANCE;
    }

    public V2NIMMessageAttachment parse(V2NIMMessageType type, int subType, String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        return () -> raw;
    }
}
