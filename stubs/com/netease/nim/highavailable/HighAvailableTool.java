// Stand-in for NetEase's high-availability native module: its HTTP tool. The native tool retries a
// GET over backup IPs and HTTP DNS; this one makes the one GET with HttpURLConnection on its own
// thread, lets the check callback judge a 200 body, and tells the complete callback the code (200
// when the body passed, else the HTTP code or 0 when no answer came) and the body.
package com.netease.nim.highavailable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HighAvailableTool {
    public interface HttpRequestCheckCallback {
        boolean onHttpRequestCheck(HttpRequestCheckParam param, boolean backupIp);
    }

    public interface HttpRequestCompleteCallback {
        void onHttpRequestComplete(HttpRequestCompleteParam param);
    }

    public static class HttpRequestCheckParam {
        private final String body;

        HttpRequestCheckParam(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }

    public static class ErrorCode {
        private final int errorCode;

        ErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static class HttpRequestCompleteParam {
        private final ErrorCode code;
        private final String body;

        HttpRequestCompleteParam(int code, String body) {
            this.code = new ErrorCode(code);
            this.body = body;
        }

        public ErrorCode getCode() {
            return code;
        }

        public String getBody() {
            return body;
        }

        @Override
        public String toString() {
            return "HttpRequestCompleteParam{code=" + code.errorCode + ", body=" + body + "}";
        }
    }

    public static class HavHttpRequest {
        String url;
        HttpRequestCheckCallback checkCallback;
        HttpRequestCompleteCallback completeCallback;

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * This stub drops the flag and never falls back to HTTP DNS, as the native tool does.
         */
        public void setUseHttpDnsIfFail(boolean useHttpDnsIfFail) {
        }

        public void setRequestScene(int scene) {
        }

        public void setPreflightErrorJson(String preflightErrorJson) {
        }

        public void setCheckCallback(HttpRequestCheckCallback checkCallback) {
            this.checkCallback = checkCallback;
        }

        public void setCompleteCallback(HttpRequestCompleteCallback completeCallback) {
            this.completeCallback = completeCallback;
        }
    }

    public void postHttpRequest(final HavHttpRequest request) {
        new Thread(() -> {
            int code = 0;
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int httpCode = connection.getResponseCode();
                try (InputStream in = httpCode < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while (in != null && (read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    body = out.toString(StandardCharsets.UTF_8.name());
                }
                code = httpCode;
                if (httpCode == HttpURLConnection.HTTP_OK && request.checkCallback != null
                        && !request.checkCallback.onHttpRequestCheck(new HttpRequestCheckParam(body), false)) {
                    code = 0;
                }
            } catch (Throwable t) {
                code = 0;
            }
            if (request.completeCallback != null) {
                request.completeCallback.onHttpRequestComplete(new HttpRequestCompleteParam(code, body));
            }
        }, "HighAvailableHttp").start();
    }
}
