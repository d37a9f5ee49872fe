/*
 * Immutable antispam settings for a message, made only through the nested builder because the
 * constructor is private. The builder collects values through chained with-methods. build then
 * copies them field by field into a fresh config, so later builder calls never touch a config that
 * is already built.
 */
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageAntispamConfig {
    private String antispamCustomMessage;
    private String antispamBusinessId;
    /**
     * Its only default comes from the builder, which starts it at true; all the string fields
     * start null.
     */
    private boolean antispamEnabled;
    private String antispamCheating;
    private String antispamExtension;

    private V2NIMMessageAntispamConfig() {
    }

    public String getAntispamCustomMessage() {
        return antispamCustomMessage;
    }

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    public boolean isAntispamEnabled() {
        return antispamEnabled;
    }

    public String getAntispamCheating() {
        return antispamCheating;
    }

    public String getAntispamExtension() {
        return antispamExtension;
    }

    public static final class V2NIMMessageAntispamConfigBuilder {
        private String antispamCustomMessage;
        private String antispamBusinessId;
        /**
         * Defaults to true, so a config built with no setter calls has antispam on and every
         * string null.
         */
        private boolean antispamEnabled = true;
        private String antispamCheating;
        private String antispamExtension;

        private V2NIMMessageAntispamConfigBuilder() {
        }

        /**
         * Static factory on the builder itself, since the builder's constructor is private.
         */
        public static V2NIMMessageAntispamConfigBuilder builder() {
            return new V2NIMMessageAntispamConfigBuilder();
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamCustomMessage(String antispamCustomMessage) {
            this.antispamCustomMessage = antispamCustomMessage;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamBusinessId(String antispamBusinessId) {
            this.antispamBusinessId = antispamBusinessId;
            return this;
        }

        /**
         * Passing false here is the only way to get a config with antispam off.
         */
        public V2NIMMessageAntispamConfigBuilder withAntispamEnabled(boolean antispamEnabled) {
            this.antispamEnabled = antispamEnabled;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamCheating(String antispamCheating) {
            this.antispamCheating = antispamCheating;
            return this;
        }

        public V2NIMMessageAntispamConfigBuilder withAntispamExtension(String antispamExtension) {
            this.antispamExtension = antispamExtension;
            return this;
        }

        /**
         * Each call makes a new config, so one builder can produce several configs with different
         * settings applied between calls.
         */
        public V2NIMMessageAntispamConfig build() {
            V2NIMMessageAntispamConfig config = new V2NIMMessageAntispamConfig();
            config.antispamCustomMessage = antispamCustomMessage;
            config.antispamBusinessId = antispamBusinessId;
            config.antispamEnabled = antispamEnabled;
            config.antispamCheating = antispamCheating;
            config.antispamExtension = antispamExtension;
            return config;
        }
    }
}
