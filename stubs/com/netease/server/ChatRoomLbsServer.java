// Stand-in for NetEase's chat-room LBS HTTP service. It listens on loopback and answers a query
// (k = appKey, rid = room id) with the link, weblink and quiclink lists, region and ttl it holds for
// that appKey and room; a room it holds nothing for gets a 404.
package com.netease.server;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatRoomLbsServer {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public ChatRoomLbsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/lbs", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String answer = answers.get(query.get("k") + ":" + query.get("rid"));
            byte[] body = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * Holds the answer for a room of an appKey.
     */
    public void put(String appKey, String roomId, List<String> links, List<String> webLinks, List<String> quicLinks,
                    String region, long ttlSeconds) throws Exception {
        JSONObject answer = new JSONObject();
        answer.put("link", new JSONArray(links));
        answer.put("weblink", new JSONArray(webLinks));
        answer.put("quiclink", new JSONArray(quicLinks));
        answer.put("region", region);
        answer.put("ttl", ttlSeconds);
        answers.put(appKey + ":" + roomId, answer.toString());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/lbs";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> map = new HashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
