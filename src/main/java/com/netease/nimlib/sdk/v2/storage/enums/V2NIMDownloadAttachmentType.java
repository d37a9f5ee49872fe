/*
 * Which file of an attachment to download: the source, the thumbnail or the video cover.
 */
package com.netease.nimlib.sdk.v2.storage.enums;

public enum V2NIMDownloadAttachmentType {
    V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE,
    V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL,
    V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER
}
