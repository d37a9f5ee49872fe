/*
 * Immutable set of four strings for a robot message (function, topic, custom content and account
 * id), made only through the nested builder.
 */
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageRobotConfig {
    private String function;
    private String topic;
    private String customContent;
    private String accountId;

    private V2NIMMessageRobotConfig() {
    }

    public String getFunction() {
        return function;
    }

    public String getTopic() {
        return topic;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getAccountId() {
        return accountId;
    }

    /**
     * All fields start null and no value is checked, so build never fails; an unset field simply
     * comes back null from its getter.
     */
    public static final class V2NIMMessageRobotConfigBuilder {
        private String function;
        private String topic;
        private String customContent;
        private String accountId;

        private V2NIMMessageRobotConfigBuilder() {
        }

        public static V2NIMMessageRobotConfigBuilder builder() {
            return new V2NIMMessageRobotConfigBuilder();
        }

        public V2NIMMessageRobotConfigBuilder withFunction(String function) {
            this.function = function;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withCustomContent(String customContent) {
            this.customContent = customContent;
            return this;
        }

        public V2NIMMessageRobotConfigBuilder withAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Copies the four values into a new config, so the builder can be changed and reused
         * without affecting it.
         */
        public V2NIMMessageRobotConfig build() {
            V2NIMMessageRobotConfig config = new V2NIMMessageRobotConfig();
            config.function = function;
            config.topic = topic;
            config.customContent = customContent;
            config.accountId = accountId;
            return config;
        }
    }
}
