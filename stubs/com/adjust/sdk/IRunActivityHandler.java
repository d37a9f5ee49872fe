// Stand-in for the Adjust SDK's deferred handler action.
package com.adjust.sdk;

public interface IRunActivityHandler {
    void run(ActivityHandler handler);
}
