// Stand-in for the Adjust SDK's PreLaunchActions: the handler actions held until the SDK is launched.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class PreLaunchActions {
    public final List<IRunActivityHandler> preLaunchActionsArray = new ArrayList<>();
}
