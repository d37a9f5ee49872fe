// Stand-in for the Adjust SDK's logger: writes to Android's log under the tag "Adjust".
package com.adjust.sdk;

import android.util.Log;

public class Logger implements ILogger {
    @Override
    public void debug(String message, Object... parameters) {
        Log.d("Adjust", parameters.length == 0 ? message : String.format(message, parameters));
    }
}
