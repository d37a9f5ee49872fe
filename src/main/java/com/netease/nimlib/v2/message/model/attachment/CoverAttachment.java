package com.netease.nimlib.v2.message.model.attachment;

/**
 * A file attachment that has a cover image to download (a video).
 */
public interface CoverAttachment {
}
