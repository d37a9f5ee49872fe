/*
 * Holds the OkHttp client and websocket used by one probe, and defines the callback type that
 * guarantees a single result. The task creates both objects. The listener closes the socket when
 * an event arrives, and releaseClient shuts the client down once the socket has closed.
 */
package com.netease.yunxin.artemis.Network.websocket;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.netease.yunxin.artemis.Network.websocket.util.LineJoiner;

public final class WebsocketConnection {
    public okhttp3.WebSocket webSocket;
    public okhttp3.OkHttpClient httpClient;

    /**
     * 探测结果回调，只有第一次通知会生效。
     */
    public static abstract class ResultCallback {
        /**
         * Flipped by the first notifyResult; every later call returns immediately, even from
         * another thread.
         */
        private final AtomicBoolean hasBeenCalled = new AtomicBoolean(false);

        public abstract void onResult(int responseCode, boolean isSuccess, String message);

        /**
         * 统一处理解析结果。拼装探测的所有日志项，以换行分割的字符串携带到回调上面
         * @param responseCode 结果码
         * @param isSuccess true=探测成功，false=探测失败
         * @param result 探测结果信息
         * @param log 探测过程日志
         */
        public final void notifyResult(final int responseCode, final boolean isSuccess,
                                       final String result, final List<String> log) {
            // compareAndSet checks and sets in one atomic step, so two events racing on different
            // threads still produce exactly one onResult.
            if (!hasBeenCalled.compareAndSet(false, true)) {
                return;
            }
            try {
                log.add("notifyResult " + result + " " + new Date().getTime());
                // The message handed on is the whole log joined by LineJoiner with "\n", not only
                // the result string.
                onResult(responseCode, isSuccess, LineJoiner.join(log, "\n"));
            } catch (Throwable throwable) {
                // If appending or onResult throws, onResult is tried once more with -101.
                onResult(-101, false, "notifyResult error");
            }
        }
    }

    /**
     * 回收Http SocketClient
     * @param connection 网络连接对象
     */
    public static void releaseClient(WebsocketConnection connection) {
        // Shutting down the dispatcher's executor lets its threads end; nulling the field makes a
        // second call do nothing.
        try {
            if (connection.httpClient != null) {
                // Shutdown the executor service
                connection.httpClient.dispatcher().executorService().shutdown();
                connection.httpClient = null;
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * 关闭Socket对象
     */
    public final void closeSocket() {
        try {
            // 1000 is the normal-closure status; clearing the field makes repeated calls do
            // nothing.
            if (webSocket != null) {
                webSocket.close(1000, "Closing Connection");
                webSocket = null;
            }
        } catch (Throwable tr) {
        }
    }
}
