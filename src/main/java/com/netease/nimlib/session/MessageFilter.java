/*
 * Stateless message checks for filtering; they hold no shared state.
 */
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The SDK's own message filter.
 */
public final class MessageFilter {
    private MessageFilter() {
    }

    /**
     * A message without a uuid can't be stored or matched, so it is ignored.
     */
    public static boolean isIgnored(IMMessage message) {
        // Checks short-circuit in order, so getUuid is never called on a null message.
        return message == null || message.getUuid() == null || message.getUuid().isEmpty();
    }

    /**
     * Whether the item is one of the pair.
     */
    public static Boolean isEitherOf(android.util.Pair pair, com.netease.nimlib.v2.l.a.SessionFilterItem item) {
        // The check calls equals on item, so a null item throws, while null halves of the pair
        // simply fail to match.
        return item.equals(pair.first) || item.equals(pair.second);
    }
}
