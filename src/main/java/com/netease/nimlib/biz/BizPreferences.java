/*
 * Opens a private SharedPreferences file named per appKey, so each appKey keeps its own config;
 * NimCore must be initialized first.
 */
package com.netease.nimlib.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimCore;

public final class BizPreferences {
    private BizPreferences() {
    }

    public static SharedPreferences getPreferences() {
        return NimCore.getContext().getSharedPreferences("NIMSDK_Config_" + NimCore.getKeySuffix(), Context.MODE_PRIVATE);
    }
}
