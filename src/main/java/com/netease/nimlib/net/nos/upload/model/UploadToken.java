/*
 * Carries an upload token for one bucket object and converts it to and from JSON using the keys
 * bucket, object, token and expire.
 */
package com.netease.nimlib.net.nos.upload.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A token the NOS upload server issued for one object of a bucket.
 */
public class UploadToken {
    private final String bucket;
    private final String objectName;
    private final String token;
    private final long expireTime;

    public UploadToken(String bucket, String objectName, String token, long expireTime) {
        this.bucket = bucket;
        this.objectName = objectName;
        this.token = token;
        this.expireTime = expireTime;
    }

    public static String toJson(UploadToken uploadToken) {
        // A null token gives null, and so does a JSONException.
        if (uploadToken == null) {
            return null;
        }
        try {
            return new JSONObject().put("bucket", uploadToken.bucket).put("object", uploadToken.objectName)
                    .put("token", uploadToken.token).put("expire", uploadToken.expireTime).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static UploadToken fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Missing keys read as null strings and an expire of 0. Text that is not a JSON object
            // gives null instead of a token.
            return new UploadToken(object.optString("bucket", null), object.optString("object", null),
                    object.optString("token", null), object.optLong("expire"));
        } catch (JSONException e) {
            return null;
        }
    }
}
