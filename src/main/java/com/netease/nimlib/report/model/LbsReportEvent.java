/*
 * Collects an LBS request's outcome plus one Record per attempt, and serializes both to JSON.
 * Callers fill fields through the setters and addRecord; toString then builds an object whose
 * records array holds each Record rendered by the shared toJsonObject helper, and toJson renders a
 * single Record the same way. A JSONException is swallowed, so a failing put leaves a partial
 * object rather than an exception.
 */
package com.netease.nimlib.report.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An LBS request's report: its attempts (records), when it started, how long it took, whether it
 * succeeded.
 */
public class LbsReportEvent {
    private int type;
    private int scene;
    private int index;
    private long startTime;
    private long duration;
    private boolean succeed;
    /**
     * Keeps addRecord order and is never replaced, only grown; a plain ArrayList, so concurrent
     * addRecord calls need outside coordination.
     */
    private final List<Record> records = new ArrayList<>();

    /**
     * One attempt of the request; toJsonObject reads its fields directly, so flag, status and
     * errorMessage reach the JSON even though they have setters but no getters.
     */
    public static class Record {
        private String url;
        private int code;
        private String failure;
        private String response;
        private long startTime;
        private long duration;
        private boolean flag;
        private int status;
        private String errorMessage;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getFailure() {
            return failure;
        }

        public void setFailure(String failure) {
            this.failure = failure;
        }

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void addRecord(Record record) {
        records.add(record);
    }

    /**
     * A null record gives "{}", since toJsonObject returns an empty object for it.
     */
    public static String toJson(Record record) {
        return toJsonObject(record).toString();
    }

    private static JSONObject toJsonObject(Record record) {
        JSONObject json = new JSONObject();
        // A null entry in records therefore becomes {} in the array instead of throwing.
        if (record == null) {
            return json;
        }
        // JSONObject.put with a null value removes the key, so a null url, failure, response or
        // error message is absent from the output rather than written as null.
        try {
            json.put("url", record.url);
            json.put("code", record.code);
            json.put("failure", record.failure);
            json.put("response", record.response);
            json.put("start_time", record.startTime);
            json.put("duration", record.duration);
            json.put("flag", record.flag);
            json.put("status", record.status);
            json.put("error_msg", record.errorMessage);
        } catch (JSONException ignored) {
        }
        // Also reached after a JSONException, returning whatever keys were put before it.
        return json;
    }

    @Override
    public String toString() {
        // Top-level fields go in first and records last, so an exception part-way drops the
        // records array but still returns the fields already added.
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("scene", scene);
            json.put("index", index);
            json.put("start_time", startTime);
            json.put("duration", duration);
            json.put("succeed", succeed);
            // Each Record is put as a nested object, not a string, so it is not escaped; two
            // addRecord calls give "records":[{...},{...}] in that order.
            JSONArray array = new JSONArray();
            for (Record record : records) {
                array.put(toJsonObject(record));
            }
            json.put("records", array);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
