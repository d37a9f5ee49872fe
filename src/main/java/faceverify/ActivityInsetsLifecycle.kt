/*
 * Pads the content view of the SDK's face UI activities so it stays clear of the navigation bar,
 * using the lifecycle callbacks that see every activity in the app. On the first resume of a
 * matching activity, a local closure captures the original padding and the latest navigation-bar
 * insets. Inset dispatch, layout changes and a posted read of the root insets all feed that
 * closure. It recomputes the padding and reapplies it only when the result changes. The weak map
 * makes sure listeners are installed once per activity.
 */
package faceverify

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

/** Pads the SDK's face UI activities so their content stays clear of the navigation bar. */
class ActivityInsetsLifecycle(private val plugin: (String, String) -> Unit) : Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys keep this map from holding activities alive; a present key means listeners are
     * already installed.
     */
    private val decoratedActivities = WeakHashMap<Activity, Boolean>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) {
        // Unrelated activities and repeated resumes return early, so listeners are not stacked
        // each time the activity returns.
        if (!activity.javaClass.name.contains("com.dtf.face.ui.") ||
            decoratedActivities.containsKey(activity)
        ) return
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        // Marked only after the content view is found, so an activity without one is retried on
        // its next resume.
        decoratedActivities[activity] = true

        val rootView = activity.window.decorView
        // Original padding is captured once and padding is always set as original plus resolved,
        // so repeated applies never accumulate.
        val startLeft = content.paddingLeft
        val startTop = content.paddingTop
        val startRight = content.paddingRight
        val startBottom = content.paddingBottom
        var navigationInsets = Insets.NONE
        var appliedInsets: Insets? = null

        fun apply() {
            // Before the first layout, sizes and screen positions are not usable.
            if (content.width == 0 || content.height == 0) return
            val rootLoc = IntArray(2).also { rootView.getLocationOnScreen(it) }
            val contentLoc = IntArray(2).also { content.getLocationOnScreen(it) }
            // Overlap is measured against the decor view's edges minus the insets; e.g. decor at
            // x=0, width 1080, right inset 126, content at x=0, width 1080 gives obscuredRight =
            // 1080 - 954 = 126.
            val obscuredLeft = (rootLoc[0] + navigationInsets.left) - contentLoc[0]
            val obscuredRight = (contentLoc[0] + content.width) -
                (rootLoc[0] + rootView.width - navigationInsets.right)
            val obscuredBottom = (contentLoc[1] + content.height) -
                (rootLoc[1] + rootView.height - navigationInsets.bottom)
            // Each side takes the larger of overlap and raw inset; top is always zero, so only
            // left, right and bottom are padded.
            val resolved = Insets.of(
                obscuredLeft.coerceAtLeast(navigationInsets.left),
                0,
                obscuredRight.coerceAtLeast(navigationInsets.right),
                obscuredBottom.coerceAtLeast(navigationInsets.bottom),
            )
            // setPadding triggers a new layout and thus this method again, so an unchanged result
            // must stop here.
            if (resolved == appliedInsets) return
            appliedInsets = resolved
            content.setPadding(
                startLeft + resolved.left,
                startTop + resolved.top,
                startRight + resolved.right,
                startBottom + resolved.bottom,
            )
            plugin("insets", "activity=${activity.javaClass.simpleName} navigation=$navigationInsets applied=$resolved")
        }

        // Insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            apply()
            insets
        }
        content.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> apply() }
        // Forces a dispatch, since the window may have delivered insets before this listener
        // existed.
        ViewCompat.requestApplyInsets(content)
        // Posted read covers the case where no dispatch reaches the listener.
        content.post {
            ViewCompat.getRootWindowInsets(content)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.let {
                navigationInsets = it
                apply()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        decoratedActivities.remove(activity)
    }
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
