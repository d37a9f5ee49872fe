// Stand-in for the Artemis report endpoint. It listens on loopback at /report and keeps the body
// of every POST it gets, answering 200.
package com.netease.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ArtemisReportServer {
    private final HttpServer server;
    public final List<String> reports = new CopyOnWriteArrayList<>();

    public ArtemisReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/report", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) {
                reports.add(body.toString(StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(post ? HttpURLConnection.HTTP_OK : HttpURLConnection.HTTP_BAD_METHOD, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    public void stop() {
        server.stop(0);
    }
}
