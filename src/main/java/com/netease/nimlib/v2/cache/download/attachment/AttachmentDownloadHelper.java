/*
 * Wraps the parameters of a message-attachment download and answers what to download and where to
 * save it. Each accessor tolerates null params. getDownloadType treats a missing type as a source
 * download, and that choice drives the extension, the thumb_ name prefix and whether an existing
 * local file is reused. getSavePath tries an explicit save-as path first, then the attachment's
 * own existing path, then a name built from the MD5. isDownloadable runs the type, save-path and
 * URL checks in order before a download should start.
 */
package com.netease.nimlib.v2.cache.download.attachment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.log.common.util.FileUtils;
import com.netease.nimlib.util.StringUtils;
import com.netease.nimlib.util.storage.MediaType;
import com.netease.nimlib.util.storage.PathEncoder;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;
import com.netease.nimlib.sdk.v2.storage.enums.V2NIMDownloadAttachmentType;
import com.netease.nimlib.sdk.v2.storage.model.V2NIMSize;
import com.netease.nimlib.sdk.v2.storage.params.V2NIMDownloadMessageAttachmentParams;
import com.netease.nimlib.v2.message.model.attachment.CoverAttachment;
import com.netease.nimlib.v2.message.model.attachment.NimFileAttachment;

public class AttachmentDownloadHelper {

    private final V2NIMDownloadMessageAttachmentParams params;

    public AttachmentDownloadHelper(V2NIMDownloadMessageAttachmentParams params) {
        this.params = params;
    }

    /**
     * Thumbnail and video cover always save as png, whatever the attachment is. Otherwise the
     * attachment's extension is used with one leading dot stripped, so ".jpg" becomes "jpg", and a
     * null or empty extension yields "".
     */
    private String getExtension() {
        V2NIMDownloadAttachmentType type = getDownloadType();
        String ext;
        switch (type) {
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL:
            case V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER:
                ext = "png";
                break;
            default:
                V2NIMMessageFileAttachment fileAttachment = getFileAttachment();
                if (fileAttachment == null) {
                    ext = "";
                } else {
                    ext = fileAttachment.getExt();
                }
        }
        if (StringUtils.isEmpty(ext)) {
            return "";
        }
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }

    /**
     * Returns "" when there is no attachment or no MD5, which isDownloadable treats as not
     * downloadable. Otherwise MD5 "abc" with ext "jpg" gives "abc.jpg" for a source download and
     * "thumb_abc.png" for a thumbnail, whose ext is already png. PathEncoder.getPath then turns
     * that name into a path for the media type.
     */
    @NonNull
    private String buildFileName(V2NIMMessageFileAttachment attachment, String ext) {
        if (attachment == null) {
            return "";
        }
        String md5 = attachment.getMd5();
        if (StringUtils.isEmpty(md5)) {
            return "";
        }
        md5 = md5 + "." + ext;
        if (getDownloadType() != V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE) {
            md5 = "thumb_".concat(md5);
        }
        return PathEncoder.getPath(md5, getMediaType(attachment));
    }

    /**
     * Checks audio, then image, then video; any other file attachment falls back to TYPE_FILE.
     */
    @NonNull
    private MediaType getMediaType(V2NIMMessageFileAttachment attachment) {
        if (attachment instanceof V2NIMMessageAudioAttachment) {
            return MediaType.TYPE_AUDIO;
        } else if (attachment instanceof V2NIMMessageImageAttachment) {
            return MediaType.TYPE_IMAGE;
        } else if (attachment instanceof V2NIMMessageVideoAttachment) {
            return MediaType.TYPE_VIDEO;
        }
        return MediaType.TYPE_FILE;
    }

    @Nullable
    public V2NIMMessageAttachment getAttachment() {
        if (params == null) {
            return null;
        }
        return params.getAttachment();
    }

    public @Nullable V2NIMDownloadAttachmentType getType() {
        if (params == null) return null;
        return params.getType();
    }

    public @Nullable V2NIMSize getThumbSize() {
        if (params == null) return null;
        return params.getThumbSize();
    }

    public @Nullable String getMessageClientId() {
        if (params == null) return null;
        return params.getMessageClientId();
    }

    public @Nullable String getUrl() {
        if (params == null) return null;
        V2NIMMessageAttachment attachment = params.getAttachment();
        if (attachment instanceof V2NIMMessageFileAttachment) {
            return ((V2NIMMessageFileAttachment) attachment).getUrl();
        }
        return null;
    }

    /**
     * Never null: a null params or a null type both mean a source download.
     */
    public @NonNull V2NIMDownloadAttachmentType getDownloadType() {
        V2NIMDownloadAttachmentType type = getType();
        if (type == null) {
            return V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE;
        } else {
            return type;
        }
    }

    // Falls back to a width of 150 when no usable thumbnail size is given
    public int getThumbWidth() {
        V2NIMSize thumbSize = getThumbSize();
        if (thumbSize == null) {
            return 150;
        }
        // A size counts as usable when either side is positive. So {0, 200} returns 0, while {0,
        // 0} or two negative sides fall back to 150.
        int width = (int) thumbSize.getWidth();
        int height = (int) thumbSize.getHeight();
        if (height > 0 || width > 0) {
            return width;
        }
        return 150;
    }

    /**
     * Unlike width, there is no fallback: a missing size gives 0.
     */
    public int getThumbHeight() {
        V2NIMSize thumbSize = getThumbSize();
        if (thumbSize == null) {
            return 0;
        }
        return (int) thumbSize.getHeight();
    }

    public @Nullable String getSavePath() {
        if (params == null) {
            return null;
        }
        // An explicit save-as path wins over every derived location.
        String saveAs = params.getSaveAs();
        if (StringUtils.isNotEmpty(saveAs)) {
            return saveAs;
        }
        V2NIMMessageFileAttachment fileAttachment = getFileAttachment();
        // Only source downloads reuse the attachment's local path, and only if that file exists;
        // thumbnails and covers always get a generated name.
        if (getDownloadType() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_SOURCE) {
            String path = "";
            if (fileAttachment != null) {
                path = fileAttachment.getPath();
            }
            if (FileUtils.exists(path)) {
                return path;
            }
        }
        return buildFileName(fileAttachment, getExtension());
    }

    public boolean isDownloadable() {
        // Checks run in order and the first failure returns false. getSavePath may query the file
        // system for source downloads.
        if (getParams() == null) {
            return false;
        }
        V2NIMMessageAttachment attachment = getAttachment();
        if (!(attachment instanceof V2NIMMessageFileAttachment)) {
            return false;
        }
        // Thumbnails are allowed only for image attachments, and video covers only for
        // CoverAttachment instances.
        if (getDownloadType() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_THUMBNAIL
                && !(attachment instanceof V2NIMMessageImageAttachment)) {
            return false;
        }
        if (getDownloadType() == V2NIMDownloadAttachmentType.V2NIM_DOWNLOAD_ATTACHMENT_TYPE_VIDEO_COVER
                && !(attachment instanceof CoverAttachment)) {
            return false;
        }
        if (StringUtils.isEmpty(getSavePath())) {
            return false;
        }

        return !StringUtils.isEmpty(getUrl());
    }

    public V2NIMDownloadMessageAttachmentParams getParams() {
        return params;
    }

    /**
     * Only NimFileAttachment instances count here, so a file attachment of another class yields no
     * local path and no MD5-based name.
     */
    private @Nullable NimFileAttachment getFileAttachment() {
        V2NIMMessageAttachment attachment = getAttachment();
        if (attachment instanceof NimFileAttachment) {
            return (NimFileAttachment) attachment;
        }
        return null;
    }
}
