// Stand-in for the plug-in view finder whose matcher picks views by class.
package w4;

import android.view.View;

public class ViewFinder {
    public interface ViewMatcher {
        boolean matches(View view);
    }
}
