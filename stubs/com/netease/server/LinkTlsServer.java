// Stand-in for the IM link server a TLS probe logs in to. It listens on loopback over TLS with the
// key store it is given, reads each packet (varint length, then header and body, in the SDK's own
// codec) and answers with a packet of the same service and command ids, result code 200 and an
// empty property; it keeps the headers it received.
package com.netease.server;

import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketReader;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class LinkTlsServer {
    private final SSLServerSocket serverSocket;
    public final List<PacketHeader> received = new CopyOnWriteArrayList<>();

    public LinkTlsServer(String keyStorePath, char[] password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        serverSocket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "LinkTlsServer");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() throws Exception {
        serverSocket.close();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                byte[] packet = readPacket(socket.getInputStream());
                PacketHeader header = new PacketHeader();
                new PacketReader(packet).read(header);
                received.add(header);
                OutputStream out = socket.getOutputStream();
                out.write(answer(header));
                out.flush();
            } catch (Exception e) {
                // a client that went away: wait for the next
            }
        }
    }

    private static byte[] answer(PacketHeader request) {
        ByteBuffer body = new Packet().put(new PacketProperty()).getBuffer();
        PacketHeader header = new PacketHeader(request.getSid(), request.getCid());
        header.setResCode(200);
        header.setPacketLength(body.remaining() + header.getHeaderLength());
        ByteBuffer encoded = new Packet().put(header).put(body).getBuffer();
        byte[] data = new byte[encoded.remaining()];
        encoded.get(data);
        return data;
    }

    private static byte[] readPacket(InputStream in) throws Exception {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        int length = 0;
        int shift = 0;
        int b;
        do {
            b = in.read();
            if (b < 0) {
                throw new java.io.EOFException();
            }
            packet.write(b);
            length |= (b & 0x7f) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        for (int i = 0; i < length; i++) {
            int next = in.read();
            if (next < 0) {
                throw new java.io.EOFException();
            }
            packet.write(next);
        }
        return packet.toByteArray();
    }
}
