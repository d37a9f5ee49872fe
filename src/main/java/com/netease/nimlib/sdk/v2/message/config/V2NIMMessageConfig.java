/*
 * Immutable set of per-message switches for read receipts, last-message updates, history, roaming,
 * online sync, offline delivery and unread counting. Instances come only from the nested builder.
 * build copies every flag into a new config, so a built config does not change when the builder is
 * reused.
 */
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageConfig {
    private boolean readReceiptEnabled;
    private boolean lastMessageUpdateEnabled;
    private boolean historyEnabled;
    private boolean roamingEnabled;
    private boolean onlineSyncEnabled;
    private boolean offlineEnabled;
    private boolean unreadEnabled;

    /**
     * Private, so the builder is the only way to create one; build assigns the fields directly.
     */
    private V2NIMMessageConfig() {
    }

    public boolean isReadReceiptEnabled() {
        return readReceiptEnabled;
    }

    public boolean isLastMessageUpdateEnabled() {
        return lastMessageUpdateEnabled;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    public boolean isRoamingEnabled() {
        return roamingEnabled;
    }

    public boolean isOnlineSyncEnabled() {
        return onlineSyncEnabled;
    }

    public boolean isOfflineEnabled() {
        return offlineEnabled;
    }

    public boolean isUnreadEnabled() {
        return unreadEnabled;
    }

    public static final class V2NIMMessageConfigBuilder {
        /**
         * The one switch that starts off false; a plain builder().build() gives read receipts off
         * and all six other switches on.
         */
        private boolean readReceiptEnabled;
        private boolean lastMessageUpdateEnabled = true;
        private boolean historyEnabled = true;
        private boolean roamingEnabled = true;
        private boolean onlineSyncEnabled = true;
        private boolean offlineEnabled = true;
        private boolean unreadEnabled = true;

        /**
         * Private so callers go through the static builder() factory.
         */
        private V2NIMMessageConfigBuilder() {
        }

        public static V2NIMMessageConfigBuilder builder() {
            return new V2NIMMessageConfigBuilder();
        }

        public V2NIMMessageConfigBuilder withReadReceiptEnabled(boolean readReceiptEnabled) {
            this.readReceiptEnabled = readReceiptEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withLastMessageUpdateEnabled(boolean lastMessageUpdateEnabled) {
            this.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withHistoryEnabled(boolean historyEnabled) {
            this.historyEnabled = historyEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withRoamingEnabled(boolean roamingEnabled) {
            this.roamingEnabled = roamingEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withOnlineSyncEnabled(boolean onlineSyncEnabled) {
            this.onlineSyncEnabled = onlineSyncEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withOfflineEnabled(boolean offlineEnabled) {
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        public V2NIMMessageConfigBuilder withUnreadEnabled(boolean unreadEnabled) {
            this.unreadEnabled = unreadEnabled;
            return this;
        }

        /**
         * Makes a fresh object on every call. For example,
         * builder().withUnreadEnabled(false).build() yields unreadEnabled false,
         * readReceiptEnabled false and the other five switches true.
         */
        public V2NIMMessageConfig build() {
            V2NIMMessageConfig config = new V2NIMMessageConfig();
            config.readReceiptEnabled = readReceiptEnabled;
            config.lastMessageUpdateEnabled = lastMessageUpdateEnabled;
            config.historyEnabled = historyEnabled;
            config.roamingEnabled = roamingEnabled;
            config.onlineSyncEnabled = onlineSyncEnabled;
            config.offlineEnabled = offlineEnabled;
            config.unreadEnabled = unreadEnabled;
            return config;
        }
    }
}
