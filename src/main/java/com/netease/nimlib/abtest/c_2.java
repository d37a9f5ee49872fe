package com.netease.nimlib.abtest;

import com.netease.nimlib.log.NimApiLogger;

/** The SDK's A/B-test manager, with the members its callers reach. */
public final class c_2 {
    public static void logRun(c_2 manager) {
        NimApiLogger.log("ABTest", "run " + manager);
    }

    /**
     * Judges the body of the manager's A/B-test config request: a body with content passes.
     */
    public static boolean checkConfigResponse(c_2 manager, com.netease.nim.highavailable.HighAvailableTool.HttpRequestCheckParam param, boolean backupIp) {
        return param.getBody() != null && !param.getBody().isEmpty();
    }

    /**
     * Logs an A/B-test result the manager received.
     */
    public static void logResult(c_2 manager, b_2.a_2 result) {
        NimApiLogger.log("ABTest", "result " + result + " for " + manager);
    }

    public static void b(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    public static void c(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    public static void n(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    public static void G(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    public static void z(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    public static void p(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    public static void m(c_2 manager, com.netease.nimlib.biz.a_2.a_3 callback) {
        callback.a(manager);
    }

    public interface a_2 {
        void a(String value);
    }

    public static void L(c_2 manager, String value, a_2 callback) {
        callback.a(value);
    }

    /**
     * Marks that an experiment was met and counts it; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.c_2 markMet(boolean[] met, long[] count, com.netease.nimlib.abtest.b.c_2 experiment) {
        met[0] = true;
        count[0]++;
        return experiment;
    }

    /**
     * Logs the outcome of the manager's A/B-test config request.
     */
    public static void logConfigRequest(c_2 manager, com.netease.nim.highavailable.HighAvailableTool.HttpRequestCompleteParam param) {
        NimApiLogger.log("ABTest", "config request " + param + " for " + manager);
    }

    /**
     * Counts an experiment that was looked at but not met; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.c_2 markNotMet(boolean[] met, long[] count, com.netease.nimlib.abtest.b.c_2 experiment) {
        met[0] = false;
        count[0]++;
        return experiment;
    }

    public static void u(c_2 manager, b_2.a_2 listener) {
        listener.a(manager);
    }

    /**
     * Keeps an experiment in the config it came with; the experiment passes on unchanged.
     */
    public static com.netease.nimlib.abtest.b.c_2 keepExperiment(com.netease.nimlib.abtest.b.a_2 config, com.netease.nimlib.abtest.b.c_2 experiment) {
        config.add(experiment);
        return experiment;
    }
}
