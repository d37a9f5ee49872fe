/*
 * Audio attachment; adds nothing beyond the file attachment accessors.
 */
package com.netease.nimlib.sdk.v2.message.attachment;

public interface V2NIMMessageAudioAttachment extends V2NIMMessageFileAttachment {
}
