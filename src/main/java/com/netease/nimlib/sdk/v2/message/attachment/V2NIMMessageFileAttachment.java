/*
 * Attachment backed by a file, exposing its local path, md5, URL and extension as strings.
 */
package com.netease.nimlib.sdk.v2.message.attachment;

public interface V2NIMMessageFileAttachment extends V2NIMMessageAttachment {
    String getPath();

    String getMd5();

    String getUrl();

    String getExt();
}
