/*
 * Sends one HTTP request per execute() call through a shared OkHttp client and reports the outcome
 * to a two-method callback. init() must run first, because execute() uses the client it creates.
 * Requests run asynchronously on OkHttp's threads. Results are delivered on those threads or
 * posted to the main looper, depending on the caller's flag.
 */
package com.netease.nimlib.net.http.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The SDK's HTTP client: a GET, or a POST of the body, answered on OkHttp's thread or the main
 * thread.
 */
public class NimHttpClient {
    public interface Callback {
        /**
         * Called for every HTTP answer, successful or not. failure is "" on success and the status
         * message otherwise; exception is always null here.
         */
        void onResponse(String response, int code, Throwable exception, String failure);

        /**
         * Called when the request fails or the body cannot be read. code is 0 when no response
         * arrived.
         */
        void onFailure(String response, int code, Throwable exception);
    }

    private static final NimHttpClient instance = new NimHttpClient();
    private OkHttpClient client;

    public static NimHttpClient getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    public void execute(String url, Map<String, String> headers, String body, boolean get,
                        boolean callbackOnMainThread, String contentType, Integer timeoutMs,
                        final Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (!get) {
            // Any request that is not a GET is sent as a POST. A null body becomes an empty one,
            // and a null content type defaults to application/json.
            builder.post(RequestBody.create(body == null ? "" : body,
                    MediaType.parse(contentType == null ? "application/json" : contentType)));
        }
        OkHttpClient callClient = client;
        if (timeoutMs != null) {
            // Builds a per-call copy of the client with a whole-call timeout, keeping the base
            // client's other settings.
            callClient = client.newBuilder().callTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();
        }
        final Handler handler = callbackOnMainThread ? new Handler(Looper.getMainLooper()) : null;
        callClient.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, () -> callback.onFailure(null, 0, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // The body is read here because the response is closed in finally, before any
                    // runnable posted to the main thread would run.
                    String text = response.body() == null ? null : response.body().string();
                    int code = response.code();
                    deliver(handler, () -> callback.onResponse(text, code, null, response.isSuccessful() ? "" : response.message()));
                } catch (IOException e) {
                    deliver(handler, () -> callback.onFailure(null, response.code(), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(Handler handler, Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
