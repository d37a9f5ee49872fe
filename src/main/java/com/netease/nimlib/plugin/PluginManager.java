/*
 * A process-wide singleton, created eagerly, that holds one PluginProvider, which in turn holds
 * one HighAvailableManager. Every caller that goes through getInstance() therefore shares the same
 * high-availability module.
 */
package com.netease.nimlib.plugin;

import com.netease.nimlib.highavailable.HighAvailableManager;

/**
 * Gives the SDK's optional modules.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private final PluginProvider pluginProvider = new PluginProvider();

    public static PluginManager getInstance() {
        return instance;
    }

    public PluginProvider getPluginProvider() {
        return pluginProvider;
    }

    public static class PluginProvider {
        private final HighAvailableManager highAvailableManager = new HighAvailableManager();

        public HighAvailableManager getHighAvailableManager() {
            return highAvailableManager;
        }
    }
}
