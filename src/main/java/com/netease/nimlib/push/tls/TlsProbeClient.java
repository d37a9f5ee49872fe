/*
 * Checks whether a TLS address can serve a login. It opens a TCP socket, wraps it in TLS with
 * optional SNI, checks the hostname, writes one login packet and reads one length-prefixed reply
 * whose header must carry sid 26 and cid 2. probe drives these steps in a fixed order; each helper
 * turns its failure into a TlsException with a negative code, which probe converts into a
 * ProbeResult, while success yields code 0 with the parsed response. An optional ProbeCallback
 * receives stage names, the raw request and response bytes, and the reply header. Timeouts come
 * from a TimeoutConfig, sixty seconds each by default.
 */
package com.netease.nimlib.push.tls;

import android.net.SSLCertificateSocketFactory;
import android.text.TextUtils;

import com.netease.nimlib.biz.response.ResponseContainer.ParsedResponse;
import com.netease.nimlib.log.NimApiLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS Probe Client - 实现 TLS 连接与探针登录请求发送
 * <p>
 * 负责：
 * 1. TCP 连接建立
 * 2. TLS 握手
 * 3. LoginRequest 探针请求发送
 * 4. ParsedResponse 响应解析
 */
public class TlsProbeClient {

    /**
     * Supplies both timeouts in milliseconds; toIntTimeout clamps each value before use.
     */
    private final TimeoutConfig timeoutConfig;

    private static final String TAG = "TlsClient";

    /**
     * 超时配置接口
     */
    public interface TimeoutConfig {
        long getConnectTimeout();

        long getReadTimeout();
    }

    /**
     * 默认超时配置
     */
    public static class DefaultTimeoutConfig implements TimeoutConfig {
        /**
         * Private, so only TlsProbeClient's no-argument constructor creates this default.
         */
        private DefaultTimeoutConfig() {
        }

        @Override
        public long getConnectTimeout() {
            return 60000L; // 60 seconds
        }

        @Override
        public long getReadTimeout() {
            return 60000L; // 60 seconds
        }
    }

    /**
     * TLS 异常
     */
    public static class TlsException extends Exception {
        /**
         * Negative code that probe copies into ProbeResult: -103 bad address, -201 TCP connect,
         * -301 TLS setup or handshake, -302 hostname, -401 write, -501 read error or end of
         * stream, -601 bad reply, -701 read timeout.
         */
        private final int errorCode;

        private TlsException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        private TlsException(int errorCode, String message, Throwable cause) {
            super(message, cause);
            this.errorCode = errorCode;
        }

        /**
         * Static accessor that probe uses to copy the code into the result.
         */
        public static int getErrorCode(TlsException e) {
            return e.errorCode;
        }
    }

    public TlsProbeClient() {
        // Uses the sixty-second defaults for both connect and read.
        this(new DefaultTimeoutConfig());
    }

    public TlsProbeClient(TimeoutConfig config) {
        this.timeoutConfig = config;
    }

    /**
     * 执行 TLS 探针
     *
     * @param link     链接信息
     * @param callback 阶段回调（可选）
     * @return ProbeResult 探针结果（包含携带的响应数据）
     */
    public ProbeResult probe(TlsLink link, ProbeCallback callback) {
        // Each step needs the socket state the previous one leaves, so the order cannot change.
        // The method returns instead of throwing: a TlsException keeps its code, any other
        // throwable becomes -999, and the callback's onError receives the message in both cases.
        Socket socket = null;
        SSLSocket sslSocket = null;

        try {
            // 1. 校验地址
            checkAddress(link);

            // Brackets are removed so that an IPv6 literal such as [::1] can go to
            // InetSocketAddress and also serve as the fallback hostname.
            String cleanAddr = stripBrackets(link.host);
            int port = link.port;
            // A null or blank verify domain becomes an empty string, which skips SNI and makes
            // hostname checking fall back to the connect address.
            String sniHost = normalizeHost(link.getTlsVerifyDomain());
            log("tls probe begin, address=" + link.getAddress() + ", host=" + cleanAddr + ", port=" + port + ", tlsVerifyDomain=" + sniHost);

            // 2. TCP 连接
            notifyListener(callback, "connecting");
            socket = connectTcp(cleanAddr, port);

            // 3. TLS 握手
            sslSocket = upgradeToTls(socket, cleanAddr, port, sniHost);
            // socket now points at the TLS wrapper. Because the wrapper was created with autoClose
            // true, closing it in finally also closes the underlying TCP socket.
            socket = sslSocket;
            performHandshake(sslSocket, cleanAddr, port);
            notifyListener(callback, "connected");

            // 4. 校验主机名（tlsVerifyDomain 为空时校验连接地址）
            verifyHostname(sslSocket, TextUtils.isEmpty(sniHost) ? cleanAddr : sniHost);

            // 5. 发送探针请求
            notifyListener(callback, "sending");
            sendLoginRequest(sslSocket, link, callback);

            // 6. 读取并解析响应
            notifyListener(callback, "receiving");
            ParsedResponse parsedResponse = readResponse(sslSocket, callback);
            notifyListener(callback, "received");

            // 7. 校验响应头（ResponseHeader：sid=0x1A, cid=0x02）
            checkResponseHeader(parsedResponse);

            String successMsg = "tls probe response parsed, header=" + parsedResponse.header + ", address=" + link;
            log(successMsg);
            return ProbeResult.create(0, successMsg, parsedResponse);

        } catch (TlsException e) {
            NimApiLogger.error(TAG, TlsLog.format(e.getMessage()));
            if (callback != null) {
                callback.onError(e.getMessage());
            }
            log("tls probe failed: " + e.getMessage());
            return ProbeResult.create(TlsException.getErrorCode(e), e.getMessage());
        } catch (Throwable t) {
            String msg = "tls probe unknown exception: " + link + " " + t;
            NimApiLogger.error(TAG, TlsLog.format(msg), t);
            if (callback != null) {
                callback.onError(msg);
            }
            log(msg);
            return ProbeResult.create(-999, msg);
        } finally {
            // 确保所有套接字都被正确关闭
            if (sslSocket != null) {
                closeSocket(sslSocket);
            }
            if (socket != null && socket != sslSocket) {
                closeSocket(socket);
            }
        }
    }

    private void log(String message) {
        NimApiLogger.log(TAG, TlsLog.format(message));
    }

    /* ============ TCP 连接 ============ */

    /**
     * 校验地址
     */
    private void checkAddress(TlsLink link) throws TlsException {
        // Rejects null links, empty hosts and ports of zero or below with code -103, before any
        // network work.
        if (link == null || TextUtils.isEmpty(link.host) || link.port <= 0) {
            throw new TlsException(-103, "tls address is invalid: " + link);
        }
    }

    /**
     * 建立 TCP 连接
     */
    private Socket connectTcp(String host, int port) throws TlsException {
        // Returns a connected socket, or throws -201 with the socket already closed.
        Socket socket = new Socket();
        try {
            connectSocket(socket, host, port);
            return socket;
        } catch (TlsException e) {
            closeSocket(socket);
            throw e;
        }
    }

    /* ============ TLS 握手 ============ */

    /**
     * 升级为 TLS 连接
     */
    private SSLSocket upgradeToTls(Socket socket, String host, int port, String sniHost) throws TlsException {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的 TrustManager 和 KeyManager。
            sslContext.init(null, null, null);

            // The layered socket reuses the connected TCP socket. Any failure while creating or
            // configuring it becomes code -301.
            SSLSocketFactory factory = sslContext.getSocketFactory();
            // SNI 在 configureSocket 中带上 sniHost。
            SSLSocket sslSocket = (SSLSocket) factory.createSocket(socket, host, port, true);
            configureSocket(sslSocket, sniHost);

            return sslSocket;
        } catch (Throwable e) {
            throw new TlsException(-301, "create tls socket failed: " + host + ":" + port + " " + e, e);
        }
    }

    /**
     * 配置 SSLSocket（读超时 + SNI）
     */
    private void configureSocket(SSLSocket sslSocket, String sniHost) throws SocketException {
        // Client mode must be set before startHandshake. The read timeout set here also bounds the
        // handshake, since the handshake reads from the socket.
        sslSocket.setUseClientMode(true);
        sslSocket.setSoTimeout(toIntTimeout(timeoutConfig.getReadTimeout()));
        // SNI：sniHost 为空时跳过。
        if (!TextUtils.isEmpty(sniHost)) {
            SSLCertificateSocketFactory certFactory =
                    (SSLCertificateSocketFactory) SSLCertificateSocketFactory.getDefault(toIntTimeout(timeoutConfig.getConnectTimeout()));
            // Sets the SNI name on the existing socket; the factory is obtained only for this
            // call.
            certFactory.setHostname(sslSocket, sniHost);
            log("tls sni set: " + sniHost);
        } else {
            log("tls sni skipped as tlsVerifyDomain is empty");
        }
    }

    /**
     * TCP 连接
     */
    private void connectSocket(Socket socket, String host, int port) throws TlsException {
        // Example: the default 60000 ms passes through toIntTimeout unchanged.
        int connectTimeout = toIntTimeout(timeoutConfig.getConnectTimeout());
        try {
            log("tcp connect start: " + host + ":" + port + ", timeout=" + connectTimeout);
            socket.connect(new InetSocketAddress(host, port), connectTimeout);
            log("tcp connect success: " + host + ":" + port);
        } catch (Throwable e) {
            closeSocket(socket);
            throw new TlsException(-201, "tcp connect failed: " + host + ":" + port + " " + e, e);
        }
    }

    /**
     * TLS 握手
     */
    private void performHandshake(SSLSocket sslSocket, String host, int port) throws TlsException {
        try {
            log("tls handshake start: " + host + ":" + port);
            // Running the handshake here means TLS failures are reported as -301 instead of
            // surfacing on the first write.
            sslSocket.startHandshake();
            log("tls handshake success: " + host + ":" + port);
        } catch (Throwable e) {
            throw new TlsException(-301, "tls handshake failed: " + host + ":" + port + " " + e, e);
        }
    }

    /**
     * 手动校验 hostname
     */
    private void verifyHostname(SSLSocket sslSocket, String sniHost) throws TlsException {
        // Only an empty name skips the check. probe passes the connect address when the verify
        // domain is empty, so the check is skipped only if the stripped host is also empty, as
        // with a host of "[]".
        if (TextUtils.isEmpty(sniHost)) {
            log("hostname verify skipped as tlsVerifyDomain is empty");
            return;
        }
        // 使用 HostnameVerifier 验证 hostname
        javax.net.ssl.HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

        // 获取会话以检查 peer 证书
        SSLSession session = sslSocket.getSession();
        // The default verifier matches the name against the peer certificate; a mismatch fails
        // with -302 even though the handshake succeeded.
        if (!hostnameVerifier.verify(sniHost, session)) {
            throw new TlsException(-302, "hostname verify failed: " + sniHost,
                    new SSLPeerUnverifiedException("Cannot verify hostname: " + sniHost));
        }
        log("hostname verify success: " + sniHost);
    }

    /* ============ 请求发送 ============ */

    /**
     * 构造并发送登录探针请求（sid=26, cid=2）
     */
    private void sendLoginRequest(SSLSocket sslSocket, TlsLink link, ProbeCallback callback) throws TlsException {

        try {
            // Building happens inside the try, so an encoding error is also reported as -401.
            byte[] data = buildLoginRequest();

            if (callback != null) {
                // The callback sees the exact bytes before they are written.
                callback.onRequestData(data);
            }

            OutputStream out = sslSocket.getOutputStream();
            log("write LoginRequest start, bytes=" + data.length);
            out.write(data);
            out.flush();
            log("write LoginRequest success, bytes=" + data.length);
        } catch (Throwable t) {
            throw new TlsException(-401, "write LoginRequest failed: " + link + " " + t, t);
        }
    }

    /**
     * Public so that the request bytes can be produced without a connection. Example: if the empty
     * property encodes to p bytes and the header to h bytes, the header's length field is p + h,
     * and the returned array holds the header followed by the payload.
     */
    public byte[] buildLoginRequest() {
        // ===== 构造探测登录请求负载 =====
        Packet loginPacket = new Packet();
        PacketProperty loginItem = new PacketProperty();
        // [注意]属性为空

        loginPacket.put(loginItem);
        // The payload is encoded before the header because the header's length field needs
        // payload.remaining().
        ByteBuffer payload = loginPacket.getBuffer();

        // ===== 构造协议头 =====
        PacketHeader header = new PacketHeader((byte) 26, (byte) 2);
        header.setFlag((short) 1);
        int headLength = header.getHeaderLength();
        header.setPacketLength(payload.remaining() + headLength);

        // ===== 拼包并编码 =====
        Packet finalPacket = new Packet();
        finalPacket.put(header);
        finalPacket.put(payload);
        ByteBuffer encoded = finalPacket.getBuffer();
        // Copies exactly the remaining encoded bytes into a plain array.
        byte[] data = new byte[encoded.remaining()];
        encoded.get(data);
        return data;
    }

    /**
     * 读取并解析响应
     * <p>
     * 返回 ParsedResponse，失败抛 TlsException
     */
    private ParsedResponse readResponse(SSLSocket sslSocket, ProbeCallback callback) throws TlsException {
        try {
            // A timeout while reading surfaces as SocketTimeoutException, which readByte and
            // readFully map to -701.
            sslSocket.setSoTimeout(toIntTimeout(timeoutConfig.getReadTimeout()));
            log("read response start");

            InputStream in = sslSocket.getInputStream();

            byte[] responseData = readResponseBytes(in);
            // 响应数据回调
            if (callback != null) {
                callback.onResponseData(responseData);
            }

            // 解析响应
            notifyListener(callback, "received");
            log("read response success, bytes=" + responseData.length);
            ParsedResponse parsed = parseResponse(responseData);

            // 响应头回调
            if (callback != null) {
                callback.onResponseHeader(parsed.header);
            }

            return parsed;
        } catch (TlsException e) {
            throw e;
        } catch (Throwable t) {
            throw new TlsException(-501, "read response failed: " + t, t);
        }
    }

    /* ============ 响应读取与解析 ============ */

    /**
     * 读取完整的响应字节
     * varint(length) + body
     */
    private byte[] readResponseBytes(InputStream in) throws TlsException {
        // Collects the varint prefix and then the body, so the returned array is the whole packet
        // as received, prefix included, and parseResponse reads that array.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // 读取 varint 长度（最多4字节）
        int length = 0;
        // Base-128 little-endian varint: each byte adds its low seven bits times shift, and a set
        // high bit means another byte follows. Example: bytes 0x85 then 0x01 give 5 + 1*128 = 133.
        int shift = 1;
        int attempts = 0;
        int b;
        do {
            b = readByte(in);
            buffer.write(b);
            length += (b & 0x7f) * shift;
            shift *= 128;
            attempts += 1;
            // The check runs after the byte has been added, so four bytes are accepted and a fifth
            // byte fails with -601.
            if (attempts > 4) {
                throw new TlsException(-601, "response packet length varint is too long");
            }
        } while ((b & 0x80) != 0);

        // 校验长度合法性
        if (length <= 5 || length > 1024 * 1024) {
            throw new TlsException(-601, "response packet length invalid: " + length);
        }
        NimApiLogger.log(TAG, TlsLog.format("read response packet length: " + length));


        // 读取 body
        byte[] body = new byte[length];
        // The body length does not include the prefix bytes.
        readFully(in, body);
        buffer.write(body, 0, length);

        return buffer.toByteArray();
    }

    private int readByte(InputStream in) throws TlsException {
        try {
            int value = in.read();
            // read returns -1 at end of stream; that becomes -501 instead of being taken as a
            // byte.
            if (value < 0) {
                throw new TlsException(-501, "read response eof");
            }
            return value;
        } catch (SocketTimeoutException e) {
            throw new TlsException(-701, "read response timeout", e);
        } catch (IOException e) {
            throw new TlsException(-501, "read response failed: " + e, e);
        }
    }

    private void readFully(InputStream in, byte[] buffer) throws TlsException {
        int offset = 0;
        // read may return fewer bytes than requested, so the loop continues until the buffer is
        // full. End of stream gives -501 and a timeout gives -701, and both messages report how
        // many bytes were read.
        while (offset < buffer.length) {
            try {
                int read = in.read(buffer, offset, buffer.length - offset);
                if (read < 0) {
                    throw new TlsException(-501, "read response eof, read=" + offset + ", expected=" + buffer.length);
                }
                offset += read;
            } catch (SocketTimeoutException e) {
                throw new TlsException(-701, "read response timeout, read=" + offset + ", expected=" + buffer.length, e);
            } catch (IOException e) {
                throw new TlsException(-501, "read response failed: " + e, e);
            }
        }
    }

    /**
     * 解析响应字节为 ParsedResponse
     */
    private ParsedResponse parseResponse(byte[] data) throws TlsException {
        try {
            PacketReader reader = new PacketReader(data);

            PacketHeader header = new PacketHeader();
            // Only the header is read here; the reader is kept in the response so later code can
            // go on reading from it.
            reader.read(header);
            NimApiLogger.log(TAG, TlsLog.format("unpackResponse: " + header));

            ParsedResponse response = new ParsedResponse();
            response.header = header;
            response.reader = reader;
            return response;
        } catch (Throwable t) {
            throw new TlsException(-601, "parse response failed: " + t, t);
        }
    }

    /**
     * 校验响应头
     */
    private void checkResponseHeader(ParsedResponse parsedResponse) throws TlsException {
        // A null response or header fails with -601, just like a sid or cid mismatch.
        PacketHeader header = parsedResponse == null ? null : parsedResponse.header;
        if (header == null) {
            throw new TlsException(-601, "response header is null");
        }
        if (header.getSid() != 26 || header.getCid() != 2) {
            throw new TlsException(-601,
                    "response header mismatch, sid=" + header.getSid() + ", cid=" + header.getCid());
        }
    }

    /**
     * 去除 IPv6 地址的方括号
     */
    private String stripBrackets(String host) {
        // Needs at least two characters with brackets at both ends: "[::1]" becomes "::1", while a
        // bare "::1" or a lone "[" is returned unchanged.
        if (host != null && host.length() > 1 && host.charAt(0) == '[' && host.charAt(host.length() - 1) == ']') {
            return host.substring(1, host.length() - 1);
        }
        return host;
    }

    private String normalizeHost(String raw) {
        if (raw == null) {
            return "";
        }
        return raw.trim();
    }

    /**
     * 转换超时时间为 int（Java 使用 int 表示毫秒）
     */
    private int toIntTimeout(long ms) {
        // Sockets treat a timeout of 0 as waiting forever, so zero or negative settings become 1
        // ms instead; values beyond int range are clamped to Integer.MAX_VALUE.
        if (ms <= 0L) {
            return 1;
        }
        if (ms > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) ms;
    }

    /* ============ 辅助方法 ============ */

    /**
     * 通知回调
     */
    private void notifyListener(ProbeCallback callback, String stage) {
        // Stages are reported as connecting, connected, sending, receiving and received, in that
        // order.
        if (callback != null) {
            callback.onStage(stage);
        }
    }

    /**
     * 关闭 Socket
     */
    private void closeSocket(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            // Close errors are only logged, so cleanup in probe's finally never replaces the
            // result.
            socket.close();
        } catch (Throwable e) {
            NimApiLogger.error(TAG, TlsLog.format("close socket exception"), e);
        }
    }
}
