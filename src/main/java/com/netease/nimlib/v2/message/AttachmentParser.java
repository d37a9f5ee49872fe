/*
 * Rebuilds a message attachment from its stored text, through a single shared instance. Blank text
 * gives no attachment. File, image, audio and video types are parsed as a JSON object into the
 * matching NimFileAttachment kind. Every other type gets a minimal attachment whose raw text is
 * the input.
 */
package com.netease.nimlib.v2.message;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.enums.V2NIMMessageType;
import com.netease.nimlib.v2.message.model.attachment.NimFileAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a message's attachment text back into its attachment: a file, image, audio or video one from its JSON, any
 * other kind keeping the text as it is.
 */
public final class AttachmentParser {
    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance always
     * returns this one object; the parser keeps no state of its own.
     */
    private static final AttachmentParser INSTANCE = new AttachmentParser();

    private AttachmentParser() {
    }

    public static AttachmentParser getInstance() {
        return INSTANCE;
    }

    public V2NIMMessageAttachment parse(V2NIMMessageType type, int subType, String raw) throws JSONException {
        // Both null and "" return null before any type check, so even a file type with no text
        // gets no attachment.
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        if (type != V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE && type != V2NIMMessageType.V2NIM_MESSAGE_TYPE_IMAGE
                && type != V2NIMMessageType.V2NIM_MESSAGE_TYPE_AUDIO && type != V2NIMMessageType.V2NIM_MESSAGE_TYPE_VIDEO) {
            // The lambda stands in as the attachment and answers getRaw with the original text,
            // e.g. a custom type with raw "hello" gives an attachment whose getRaw() is "hello".
            return () -> raw;
        }
        // Text that is not a JSON object throws JSONException to the caller; no partial attachment
        // is returned.
        JSONObject json = new JSONObject(raw);
        // A missing key gives null rather than "", e.g. {"url":"u"} yields path, md5 and ext null
        // and url "u".
        String path = json.optString("path", null);
        String md5 = json.optString("md5", null);
        String url = json.optString("url", null);
        String ext = json.optString("ext", null);
        // FILE has no case of its own and lands in default as a plain NimFileAttachment; the
        // subType argument does not affect which kind is built.
        switch (type) {
            case V2NIM_MESSAGE_TYPE_IMAGE:
                return new NimFileAttachment.Image(path, md5, url, ext, raw);
            case V2NIM_MESSAGE_TYPE_AUDIO:
                return new NimFileAttachment.Audio(path, md5, url, ext, raw);
            case V2NIM_MESSAGE_TYPE_VIDEO:
                return new NimFileAttachment.Video(path, md5, url, ext, raw);
            default:
                return new NimFileAttachment(path, md5, url, ext, raw);
        }
    }
}
