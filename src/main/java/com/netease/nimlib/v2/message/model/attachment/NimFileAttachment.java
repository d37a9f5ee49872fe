/*
 * Models a file-backed message attachment holding path, md5, url, extension and the raw text it
 * came from. The Image, Audio and Video subclasses add no state and differ only in the interfaces
 * they implement, so callers tell kinds apart by type checks. AttachmentParser builds one of these
 * four kinds from the message type.
 */
package com.netease.nimlib.v2.message.model.attachment;

import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageAudioAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageImageAttachment;
import com.netease.nimlib.sdk.v2.message.attachment.V2NIMMessageVideoAttachment;

/**
 * A message's file attachment: its local path, md5, remote url and extension; an image, audio or video is one of the
 * nested kinds.
 */
public class NimFileAttachment implements V2NIMMessageFileAttachment {
    /**
     * All five fields are final and set only in the constructor, so an attachment is immutable
     * once built.
     */
    private final String path;
    private final String md5;
    private final String url;
    private final String ext;
    /**
     * Kept alongside the parsed fields so getRaw can return the full input, including any JSON
     * keys beyond path, md5, url and ext.
     */
    private final String raw;

    /** raw: the text this attachment was parsed from, given back whole by getRaw. */
    public NimFileAttachment(String path, String md5, String url, String ext, String raw) {
        this.path = path;
        this.md5 = md5;
        this.url = url;
        this.ext = ext;
        this.raw = raw;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getExt() {
        return ext;
    }

    /**
     * Returns raw unchanged, so V2NIMMessageImpl.getAttachmentText gives back exactly the text the
     * attachment was parsed from.
     */
    @Override
    public String getRaw() {
        return raw;
    }

    /**
     * Adds only the image interface; the values and their getters come from the parent unchanged.
     */
    public static class Image extends NimFileAttachment implements V2NIMMessageImageAttachment {
        public Image(String path, String md5, String url, String ext, String raw) {
            super(path, md5, url, ext, raw);
        }
    }

    public static class Audio extends NimFileAttachment implements V2NIMMessageAudioAttachment {
        public Audio(String path, String md5, String url, String ext, String raw) {
            super(path, md5, url, ext, raw);
        }
    }

    /**
     * The only kind here that also implements CoverAttachment, so an instanceof CoverAttachment
     * check selects video attachments alone.
     */
    public static class Video extends NimFileAttachment implements V2NIMMessageVideoAttachment, CoverAttachment {
        public Video(String path, String md5, String url, String ext, String raw) {
            super(path, md5, url, ext, raw);
        }
    }
}
