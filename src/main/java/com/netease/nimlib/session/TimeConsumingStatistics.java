/*
 * Wraps a parsed JSON object; fromJson parses the text and toJson hands back that same object.
 */
package com.netease.nimlib.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message's timing figures (stage name to milliseconds), kept as the JSON they came in.
 */
public class TimeConsumingStatistics {
    private final JSONObject json;

    private TimeConsumingStatistics(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        // Returns the held object itself, so changes made through it show in later toJson calls.
        return json;
    }

    public static TimeConsumingStatistics fromJson(String text) throws JSONException {
        return new TimeConsumingStatistics(new JSONObject(text));
    }
}
