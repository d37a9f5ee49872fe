/*
 * Stores upload state in an app-private SharedPreferences file named after the current login, the
 * device model and the accountId given to the constructor. Three kinds of key share the file.
 * "bo/"+path holds a resumable upload token as JSON, "fc/"+path holds a file context string, and
 * sessionKey_tokens_timestamp holds a token string. Every write uses commit, so it finishes before
 * returning and reports success. Every path-based method rejects an empty path before opening the
 * file.
 */
package com.netease.nimlib.v2.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.net.nos.upload.model.UploadToken;
import com.netease.nimlib.util.StringUtils;

public class NosUploadCache {
    /**
     * Prefixes keep the path-keyed entries of the two kinds from colliding in the shared file.
     */
    private static final String BREAK_UPLOAD_PREFIX = "bo/";
    private static final String FILE_CONTEXT_PREFIX = "fc/";
    private static final String TOKEN_TAG = "tokens";

    /**
     * Part of the preferences file name, so each accountId gets its own file.
     */
    private final String accountId;

    public NosUploadCache(String accountId) {
        this.accountId = accountId;
    }

    /**
     * The token is stored in the JSON form from UploadToken.toJson, under the same key that
     * queryBreakUploadToken and removeBreakUploadToken use.
     */
    public boolean saveBreakUploadToken(String path, UploadToken uploadToken) {
        if (TextUtils.isEmpty(path)) {
            NimApiLogger.error("V2NosUploadCache", "saveBreakUploadToken: path is empty, skip operation");
            return false;
        }
        String key = BREAK_UPLOAD_PREFIX + path;
        String value = UploadToken.toJson(uploadToken);
        NimApiLogger.log("V2NosUploadCache", "saveBreakUploadToken: path=" + path + ", token=" + (uploadToken != null ? "non-null" : "null"));
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        boolean result = editor.commit();
        NimApiLogger.log("V2NosUploadCache", "saveBreakUploadToken: commit result=" + result);
        return result;
    }

    /**
     * Builds its key the same way as saveTokens, so clearTokens(k, t) removes exactly what
     * saveTokens(k, t) wrote. A null Long becomes the text "null" in the key.
     */
    public boolean clearTokens(String sessionKey, Long expire) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove(sessionKey + "_" + TOKEN_TAG + "_" + expire);
        boolean commit = edit.commit();
        NimApiLogger.log("V2NosUploadCache", "clearTokens sceneKey=" + sessionKey + ", expireTime=" + expire + ", success=" + commit);
        return commit;
    }


    public UploadToken queryBreakUploadToken(String path) {
        if (TextUtils.isEmpty(path)) {
            NimApiLogger.error("V2NosUploadCache", "queryBreakUploadToken: path is empty, skip operation");
            return null;
        }
        String key = BREAK_UPLOAD_PREFIX + path;
        String value = getPreferences().getString(key, null);
        // The stored JSON is parsed only when a value exists, and null means nothing was saved for
        // that path.
        UploadToken token = value == null ? null : UploadToken.fromJson(value);
        NimApiLogger.log("V2NosUploadCache", "queryBreakUploadToken: path=" + path + ", token=" + (token != null ? "found" : "not found"));
        return token;
    }

    public boolean removeBreakUploadToken(String path) {
        if (TextUtils.isEmpty(path)) {
            NimApiLogger.error("V2NosUploadCache", "removeBreakUploadToken: path is empty, skip operation");
            return false;
        }
        String key = BREAK_UPLOAD_PREFIX + path;
        NimApiLogger.log("V2NosUploadCache", "removeBreakUploadToken: path=" + path);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        boolean result = editor.commit();
        NimApiLogger.log("V2NosUploadCache", "removeBreakUploadToken: commit result=" + result);
        return result;
    }

    public boolean saveTokens(String sessionKey, Long effectiveTs, String tokens) {
        // For example, session key "img" and timestamp 300 give the key "img_tokens_300".
        String key = sessionKey + "_" + TOKEN_TAG + "_" + effectiveTs;
        NimApiLogger.log("V2NosUploadCache", "saveTokens: key=" + key + ", tokens=" + (tokens != null ? "non-null" : "null"));
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(key, tokens);
        boolean commit = edit.commit();
        NimApiLogger.log("V2NosUploadCache", "saveTokens: commit result=" + commit);
        return commit;
    }

    /**
     * Removing a key that is absent still commits and returns the commit result.
     */
    public boolean removeFileContext(String path) {
        if (TextUtils.isEmpty(path)) {
            NimApiLogger.error("V2NosUploadCache", "removeFileContext: path is empty, skip operation");
            return false;
        }
        String key = FILE_CONTEXT_PREFIX + path;
        NimApiLogger.log("V2NosUploadCache", "removeFileContext: path=" + path);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);
        boolean result = editor.commit();
        NimApiLogger.log("V2NosUploadCache", "removeFileContext: commit result=" + result);
        return result;
    }

    public String queryFileContext(String path) {
        if (TextUtils.isEmpty(path)) {
            NimApiLogger.error("V2NosUploadCache", "queryFileContext: path is empty, skip operation");
            return null;
        }
        String key = FILE_CONTEXT_PREFIX + path;
        String result = getPreferences().getString(key, null);
        NimApiLogger.log("V2NosUploadCache", "queryFileContext: path=" + path + ", result=" + (result != null ? "found" : "not found"));
        return result;
    }

    /**
     * The file is looked up again on every call, so the current NimCore account decides which file
     * is used. Data saved under one login is not seen under another.
     */
    private SharedPreferences getPreferences() {
        String spName = "NOS_Upload_Tk_" + NimCore.getAccount() + "_" + StringUtils.sanitize(android.os.Build.MODEL) + "_" + accountId;
        NimApiLogger.log("V2NosUploadCache", "getSp: " + spName);
        return NimCore.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }


    public boolean saveFileContext(String path, String context) {
        if (TextUtils.isEmpty(path)) {
            NimApiLogger.error("V2NosUploadCache", "saveFileContext: path is empty, skip operation");
            return false;
        }
        String key = FILE_CONTEXT_PREFIX + path;
        NimApiLogger.log("V2NosUploadCache", "saveFileContext: path=" + path + ", context=" + (context != null ? "non-null" : "null"));
        SharedPreferences.Editor editor = getPreferences().edit();
        // A null context removes the key, since putString with null acts like remove.
        editor.putString(key, context);
        boolean result = editor.commit();
        NimApiLogger.log("V2NosUploadCache", "saveFileContext: commit result=" + result);
        return result;
    }

    /**
     * Returns null when no tokens were saved under that session key and timestamp.
     */
    public String queryTokens(String sessionKey, Long effectiveTs) {
        String key = sessionKey + "_" + TOKEN_TAG + "_" + effectiveTs;
        String result = getPreferences().getString(key, null);
        NimApiLogger.log("V2NosUploadCache", "queryTokens: key=" + key + ", result=" + (result != null ? "found" : "not found"));
        return result;
    }

    /**
     * Erases all three kinds of entry in this file at once. Unlike the other writes, it logs
     * nothing.
     */
    public boolean clearAll() {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.clear();
        return edit.commit();
    }
}
