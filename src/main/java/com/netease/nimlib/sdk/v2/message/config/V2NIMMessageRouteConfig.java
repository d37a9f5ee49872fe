/*
 * Immutable routing switch and environment name, made only through the nested builder.
 */
package com.netease.nimlib.sdk.v2.message.config;

public class V2NIMMessageRouteConfig {
    private boolean routeEnabled;
    private String routeEnvironment;

    private V2NIMMessageRouteConfig() {
    }

    public boolean isRouteEnabled() {
        return routeEnabled;
    }

    public String getRouteEnvironment() {
        return routeEnvironment;
    }

    public static final class V2NIMMessageRouteConfigBuilder {
        /**
         * Starts true, so builder().build() gives routing on with a null environment.
         */
        private boolean routeEnabled = true;
        private String routeEnvironment;

        private V2NIMMessageRouteConfigBuilder() {
        }

        public static V2NIMMessageRouteConfigBuilder builder() {
            return new V2NIMMessageRouteConfigBuilder();
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnabled(boolean routeEnabled) {
            this.routeEnabled = routeEnabled;
            return this;
        }

        public V2NIMMessageRouteConfigBuilder withRouteEnvironment(String routeEnvironment) {
            this.routeEnvironment = routeEnvironment;
            return this;
        }

        /**
         * Makes a fresh config on each call; changing the builder afterwards does not alter
         * configs already built.
         */
        public V2NIMMessageRouteConfig build() {
            V2NIMMessageRouteConfig config = new V2NIMMessageRouteConfig();
            config.routeEnabled = routeEnabled;
            config.routeEnvironment = routeEnvironment;
            return config;
        }
    }
}
