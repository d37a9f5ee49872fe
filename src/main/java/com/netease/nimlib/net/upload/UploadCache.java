/*
 * Persists upload state in Android SharedPreferences: break-upload tokens under "bo/" keys, file
 * contexts under "fc/" keys, and token strings under keys of the form sceneKey_tokens_expireTime.
 * Every instance method goes through defaultPrefs, which opens a file scoped by the current
 * account, the sanitized device model and the app key, so each account and model combination gets
 * its own store. Writes use commit, which blocks until the data is stored and reports success, and
 * each save and remove returns that result. Methods keyed by uploadKey reject an empty key by
 * logging and returning null or false without touching storage.
 */
package com.netease.nimlib.net.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.net.nos.upload.model.UploadToken;
import com.netease.nimlib.util.StringUtils;

public class UploadCache {
    /**
     * Wipes every entry in the file for the given scope; passing the app key clears the same file
     * the instance methods use, while any other scope targets a different file.
     */
    public static boolean clearUploadCache(String scope) {
        return openPrefs(scope).edit().clear().commit();
    }

    private static SharedPreferences defaultPrefs() {
        return openPrefs(NimCore.getAppKey());
    }

    private static SharedPreferences openPrefs(String scope) {
        // The name is rebuilt on every call, so after an account change, later reads and writes go
        // to another file; account "a1", sanitized model M and scope "k" give "NimSDK_NOS_a1_M_k".
        String name = "NimSDK_NOS_" + NimCore.getAccount() + "_" + StringUtils.sanitize(Build.MODEL) + "_" + scope;
        NimApiLogger.log("UploadCache", "getSp: " + name);
        return NimCore.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean clearTokens(String sceneKey, Long expireTime) {
        SharedPreferences.Editor editor = defaultPrefs().edit();
        // Must match the key format in saveTokens and queryTokens exactly; scene "s" with
        // expireTime 100 gives "s_tokens_100", and a null expireTime becomes the text "null"
        // through string concatenation.
        String key = sceneKey + "_tokens_" + expireTime;
        editor.remove(key);
        boolean success = editor.commit();
        NimApiLogger.log("UploadCache", "clearTokens sceneKey=" + sceneKey + ", expireTime=" + expireTime + ", success=" + success);
        return success;
    }

    public UploadToken queryBreakUploadToken(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            NimApiLogger.error("UploadCache", "queryBreakUploadToken: uploadKey is empty, skip operation");
            return null;
        }
        // The "bo/" prefix keeps this token apart from the file context stored under the same
        // uploadKey with "fc/".
        String key = "bo/".concat(uploadKey);
        String value = defaultPrefs().getString(key, null);
        // A missing entry yields null without calling fromJson.
        UploadToken token = value != null ? UploadToken.fromJson(value) : null;
        NimApiLogger.log("UploadCache", "queryBreakUploadToken: uploadKey=" + uploadKey + ", token=" + (token != null ? "found" : "not found"));
        return token;
    }

    public String queryFileContext(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            NimApiLogger.error("UploadCache", "queryFileContext: uploadKey is empty, skip operation");
            return null;
        }
        String key = "fc/".concat(uploadKey);
        String value = defaultPrefs().getString(key, null);
        NimApiLogger.log("UploadCache", "queryFileContext: uploadKey=" + uploadKey + ", result=" + (value != null ? "found" : "not found"));
        return value;
    }

    /**
     * Unlike the uploadKey methods, there is no empty check here, so a null sceneKey still forms a
     * key such as "null_tokens_100".
     */
    public String queryTokens(String sceneKey, Long expireTime) {
        String key = sceneKey + "_tokens_" + expireTime;
        String value = defaultPrefs().getString(key, null);
        NimApiLogger.log("UploadCache", "queryTokens: key=" + key + ", result=" + (value != null ? "found" : "not found"));
        return value;
    }

    public boolean removeBreakUploadToken(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            NimApiLogger.error("UploadCache", "removeBreakUploadToken: uploadKey is empty, skip operation");
            return false;
        }
        String key = "bo/".concat(uploadKey);
        NimApiLogger.log("UploadCache", "removeBreakUploadToken: uploadKey=" + uploadKey);
        SharedPreferences.Editor editor = defaultPrefs().edit();
        editor.remove(key);
        boolean success = editor.commit();
        NimApiLogger.log("UploadCache", "removeBreakUploadToken: commit result=" + success);
        return success;
    }

    public boolean removeFileContext(String uploadKey) {
        if (TextUtils.isEmpty(uploadKey)) {
            NimApiLogger.error("UploadCache", "removeFileContext: uploadKey is empty, skip operation");
            return false;
        }
        String key = "fc/".concat(uploadKey);
        NimApiLogger.log("UploadCache", "removeFileContext: uploadKey=" + uploadKey);
        SharedPreferences.Editor editor = defaultPrefs().edit();
        editor.remove(key);
        boolean success = editor.commit();
        NimApiLogger.log("UploadCache", "removeFileContext: commit result=" + success);
        return success;
    }

    public boolean saveBreakUploadToken(String uploadKey, UploadToken uploadToken) {
        if (TextUtils.isEmpty(uploadKey)) {
            NimApiLogger.error("UploadCache", "saveBreakUploadToken: uploadKey is empty, skip operation");
            return false;
        }
        String key = "bo/".concat(uploadKey);
        // Stores the JSON form that queryBreakUploadToken later parses back with fromJson.
        String serialized = UploadToken.toJson(uploadToken);
        NimApiLogger.log("UploadCache", "saveBreakUploadToken: uploadKey=" + uploadKey + ", token=" + (uploadToken != null ? "non-null" : "null"));
        SharedPreferences.Editor editor = defaultPrefs().edit();
        editor.putString(key, serialized);
        boolean success = editor.commit();
        NimApiLogger.log("UploadCache", "saveBreakUploadToken: commit result=" + success);
        return success;
    }

    public boolean saveFileContext(String uploadKey, String fileContext) {
        if (TextUtils.isEmpty(uploadKey)) {
            NimApiLogger.error("UploadCache", "saveFileContext: uploadKey is empty, skip operation");
            return false;
        }
        String key = "fc/".concat(uploadKey);
        NimApiLogger.log("UploadCache", "saveFileContext: uploadKey=" + uploadKey + ", context=" + (fileContext != null ? "non-null" : "null"));
        SharedPreferences.Editor editor = defaultPrefs().edit();
        // For SharedPreferences, putting a null value is equivalent to removing the key, so a null
        // fileContext clears the entry.
        editor.putString(key, fileContext);
        boolean success = editor.commit();
        NimApiLogger.log("UploadCache", "saveFileContext: commit result=" + success);
        return success;
    }

    /**
     * Shares its key format with queryTokens and clearTokens, so a token string saved here is read
     * or removed only with the same sceneKey and expireTime pair.
     */
    public boolean saveTokens(String sceneKey, Long expireTime, String tokens) {
        String key = sceneKey + "_tokens_" + expireTime;
        NimApiLogger.log("UploadCache", "saveTokens: key=" + key + ", tokens=" + (tokens != null ? "non-null" : "null"));
        SharedPreferences.Editor editor = defaultPrefs().edit();
        editor.putString(key, tokens);
        boolean success = editor.commit();
        NimApiLogger.log("UploadCache", "saveTokens: commit result=" + success);
        return success;
    }
}
