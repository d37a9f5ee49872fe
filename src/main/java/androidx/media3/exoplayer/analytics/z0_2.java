/*
 * Captures an int kind and two values and serves six callbacks: database result merging, Gson
 * object construction, a video codec error analytics event, a messaging service task completion, a
 * face identity response and an A/B test transformer. callback is the only method that reads kind;
 * the others use target and extra with fixed types.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Intent;

import androidx.media3.common.util.ListenerSet;

import com.alipay.face.api.ZIMIdentityCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.netease.nimlib.abtest.b.Experiment;
import com.netease.nimlib.friend.FriendDBHelper;
import com.netease.nimlib.p.Callbacks;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus;
import com.netease.nimlib.session.MsgDBHelperB;
import com.netease.nimlib.team.TeamDBHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import faceverify.FaceVerifyPlugin;

// Shared callback object; kind selects which database helper callback forwards to.
public final class z0_2 implements ListenerSet.Event, OnCompleteListener, ObjectConstructor, Callbacks.Transformer, Callbacks.ResultCallback, ZIMIdentityCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public z0_2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void callback(Object items) {
        // 4 goes to FriendDBHelper.setStatus with a status value, 5 to MsgDBHelperB.addNotGathered
        // with a list and a set, and any other value to TeamDBHelper.putContained; each gets
        // target, extra and the callback's items in that order, so target and extra must have the
        // types the chosen branch casts to.
        switch (this.kind) {
            case 4:
                FriendDBHelper.setStatus((com.netease.nimlib.database.a.GatheredItemMap) this.target, (V2NIMFriendAddApplicationStatus) this.extra, (Collection) items);
                return;
            case 5:
                MsgDBHelperB.addNotGathered((ArrayList) this.target, (com.netease.nimlib.database.GatheredItemSet) this.extra, (Collection) items);
                return;
            default:
                TeamDBHelper.putContained((com.netease.nimlib.database.a.GatheredItemMap) this.target, (HashSet) this.extra, (Collection) items);
                return;
        }
    }

    @Override
    public final Object construct() {
        // target is the Gson InstanceCreator and extra the Type it is asked to create an instance
        // of.
        return ((InstanceCreator) this.target).createInstance((Type) this.extra);
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoCodecError((AnalyticsListener.EventTime) this.target, (Exception) this.extra);
    }

    @Override
    public final void onComplete(Task task) {
        EnhancedIntentService.b((EnhancedIntentService) this.target, (Intent) this.extra, task);
    }

    @Override
    public final boolean response(ZIMResponse zIMResponse) {
        FaceVerifyPlugin faceVerifyPlugin = (FaceVerifyPlugin) this.target;
        // The response is posted to the plugin's mainHandler rather than handled here, and true is
        // returned at once, before the posted work runs.
        faceVerifyPlugin.mainHandler.post(new com.google.firebase.messaging.a_2(faceVerifyPlugin, 2, (ZIMFacade) this.extra, zIMResponse));
        return true;
    }

    @Override
    public final Object transform(Object item) {
        // target and extra are the captured boolean and long arrays; item is the experiment passed
        // in by the transformer.
        return com.netease.nimlib.abtest.AbTestManager.markNotMet((boolean[]) this.target, (long[]) this.extra, (Experiment) item);
    }
}
