/*
 * Holds the probe target and the timeouts the task passes to OkHttp and to its latch waits. For
 * host h and port "8080", buildUrl gives "h:8080/websocket" and toString gives "h:8080".
 */
package com.netease.yunxin.artemis.Network.websocket;

import androidx.annotation.NonNull;

/**
 * 探测任务对象
 */
public final class WebsocketEndpoint {
    public String host;
    public int port;

    /**
     * 整次探测过程的超时时间，单位毫秒
     */
    public long latchTimeout = 120 * 1000L;

    /**
     * 建立 Socket 的超时时间，单位毫秒
     */
    public long connectTimeout = 30 * 1000L;

    /**
     * read 的超时时间，单位毫秒
     */
    public long readTimeout = 60 * 1000L;

    /**
     * write 的超时时间，单位毫秒
     */
    public long writeTimeout = 60 * 1000L;

    /**
     * 单次探测的超时时间，包括 dns 解析+connect+read+write 的总和，单位毫秒。
     * 综合配置超过这个时间后会走到后续的错误回调里面，而不会一直卡在当前的调用里
     */
    public long callTimeout = Integer.MAX_VALUE;

    /**
     * host:port/websocket
     * @param host 主机，为 null 时使用空串
     * @param port 端口，无法解析时为 0
     */
    public WebsocketEndpoint(String host, String port) {
        // Guard
        this.host = null == host ? "" : host;

        // A null, blank or non-numeric port such as "abc" becomes 0, giving "h:0/websocket".
        int portInt = 0;
        try {
            portInt = Integer.parseInt(port);
        } catch (Throwable tr) {
            portInt = 0;
        }
        this.port = portInt;
    }

    /**
     * host:port/websocket
     * @return 探测地址
     */
    public final String buildUrl() {
        // The task uses this string both as the request URL and as the reported url field.
        return host + ":" + port + "/websocket";
    }

    @Override
    @NonNull
    public final String toString() {
        // Omits the path, so log and error messages show only host:port.
        return this.host + ":" + this.port;
    }
}
