/*
 * One cached QChat message, stored as PacketProperty, plus the packets it points to: a thread
 * root, a replied-to message and a quick comment. The uuids of the thread root and the replied-to
 * message are read from the message itself. That lets the entry tell when either linked packet is
 * missing, and lets it accept only a packet whose uuid matches. QChatMessageDBHelper stores these
 * fields as columns and rebuilds entries from them.
 */
package com.netease.nimlib.qchat.cache;

import android.text.TextUtils;

import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;

/**
 * A cached QChat message with the thread root it belongs to (reference), the message it replies to
 * (reply reference) and its latest quick comment.
 */
public class CacheEntry implements QChatMessageCache {
    /**
     * Tags inside the message property: its own uuid, the replied-to uuid and the thread root
     * uuid. Any packet that findMessage or update checks must carry its uuid under kMessageUuid.
     */
    private static final int kMessageUuid = 13;
    private static final int kReferMessageUuid = 26;
    private static final int kMessageThreadUuid = 30;

    private PacketProperty message;
    private PacketProperty reference;
    private PacketProperty replyReference;
    private PacketProperty quickComment;

    public CacheEntry(PacketProperty message, PacketProperty reference, PacketProperty replyReference, PacketProperty quickComment) {
        this.message = message;
        this.reference = reference;
        this.replyReference = replyReference;
        this.quickComment = quickComment;
    }

    public PacketProperty getMessage() {
        return message;
    }

    public PacketProperty getReference() {
        return reference;
    }

    public PacketProperty getReplyReference() {
        return replyReference;
    }

    public PacketProperty getQuickComment() {
        return quickComment;
    }

    public String getUuid() {
        // A null message gives null for this and both linked uuids, and then neither link counts
        // as missing.
        return message == null ? null : message.getString(kMessageUuid);
    }

    public String getReferenceUuid() {
        return message == null ? null : message.getString(kMessageThreadUuid);
    }

    public String getReplyReferenceUuid() {
        return message == null ? null : message.getString(kReferMessageUuid);
    }

    public boolean isReferenceMissing() {
        // Missing means the message names a thread root but no packet for it is held. A message in
        // no thread is never missing.
        return reference == null && !TextUtils.isEmpty(getReferenceUuid());
    }

    public boolean isReplyReferenceMissing() {
        return replyReference == null && !TextUtils.isEmpty(getReplyReferenceUuid());
    }

    /**
     * The message, its reference or its reply reference, whichever has the uuid.
     */
    public PacketProperty findMessage(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        // The message itself is checked first, then the thread root, then the replied-to message.
        // Null slots are skipped.
        for (PacketProperty p : new PacketProperty[]{message, reference, replyReference}) {
            if (p != null && uuid.equals(p.getString(kMessageUuid))) {
                return p;
            }
        }
        return null;
    }

    public void updateMessage(PacketProperty p) {
        // The linked uuids are read from the message, so replacing it changes which packets the
        // update methods accept later. The packets already held are kept.
        message = p;
    }

    /**
     * Takes p as the reference when it is the thread root this message names.
     */
    public boolean updateReference(PacketProperty p) {
        // For example, if the message names thread root "t1", only a packet whose tag 13 is "t1"
        // is taken. Any other packet, or a message with no root, returns false and leaves the
        // field unchanged.
        if (p == null || TextUtils.isEmpty(getReferenceUuid()) || !getReferenceUuid().equals(p.getString(kMessageUuid))) {
            return false;
        }
        reference = p;
        return true;
    }

    /**
     * Takes p as the reply reference when it is the message this one replies to.
     */
    public boolean updateReplyReference(PacketProperty p) {
        // Same check as updateReference, but against the replied-to uuid.
        if (p == null || TextUtils.isEmpty(getReplyReferenceUuid()) || !getReplyReferenceUuid().equals(p.getString(kMessageUuid))) {
            return false;
        }
        replyReference = p;
        return true;
    }

    public void updateQuickComment(PacketProperty p) {
        // Replaced unconditionally, with no uuid check; null clears it.
        quickComment = p;
    }
}
