/*
 * Converts RAG info lists to and from JSON array text, one object per entry with six fields.
 */
package com.netease.nimlib.v2.ai;

import android.text.TextUtils;

import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIRAGInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * RAG lists as JSON array text; a null list is null text and back.
 */
public final class RagInfoConverter {
    private RagInfoConverter() {
    }

    public static String toJson(List<V2NIMAIRAGInfo> rags) throws JSONException {
        if (rags == null) {
            // A null list gives null text, while an empty list gives "[]".
            return null;
        }
        JSONArray array = new JSONArray();
        for (V2NIMAIRAGInfo rag : rags) {
            JSONObject json = new JSONObject();
            // org.json drops a key whose value is null, so a null field is left out of the object
            // rather than written.
            json.put("name", rag.getName());
            json.put("icon", rag.getIcon());
            json.put("title", rag.getTitle());
            json.put("description", rag.getDescription());
            json.put("time", rag.getTime());
            json.put("url", rag.getUrl());
            array.put(json);
        }
        return array.toString();
    }

    public static List<V2NIMAIRAGInfo> fromJson(String text) throws JSONException {
        // Empty text also gives null, so only "[]" reads back as an empty list.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        JSONArray array = new JSONArray(text);
        List<V2NIMAIRAGInfo> rags = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // optString with a null default keeps absent fields null, matching how toJson leaves
            // them out; a missing time reads as 0.
            rags.add(new V2NIMAIRAGInfo(json.optString("name", null), json.optString("icon", null),
                    json.optString("title", null), json.optString("description", null),
                    json.optLong("time"), json.optString("url", null)));
        }
        return rags;
    }
}
