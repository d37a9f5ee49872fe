// Stand-in for the face-verify SDK's ZIMFacade. It has no camera, face page or server: a verification is answered on
// the main looper with what a test's own call set by answerNextVerify, and by itself with a failure, never a pass.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class ZIMFacade {
    private static boolean installed;
    private static ZIMResponse nextAnswer;

    private boolean released;

    ZIMFacade(Context context) {
    }

    public static int install(Context context) {
        installed = true;
        return 0;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    /** The device's meta info as JSON; empty before install. */
    public static String getMetaInfos(Context context) {
        if (!installed) {
            return "";
        }
        try {
            return new JSONObject()
                    .put("apdidToken", "")
                    .put("appName", context.getPackageName())
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("bioMetaInfo", "stand-in")
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** Sets what the next verification answers; for tests. */
    public static void answerNextVerify(ZIMResponse response) {
        nextAnswer = response;
    }

    public void updateContext(Context context) {
    }

    public void release() {
        released = true;
    }

    /** Null when the text configuration is taken, else the reason it isn't (it must be a JSON object). */
    public String setCustomTxtConfig(int type, String config) {
        try {
            new JSONObject(config);
            return null;
        } catch (JSONException e) {
            return e.getMessage();
        }
    }

    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> params, ZIMIdentityCallback callback) {
        ZIMResponse answer = nextAnswer;
        nextAnswer = null;
        if (answer == null) {
            answer = new ZIMResponse();
            answer.ret = "failed";
            answer.originRet = "no face page in the stand-in";
        }
        ZIMResponse response = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                callback.response(response);
            }
        });
    }
}
