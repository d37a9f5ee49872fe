/*
 * Turns OkHttp websocket events into a single probe result. Each callback reports a code, a
 * success flag and a message through the shared ResultCallback, then counts down the latch the
 * task waits on. notifyResult honours only its first call, so whichever event arrives first
 * decides the outcome: typically onOpen with 200 on success, or onFailure with -108. Most handlers
 * close the socket right away, since the probe only needs proof that the handshake or a message
 * got through. onClosed also shuts down the client through releaseClient.
 */
package com.netease.yunxin.artemis.Network.websocket;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 自定义WebSocketListener
 */
public final class ProbeSocketListener extends WebSocketListener {
    final WebsocketConnection connection;
    final WebsocketConnection.ResultCallback callback;
    /**
     * Raw list shared with the task; onOpen appends to it, and notifyResult appends the final
     * entry before the joined text is delivered.
     */
    final List log;
    /**
     * Counted down in every handler's finally block, so the waiting task is released even if
     * reporting throws; countdowns after the first have no further effect.
     */
    final CountDownLatch latch;
    final WebsocketEndpoint endpoint;

    public ProbeSocketListener(WebsocketConnection connection, WebsocketConnection.ResultCallback callback, List log,
                               CountDownLatch latch, WebsocketEndpoint endpoint) {
        this.connection = connection;
        this.callback = callback;
        this.log = log;
        this.latch = latch;
        this.endpoint = endpoint;
    }

    /**
     * Final close event: reports the close code as a failure, closes the socket, and releases the
     * client so that its executor threads can stop.
     */
    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        try {
            String message = "onClosed: " + endpoint + " " + code + " " + reason;
            callback.notifyResult(code, false ,
                    message,
                    log
            );
            return;
        }
        catch (Throwable throwable) {
            callback.notifyResult(-107, false,
                    String.format("onClosing error: %s", throwable),
                    log
            );
        } finally {
            // The finally block runs after the early return too, so this cleanup happens on every
            // path.
            latch.countDown();
            connection.closeSocket();
            WebsocketConnection.releaseClient(connection);
        }
    }

    /**
     * Reports the peer's close code as a failure but leaves the socket and the client alone;
     * closing and releasing are left to onClosed.
     */
    @Override
    public final void onClosing(WebSocket webSocket, int code, String reason) {
        try {
            String message = "onClosing: " + endpoint + " " + code + " " + reason;
            callback.notifyResult(code, false,
                    message,
                    log
            );
            return;
        }
        catch (Throwable throwable) {
            callback.notifyResult(-106, false,
                    String.format("onClosing error: %s", throwable),
                    log
            );
        } finally {
            latch.countDown();
        }
    }

    /**
     * Covers handshake errors, timeouts and broken connections; the response may be null when no
     * HTTP reply was received.
     */
    @Override
    public final void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
        try {
            callback.notifyResult(-108, false,
                    String.format("onFailure: %s %s %s", endpoint, throwable, response),
                    log
            );
            return;
        } catch (Throwable error) {
            callback.notifyResult(-109, false,
                    String.format("onFailure error: %s", error),
                    log
            );
        } finally {
            latch.countDown();
            connection.closeSocket();
        }
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString bytes) {
        try {
            // A null payload counts as failure -105; any non-null binary frame, even an empty one,
            // counts as success.
            if (bytes == null) {
                callback.notifyResult(-105, false,
                        "onMessage bytes is null: " + endpoint,
                        log
                );
                return;
            }
            String message = "onMessage bytes : " + endpoint;
            callback.notifyResult(HttpURLConnection.HTTP_OK, true,
                    message,
                    log
            );
            return;
        } catch (Throwable throwable) {
            callback.notifyResult(-106, false,
                    String.format("onMessage bytes error: %s", throwable),
                    log
            );
        } finally {
            latch.countDown();
            connection.closeSocket();
        }
    }

    /**
     * Returns -102 if OkHttp hands over a null socket or response; otherwise the handshake
     * succeeded and 200 is reported.
     */
    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        try {
            if (webSocket == null || response == null) {
                String message = String.format("webSocket or response is null %s %s %s", webSocket, response, new Date().getTime());
                callback.notifyResult(-102, false,
                        message,
                        log
                );
                return;
            }
            // Logged before notifyResult, so the open entry comes before the final notifyResult
            // entry in the delivered text.
            log.add("onOpen " + String.valueOf(response) + " " + new Date().getTime());
            String message = "onOpen done " + String.valueOf(response) + " " + new Date().getTime();
            callback.notifyResult(HttpURLConnection.HTTP_OK, true,
                    message,
                    log
            );
            return;
        } catch (Throwable throwable) {
            callback.notifyResult(-103, false,
                    String.format("onOpen error: %s", throwable),
                    log
            );
        } finally {
            latch.countDown();
            // Closing here starts the close handshake; the close events that follow still count
            // down the latch, but notifyResult ignores their results.
            connection.closeSocket();
        }
    }

    /**
     * Any text frame counts as success, and its content ends up in the final log entry through the
     * result string.
     */
    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        try {
            String message = "onMessage text: " + text;
            callback.notifyResult(HttpURLConnection.HTTP_OK, true,
                    message,
                    log
            );
            return;
        } catch (Throwable throwable) {
            callback.notifyResult(-104, false,
                    String.format("onMessage text error: %s", throwable),
                    log
            );
        } finally {
            latch.countDown();
            connection.closeSocket();
        }
    }
}
