/*
 * Sends task results as JSON POST requests. One shared instance owns a single OkHttpClient that is
 * reused for every report. The report method builds a body from the task's id and unique key plus
 * the given status and result, sends it synchronously, and reduces every outcome to a boolean.
 */
package com.netease.yunxin.artemis.Artemis;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a task's result to the report address the task was given.
 */
public class ArtemisReporter {
    private static final ArtemisReporter instance = new ArtemisReporter();
    private final OkHttpClient client = new OkHttpClient();

    public static ArtemisReporter getInstance() {
        return instance;
    }

    /**
     * Returns whether the report endpoint took the result.
     */
    public boolean report(ArtemisBaseTask task, String status, String resultJson, String reportAddr) {
        try {
            JSONObject body = new JSONObject();
            body.put("task_id", task.taskId);
            body.put("unique_key", task.uniqueKey);
            body.put("status", status);
            // The result is put in as a string value, so it travels as escaped text inside the
            // body rather than as a nested object.
            body.put("result", resultJson);
            Request request = new Request.Builder()
                    .url(reportAddr)
                    .post(RequestBody.create(body.toString(), MediaType.parse("application/json")))
                    .build();
            // execute blocks the calling thread. try-with-resources closes the response so that
            // its connection is released.
            try (Response response = client.newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (JSONException | IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
