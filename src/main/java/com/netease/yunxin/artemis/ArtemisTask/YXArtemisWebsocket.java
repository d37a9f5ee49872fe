/*
 * Runs one websocket reachability probe and reports the outcome. The constructor reads hostname
 * and port from the task parameters. taskRun opens a connection through OkHttp with a
 * ProbeSocketListener and blocks until a result arrives. aggregateResult then turns mCode and
 * rawData into a JSON report. Two latches are involved: the listener counts down probeLatch on
 * whichever socket event comes first, and the ResultCallback counts down the outer latch when the
 * single result is delivered. taskRun must run before aggregateResult, since it sets startMill,
 * url, mCode and rawData.
 */
package com.netease.yunxin.artemis.ArtemisTask;

import android.content.Context;

import androidx.annotation.Keep;

import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback;
import com.netease.yunxin.artemis.Artemis.ArtemisBaseTask;
import com.netease.yunxin.artemis.Artemis.ArtemisReporter;
import com.netease.yunxin.artemis.Network.websocket.WebsocketEndpoint;
import com.netease.yunxin.artemis.Network.websocket.ProbeSocketListener;
import com.netease.yunxin.artemis.Network.websocket.WebsocketConnection;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Websocket探测任务
 */
@Keep
public class YXArtemisWebsocket extends ArtemisBaseTask {
    /**
     * Holds the log text delivered to onResult, or a short timeout note, and is reported as the
     * message when the probe fails.
     */
    private String rawData = "nullRawData";
    private String hostname;
    private String port;
    /**
     * Set from the endpoint before the connection is attempted, so a failed probe still reports
     * the address it tried.
     */
    private String url = "nullUrl";
    /**
     * Start time in epoch milliseconds, which aggregateResult subtracts to get cost_time.
     */
    private long startMill;

    /**
     * Websocket探测任务
     * @param taskId 任务id
     * @param netLibType 网络库类型
     * @param uniqueKey 唯一值
     * @param interval 任务间隔
     * @param parameters 任务参数
     *                  - hostname
     *                  - port
     * @param description 任务描述
     * @param ip 任务执行ip
     * @param outTime 任务超时时间
     * @param atCreate 任务创建时间
     * @param context 上下文
     * @param reportAddr 上报地址
     * @param callback 回调
     */
    public YXArtemisWebsocket(String taskId, String netLibType, String uniqueKey,
                                int interval, JSONObject parameters, String description,
                                String ip, int outTime, String atCreate, Context context,
                                String reportAddr, YXArtemisRunTaskCallback callback) {
        super(taskId, netLibType, uniqueKey, interval, parameters, description,
                ip, outTime, atCreate, reportAddr, callback);
        // A missing key, or null parameters, throws here and is swallowed, which leaves hostname
        // or port null so that taskRun returns without probing.
        try {
            hostname = parameters.getString("hostname");
            port = parameters.getString("port");
        } catch (Throwable tr) {
        }
    }

    @Override
    public void taskRun() {
        // Recorded before the null check, so even a skipped probe yields a cost_time.
        startMill = System.currentTimeMillis();

        if(hostname == null || port == null) {
            // No result callback fires on this path, so mCode keeps whatever value the base task
            // holds and rawData stays "nullRawData".
            return;
        }

        // Outer latch, released only by resultCallback.onResult, which notifyResult invokes at
        // most once.
        final CountDownLatch latch = new CountDownLatch(1);

        WebsocketEndpoint endpoint = new WebsocketEndpoint(hostname, port);

        url = endpoint.buildUrl();

        WebsocketConnection connection = new WebsocketConnection() ;

        final WebsocketConnection.ResultCallback resultCallback =  new WebsocketConnection.ResultCallback() {
            @Override
            public void onResult(int responseCode, boolean isSuccess, String message) {
                // A success is stored as 0 even though the listener passes 200; a failure keeps
                // its code, e.g. -108 from onFailure or the peer's close code from onClosing.
                if (isSuccess) {
                    YXArtemisWebsocket.this.mCode = 0;
                } else {
                    YXArtemisWebsocket.this.mCode = responseCode;
                }
                rawData = message;
                latch.countDown();
            }
        };

        // Shared with the listener and with notifyResult; each step appends a timestamped entry,
        // and the whole list becomes rawData.
        List<String> failLog = new ArrayList<>();
        // Every failure path below calls notifyResult and closes the socket. Because notifyResult
        // ignores repeat calls, a listener event arriving after a timeout cannot overwrite the
        // recorded code.
        try {
            // 使用一个新 latch，确保下一行调用 onClosed/onFailure 回调都是该 latch
            final CountDownLatch probeLatch = new CountDownLatch(1);
            // 建立新的 httpClient
            connection.httpClient = new okhttp3.OkHttpClient.Builder()
                    .connectTimeout(endpoint.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(endpoint.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(endpoint.writeTimeout, TimeUnit.MILLISECONDS)
                    .callTimeout(endpoint.callTimeout, TimeUnit.MILLISECONDS)
                    .build();

            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(endpoint.buildUrl())
                    .build();

            failLog.add("newWebSocket " + new Date().getTime());

            // newWebSocket returns at once; the listener callbacks run on OkHttp's own threads and
            // count down probeLatch.
            connection.webSocket = connection.httpClient.newWebSocket(request, new ProbeSocketListener(
                    connection, resultCallback, failLog, probeLatch, endpoint
            ));

            // 等待 WebsocketConnection.ResultCallback 的回调
            try {
                // Waits at most latchTimeout, 120000 ms by default.
                boolean awaitRet = probeLatch.await(endpoint.latchTimeout, TimeUnit.MILLISECONDS);
                // 超过一定时间后还没有收到 await 回调，也会走关闭流程。
                if (!awaitRet) {
                    resultCallback.notifyResult(-110, false,
                            "latch.await timeout: " + endpoint,
                            failLog
                    );
                    connection.closeSocket();
                }
            } catch (InterruptedException e) {
                resultCallback.notifyResult(-111, false,
                        String.format("latch.await interrupted: %s %s", endpoint, e),
                        failLog
                );
                connection.closeSocket();
            }
        } catch (Throwable throwable) {
            resultCallback.notifyResult(-112, false,
                    String.format("probe throw exception: %s %s", endpoint, throwable),
                    failLog
            );
            connection.closeSocket();
        }
        // 无论是否成功，最终都会收到至少一次回调的。
        try {
            // Adds 10000 ms to the probe wait (130000 ms by default), which leaves time for the
            // paths above to deliver their result first. -10 is set only if no result reached
            // onResult at all.
            boolean ret = latch.await(endpoint.latchTimeout + 10000, TimeUnit.MILLISECONDS);
            if (!ret) {
                this.mCode = -10;
                this.rawData = "latch.await timeout";
            }
        } catch (Throwable tr) {
            // Any throwable while waiting, including interruption, is recorded as -11.
            this.mCode = -11;
            this.rawData = "latch.await Throwable";
        }
    }

    @Override
    public void finishTask() {

    }

    @Override
    public void aggregateResult() {
        // mCode 0 is the only success case; any other code reports task_failed with rawData as the
        // message.
        String status = "task_failed";
        String message = "";
        long costTime = 0;
        if (this.mCode == 0) {
            status = "connect success!";
            message = "";
        } else {
            message = this.rawData;
        }
        // Measured at report time, so it covers the whole wait in taskRun and not just the
        // handshake.
        costTime = System.currentTimeMillis() - startMill;

        JSONObject resultJson = new JSONObject();
        // Each field falls back to an empty string, so a skipped probe still produces a complete
        // report.
        try {
            resultJson.put("code", this.mCode);
            resultJson.put("hostname", hostname == null ? "" : hostname);
            resultJson.put("port", port == null ? "" : port);
            resultJson.put("url", url == null ? "" : url);
            resultJson.put("cost_time", costTime);
            resultJson.put("message", message);
        } catch(Throwable tr) {}

        // Sent through the shared ArtemisReporter instance to the task's mReportAddr.
        ArtemisReporter.getInstance().report(YXArtemisWebsocket.this, status, resultJson.toString(), mReportAddr);
    }
}
