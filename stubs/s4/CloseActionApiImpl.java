// Stand-in for the close-action plug-in's host API implementation: the context it broadcasts from.
package s4;

import android.content.Context;

public class CloseActionApiImpl implements Messages.CloseActionApi {
    public final Context context;

    public CloseActionApiImpl(Context context) {
        this.context = context;
    }
}
