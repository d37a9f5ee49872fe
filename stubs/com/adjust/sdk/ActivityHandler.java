// Stand-in for the Adjust SDK's ActivityHandler. There is no Adjust server here, so a purchase verification is
// answered at once as not verified, and an ad revenue goes nowhere. The SDK's posted bodies (the
// one-letter statics) keep what they are given: the enabled switch answers isEnabled, the other switches and the
// calls without arguments are kept by the call's name.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityHandler {
    private final AdjustConfig adjustConfig = new AdjustConfig();
    public boolean enabled = true;
    /** The last value each switch was given, by the call's name. */
    public final Map<String, Boolean> switches = new HashMap<>();
    /** The calls without arguments, in order. */
    public final List<String> calls = new ArrayList<>();

    public AdjustConfig getAdjustConfig() {
        return adjustConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public static void i(ActivityHandler handler) {
        handler.calls.add("i");
    }

    public static void a(ActivityHandler handler) {
        handler.calls.add("a");
    }

    public static void Q(ActivityHandler handler) {
        handler.calls.add("Q");
    }

    public static void C(ActivityHandler handler) {
        handler.calls.add("C");
    }

    public static void k(ActivityHandler handler, boolean value) {
        handler.switches.put("k", value);
    }

    public static void R(ActivityHandler handler, boolean value) {
        handler.switches.put("R", value);
    }

    public static void l(ActivityHandler handler, boolean value) {
        handler.switches.put("l", value);
    }

    public static void p(ActivityHandler handler, boolean value) {
        handler.switches.put("p", value);
    }

    /** A posted body given a string: kept by the call's name with its string. */
    public static void d(String value, ActivityHandler handler) {
        handler.calls.add("d " + value);
    }

    public static void b(ActivityHandler handler, OnIsEnabledListener listener) {
        listener.onIsEnabledRead(handler.enabled);
    }

    public static void f(ActivityHandler handler, OnIsEnabledListener listener) {
        listener.onIsEnabledRead(handler.enabled);
    }

    public static void J(ActivityHandler handler, OnIsEnabledListener listener) {
        listener.onIsEnabledRead(handler.enabled);
    }

    public static void F(ActivityHandler handler, AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener callback) {
        handler.verifyPlayStorePurchase(purchase, callback);
    }

    public void verifyPlayStorePurchase(AdjustPlayStorePurchase purchase, OnPurchaseVerificationFinishedListener callback) {
        callback.onVerificationFinished(
                new AdjustPurchaseVerificationResult("not_verified"));
    }

    public void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }

    public void verifyAndTrackPlayStorePurchase(AdjustEvent event, OnPurchaseVerificationFinishedListener callback) {
        callback.onVerificationFinished(
                new AdjustPurchaseVerificationResult("not_verified"));
    }
}
