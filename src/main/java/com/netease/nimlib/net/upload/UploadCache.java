package com.netease.nimlib.net.upload;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.net.nos.upload.model.UploadToken;
import com.netease.nimlib.util.StringUtils;

/**
 * Persists upload state in one private preferences file per identity, device model and scope.
 * Token entries are keyed by scene and expiry, break-upload tokens by "bo/" and file contexts by
 * "fc/", so all three can share the file without collisions.
 */
public class UploadCache {
    /**
     * Clears every entry in the given scope's file. Passing the current cache scope wipes all
     * state the instance methods wrote.
     */
    public static boolean clearUploadCache(String str) {
        return openPrefs(str).edit().clear().commit();
    }

    private static SharedPreferences defaultPrefs() {
        return openPrefs(com.netease.nimlib.NimCore.getAppKey());
    }

    private static SharedPreferences openPrefs(String str) {
        // The file name includes identity, model and scope, so the same scope under another
        // identity opens a different file.
        String str2 = "NimSDK_NOS_" + com.netease.nimlib.NimCore.getAccount() + "_" + StringUtils.sanitize(Build.MODEL) + "_" + str;
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "getSp: " + str2);
        // Mode 0 is Context.MODE_PRIVATE.
        return com.netease.nimlib.NimCore.getContext().getSharedPreferences(str2, 0);
    }

    public boolean clearTokens(String str, Long l) {
        SharedPreferences.Editor edit = defaultPrefs().edit();
        // Must match the key built in queryTokens and saveTokens. For example, sceneKey "img" and
        // expireTime 3600 give "img_tokens_3600". A null expireTime becomes "img_tokens_null", and
        // an empty sceneKey is not rejected here.
        String str2 = str + "_tokens_" + l;
        edit.remove(str2);
        boolean commit = edit.commit();
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "clearTokens sceneKey=" + str + ", expireTime=" + l + ", success=" + commit);
        return commit;
    }

    public UploadToken queryBreakUploadToken(String str) {
        // An empty key returns before preferences are touched, so a bare "bo/" or "fc/" entry is
        // never read or written.
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.NimApiLogger.error("UploadCache", "queryBreakUploadToken: uploadKey is empty, skip operation");
            return null;
        }
        String concat = "bo/".concat(str);
        String string = defaultPrefs().getString(concat, null);
        // Deserialization runs only when a value is stored. A missing entry yields null.
        UploadToken token = string != null ? UploadToken.fromJson(string) : null;
        // Logs only whether a token exists, never its contents.
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "queryBreakUploadToken: uploadKey=" + str + ", token=" + (token != null ? "found" : "not found"));
        return token;
    }

    public String queryFileContext(String str) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.NimApiLogger.error("UploadCache", "queryFileContext: uploadKey is empty, skip operation");
            return null;
        }
        String concat = "fc/".concat(str);
        String string = defaultPrefs().getString(concat, null);
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "queryFileContext: uploadKey=" + str + ", result=" + (string != null ? "found" : "not found"));
        return string;
    }

    public String queryTokens(String str, Long l) {
        SharedPreferences defaultPrefs = defaultPrefs();
        String str2 = str + "_tokens_" + l;
        String string = defaultPrefs.getString(str2, null);
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "queryTokens: key=" + str2 + ", result=" + (string != null ? "found" : "not found"));
        return string;
    }

    public boolean removeBreakUploadToken(String str) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.NimApiLogger.error("UploadCache", "removeBreakUploadToken: uploadKey is empty, skip operation");
            return false;
        }
        String concat = "bo/".concat(str);
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "removeBreakUploadToken: uploadKey=" + str);
        SharedPreferences.Editor edit = defaultPrefs().edit();
        edit.remove(concat);
        boolean commit = edit.commit();
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "removeBreakUploadToken: commit result=" + commit);
        return commit;
    }

    public boolean removeFileContext(String str) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.NimApiLogger.error("UploadCache", "removeFileContext: uploadKey is empty, skip operation");
            return false;
        }
        String concat = "fc/".concat(str);
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "removeFileContext: uploadKey=" + str);
        SharedPreferences.Editor edit = defaultPrefs().edit();
        edit.remove(concat);
        boolean commit = edit.commit();
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "removeFileContext: commit result=" + commit);
        return commit;
    }

    public boolean saveBreakUploadToken(String str, UploadToken uploadToken) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.NimApiLogger.error("UploadCache", "saveBreakUploadToken: uploadKey is empty, skip operation");
            return false;
        }
        String concat = "bo/".concat(str);
        String serialized = UploadToken.toJson(uploadToken);
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "saveBreakUploadToken: uploadKey=" + str + ", token=" + (uploadToken != null ? "non-null" : "null"));
        SharedPreferences.Editor edit = defaultPrefs().edit();
        edit.putString(concat, serialized);
        // commit() writes synchronously and blocks the calling thread. Its result reports whether
        // the write reached storage.
        boolean commit = edit.commit();
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "saveBreakUploadToken: commit result=" + commit);
        return commit;
    }

    public boolean saveFileContext(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            com.netease.nimlib.log.NimApiLogger.error("UploadCache", "saveFileContext: uploadKey is empty, skip operation");
            return false;
        }
        String concat = "fc/".concat(str);
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "saveFileContext: uploadKey=" + str + ", context=" + (str2 != null ? "non-null" : "null"));
        SharedPreferences.Editor edit = defaultPrefs().edit();
        // A null context removes the entry rather than storing null.
        edit.putString(concat, str2);
        boolean commit = edit.commit();
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "saveFileContext: commit result=" + commit);
        return commit;
    }

    public boolean saveTokens(String str, Long l, String str2) {
        String str3 = str + "_tokens_" + l;
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "saveTokens: key=" + str3 + ", tokens=" + (str2 != null ? "non-null" : "null"));
        SharedPreferences.Editor edit = defaultPrefs().edit();
        // A null tokens string removes the entry, as putString with null is equivalent to remove.
        edit.putString(str3, str2);
        boolean commit = edit.commit();
        com.netease.nimlib.log.NimApiLogger.log("UploadCache", "saveTokens: commit result=" + commit);
        return commit;
    }
}
