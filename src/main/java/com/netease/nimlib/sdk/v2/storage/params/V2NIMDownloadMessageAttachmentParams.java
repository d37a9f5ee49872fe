/*
 * Immutable bundle of the inputs for downloading one message attachment: the attachment itself,
 * which of its files to fetch, a thumbnail size, the owning message's client id and a save path.
 * The constructor stores the references without checks, so any argument may be null and the
 * getters return exactly what was passed.
 */
package com.netease.nimlib.sdk.v2.storage.params;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.sdk.v2.storage.model.V2NIMSize;

/**
 * What to download of a message's attachment, and where to; a null type is the source file.
 */
public class V2NIMDownloadMessageAttachmentParams {
    private final V2NIMMessageAttachment attachment;
    private final V2NIMDownloadAttachmentType type;
    /**
     * Held whatever the type is; nothing in this class ties the size to the thumbnail type.
     */
    private final V2NIMSize thumbSize;
    private final String messageClientId;
    private final String saveAs;

    public V2NIMDownloadMessageAttachmentParams(V2NIMMessageAttachment attachment, V2NIMDownloadAttachmentType type, V2NIMSize thumbSize,
                                                String messageClientId, String saveAs) {
        this.attachment = attachment;
        this.type = type;
        this.thumbSize = thumbSize;
        this.messageClientId = messageClientId;
        this.saveAs = saveAs;
    }

    public V2NIMMessageAttachment getAttachment() {
        return attachment;
    }

    public V2NIMDownloadAttachmentType getType() {
        return type;
    }

    public V2NIMSize getThumbSize() {
        return thumbSize;
    }

    public String getMessageClientId() {
        return messageClientId;
    }

    public String getSaveAs() {
        return saveAs;
    }
}
