/*
 * Keeps one process-wide store that writes the next fetch time into the private "probe_rec"
 * preferences under "next_fetch_time".
 */
package com.netease.yunxin.artemis.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 探测记录保存
 */
public final class ProbeRecordStore{
    /**
     * Must be assigned before saveNextFetchTime is called, because that method dereferences it
     * directly.
     */
    public Context context;

    private static ProbeRecordStore instance;
    private ProbeRecordStore() {}

    public static ProbeRecordStore getInstance() {
        // Created on the first call and reused afterwards; context is never set here.
        if (instance == null) {
            instance = new ProbeRecordStore();

        }
        return instance;
    }

    public final void saveNextFetchTime(String time) {
        SharedPreferences sharedPref = context.getSharedPreferences("probe_rec", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPref.edit();
        editor.putString("next_fetch_time", time);
        // apply()是异步把数据写入磁盘文件，而commit()是立刻把数据写入到磁盘文件
        editor.apply();
    }
}
