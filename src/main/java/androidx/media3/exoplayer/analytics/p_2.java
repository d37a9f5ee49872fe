/*
 * Holds two captured values and reuses them for three unrelated callbacks: adding team accounts
 * from a result, replaying the analytics collector's events handler when a listener set finishes
 * an iteration, and building a message cache entry from a packet property. Each method casts first
 * and second to its own types, so an instance only works for the interface it was built for; any
 * other use fails with ClassCastException.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.cache.QChatMessageCacheManager;
import com.netease.nimlib.team.TeamDBHelperV2;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

// Shared callback object that forwards each interface method to a static handler with the captured values.
public final class p_2 implements ListenerSet.IterationFinishedEvent, Callbacks.Transformer, Callbacks.ResultCallback {
    public final Object first;
    public final Object second;

    public p_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void callback(Object items) {
        TeamDBHelperV2.addTeamAccounts((String) this.first, (HashMap) this.second, (Collection) items);
    }

    @Override
    public final void invoke(Object listener, FlagSet flagSet) {
        // The collector's own event times are private; its lambda (onEvents with them) is called by its name.
        try {
            java.lang.reflect.Method onEvents = DefaultAnalyticsCollector.class.getDeclaredMethod(
                    "lambda$setPlayer$1", Player.class, AnalyticsListener.class, FlagSet.class);
            onEvents.setAccessible(true);
            // The lambda is an instance method, so first must be the collector it runs on; second
            // is the Player, and the arguments follow the parameter order given to
            // getDeclaredMethod.
            onEvents.invoke(this.first, (Player) this.second, (AnalyticsListener) listener, flagSet);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or access, or an exception thrown inside the lambda (arriving as
            // InvocationTargetException), becomes an unchecked IllegalStateException, so the
            // interface method needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final Object transform(Object item) {
        return ((QChatMessageCacheManager) this.first).createCacheEntry((List) this.second, (PacketProperty) item);
    }
}
