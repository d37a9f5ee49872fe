/*
 * Immutable push settings for a message, made only through the nested builder. The builder's
 * defaults turn push and the nickname flag on and force push off, and leave every string and the
 * account list null. build copies the values into a new config.
 */
package com.netease.nimlib.sdk.v2.message.config;

import java.util.List;

public class V2NIMMessagePushConfig {
    private boolean pushEnabled;
    private String pushPayload;
    private String pushContent;
    private boolean pushNickEnabled;
    /**
     * Kept by reference from the builder, so changes made to the caller's list after build show
     * through getForcePushAccountIds.
     */
    private List<String> forcePushAccountIds;
    private String forcePushContent;
    private boolean forcePush;

    private V2NIMMessagePushConfig() {
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public String getPushPayload() {
        return pushPayload;
    }

    public String getPushContent() {
        return pushContent;
    }

    public boolean isPushNickEnabled() {
        return pushNickEnabled;
    }

    public List<String> getForcePushAccountIds() {
        return forcePushAccountIds;
    }

    public String getForcePushContent() {
        return forcePushContent;
    }

    public boolean isForcePush() {
        return forcePush;
    }

    public static final class V2NIMMessagePushConfigBuilder {
        /**
         * Along with pushNickEnabled, one of the two flags that start true; forcePush starts
         * false.
         */
        private boolean pushEnabled = true;
        private String pushPayload;
        private String pushContent;
        private boolean pushNickEnabled = true;
        private List<String> forcePushAccountIds;
        private String forcePushContent;
        private boolean forcePush;

        private V2NIMMessagePushConfigBuilder() {
        }

        public static V2NIMMessagePushConfigBuilder builder() {
            return new V2NIMMessagePushConfigBuilder();
        }

        public V2NIMMessagePushConfigBuilder withPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
            return this;
        }

        /**
         * These setter names drop the push prefix: withPayload fills pushPayload and withContent
         * fills pushContent.
         */
        public V2NIMMessagePushConfigBuilder withPayload(String pushPayload) {
            this.pushPayload = pushPayload;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withContent(String pushContent) {
            this.pushContent = pushContent;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withPushNickEnabled(boolean pushNickEnabled) {
            this.pushNickEnabled = pushNickEnabled;
            return this;
        }

        /**
         * Stores the list reference itself; no copy is made here or in build.
         */
        public V2NIMMessagePushConfigBuilder withForcePushAccountIds(List<String> forcePushAccountIds) {
            this.forcePushAccountIds = forcePushAccountIds;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePushContent(String forcePushContent) {
            this.forcePushContent = forcePushContent;
            return this;
        }

        public V2NIMMessagePushConfigBuilder withForcePush(boolean forcePush) {
            this.forcePush = forcePush;
            return this;
        }

        /**
         * Example: builder().withForcePush(true).build() gives forcePush true, pushEnabled and
         * pushNickEnabled true, and forcePushAccountIds null.
         */
        public V2NIMMessagePushConfig build() {
            V2NIMMessagePushConfig config = new V2NIMMessagePushConfig();
            config.pushEnabled = pushEnabled;
            config.pushPayload = pushPayload;
            config.pushContent = pushContent;
            config.pushNickEnabled = pushNickEnabled;
            config.forcePushAccountIds = forcePushAccountIds;
            config.forcePushContent = forcePushContent;
            config.forcePush = forcePush;
            return config;
        }
    }
}
