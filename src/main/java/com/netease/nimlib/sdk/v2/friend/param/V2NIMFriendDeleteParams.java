/*
 * Immutable delete option; it can only be made through the nested builder, since the constructor
 * is private.
 */
package com.netease.nimlib.sdk.v2.friend.param;

public class V2NIMFriendDeleteParams {
    private final boolean deleteAlias;

    private V2NIMFriendDeleteParams(boolean deleteAlias) {
        this.deleteAlias = deleteAlias;
    }

    public boolean isDeleteAlias() {
        return deleteAlias;
    }

    public static final class V2NIMFriendDeleteParamsBuilder {
        private V2NIMFriendDeleteParamsBuilder() {
        }

        public static V2NIMFriendDeleteParamsBuilder builder() {
            return new V2NIMFriendDeleteParamsBuilder();
        }

        /**
         * Always yields deleteAlias false; the builder has no setter, so every instance built here
         * carries the same value.
         */
        public V2NIMFriendDeleteParams build() {
            return new V2NIMFriendDeleteParams(false);
        }
    }
}
