/*
 * Static helpers that the A/B-test manager's posted steps call: they log runs, results and config
 * requests through NimApiLogger, hand the manager or a value to a callback, and keep experiment
 * bookkeeping. The mark methods write into one-element arrays that act as shared out-parameters:
 * met[0] holds the latest verdict and count[0] counts every experiment looked at.
 */
package com.netease.nimlib.abtest;

import com.netease.nimlib.log.NimApiLogger;

/** The SDK's A/B-test manager, with the members its callers reach. */
public final class AbTestManager {
    public static void logRun(AbTestManager manager) {
        NimApiLogger.log("ABTest", "run " + manager);
    }

    /**
     * Judges the body of the manager's A/B-test config request: a body with content passes.
     */
    public static boolean checkConfigResponse(AbTestManager manager, com.netease.nim.highavailable.HighAvailableTool.HttpRequestCheckParam param, boolean backupIp) {
        // Only the body decides; manager and backupIp do not change the verdict, and a null or
        // zero-length body fails.
        return param.getBody() != null && !param.getBody().isEmpty();
    }

    /**
     * Logs an A/B-test result the manager received.
     */
    public static void logResult(AbTestManager manager, AbTestListeners.ManagerListener result) {
        NimApiLogger.log("ABTest", "result " + result + " for " + manager);
    }

    public static void notifyListener(AbTestManager manager, AbTestListeners.ManagerListener listener) {
        listener.onManager(manager);
    }

    public static void deliverManager(AbTestManager manager, com.netease.nimlib.biz.BizCallbacks.ValueCallback callback) {
        // Passes the manager itself as the value through the biz layer's Object-typed callback.
        callback.onValue(manager);
    }

    /**
     * String-typed, unlike BizCallbacks.ValueCallback, which takes any Object.
     */
    public interface ValueCallback {
        void onValue(String value);
    }

    public static void deliverValue(AbTestManager manager, String value, ValueCallback callback) {
        callback.onValue(value);
    }

    /**
     * Marks that an experiment was met and counts it; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.Experiment markMet(boolean[] met, long[] count, com.netease.nimlib.abtest.b.Experiment experiment) {
        // Both arrays need at least one element; e.g. met {false} and count {2} become met {true}
        // and count {3}.
        met[0] = true;
        count[0]++;
        return experiment;
    }

    /**
     * Logs the outcome of the manager's A/B-test config request.
     */
    public static void logConfigRequest(AbTestManager manager, com.netease.nim.highavailable.HighAvailableTool.HttpRequestCompleteParam param) {
        NimApiLogger.log("ABTest", "config request " + param + " for " + manager);
    }

    /**
     * Counts an experiment that was looked at but not met; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.Experiment markNotMet(boolean[] met, long[] count, com.netease.nimlib.abtest.b.Experiment experiment) {
        // Sets met[0] to false but still increments count[0], so the count covers met and unmet
        // experiments alike.
        met[0] = false;
        count[0]++;
        return experiment;
    }

    /**
     * Keeps an experiment in the config it came with; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.Experiment keepExperiment(com.netease.nimlib.abtest.b.ExperimentList config, com.netease.nimlib.abtest.b.Experiment experiment) {
        // Appends to the list, so keeping the same experiment twice stores it twice.
        config.add(experiment);
        return experiment;
    }
}
