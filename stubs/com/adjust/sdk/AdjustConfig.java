// Stand-in for the Adjust SDK's AdjustConfig: its logger and the actions held until the SDK is launched.
package com.adjust.sdk;

public class AdjustConfig {
    public final PreLaunchActions preLaunchActions = new PreLaunchActions();
    private final ILogger logger = new Logger();

    public ILogger getLogger() {
        return logger;
    }
}
