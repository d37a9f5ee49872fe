/*
 * Callbacks for conversation-group changes: creation and change pass the full group, deletion
 * passes only its id. Membership changes name the group by id, with added conversations given as
 * full objects and removed ones as ids only.
 */
package com.netease.nimlib.sdk.v2.conversation;

import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversation;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;

import java.util.List;

public interface V2NIMConversationGroupListener {
    void onConversationGroupCreated(V2NIMConversationGroup conversationGroup);

    void onConversationGroupDeleted(String conversationGroupId);

    void onConversationGroupChanged(V2NIMConversationGroup conversationGroup);

    void onConversationsAddedToGroup(String conversationGroupId, List<V2NIMConversation> conversations);

    void onConversationsRemovedFromGroup(String conversationGroupId, List<String> conversationIds);
}
