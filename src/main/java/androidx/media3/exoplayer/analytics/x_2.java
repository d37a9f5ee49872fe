package androidx.media3.exoplayer.analytics;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

// Shared callback object; the captured values are cast to whatever the called interface method needs.
public final class x_2 implements ListenerSet.Event, AccessibilityViewCommand {
    public final int state;
    public final Object target;

    /**
     * The object comes first and the int second. perform uses the int as its state, and invoke
     * forwards it unchanged as the int argument of the analytics handler.
     */
    public x_2(Object target, int state) {
        this.target = target;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        ((SideSheetBehavior) this.target).setState(this.state);
        return true;
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlaybackStateChanged((AnalyticsListener.EventTime) this.target, this.state);
    }
}
