// Stand-in for the Adjust SDK's logger interface.
package com.adjust.sdk;

public interface ILogger {
    void debug(String message, Object... parameters);
}
