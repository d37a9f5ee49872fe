/*
 * Base for probe tasks. The constructor stores every setting in public final fields, while the
 * result code and report address stay protected and mutable for subclasses. Subclasses supply
 * taskRun, finishTask and aggregateResult, and they reach the callback given at construction to
 * announce a result.
 */
package com.netease.yunxin.artemis.Artemis;

import org.json.JSONObject;

/**
 * A network probe task the Artemis service hands out: its settings, its result code and where the
 * result is reported.
 */
public abstract class ArtemisBaseTask {
    public final String taskId;
    public final String netLibType;
    public final String uniqueKey;
    public final int interval;
    public final JSONObject params;
    public final String description;
    public final String ip;
    public final int outTime;
    public final String atCreate;
    /**
     * Starts at -1, and nothing in this class changes it; only subclasses can set a result code.
     */
    protected int mCode = -1;
    protected String mReportAddr;
    protected final YXArtemisRunTaskCallback callback;

    public ArtemisBaseTask(String taskId, String netLibType, String uniqueKey, int interval, JSONObject params,
                           String description, String ip, int outTime, String atCreate, String reportAddr,
                           YXArtemisRunTaskCallback callback) {
        this.taskId = taskId;
        this.netLibType = netLibType;
        this.uniqueKey = uniqueKey;
        this.interval = interval;
        this.params = params;
        this.description = description;
        this.ip = ip;
        this.outTime = outTime;
        this.atCreate = atCreate;
        // The report address is the only constructor argument stored in a non-final field, so a
        // subclass may replace it after construction.
        this.mReportAddr = reportAddr;
        this.callback = callback;
    }

    public abstract void taskRun();

    public abstract void finishTask();

    public abstract void aggregateResult();
}
