/*
 * Runs the TLS probe client against a local TLS server that is started fresh for each test. setUp
 * removes Conscrypt and points the default trust store at the server's PKCS12 key store, so the
 * JDK provider can verify the handshake. tearDown stops the server, puts the provider back and
 * clears the properties, so later tests see the usual setup. One test expects a login reply over
 * TLS, and the other expects code -201 when nothing listens on the port.
 */
package com.netease.nimlib.push.tls;

import static org.junit.Assert.assertEquals;

import com.netease.server.LinkTlsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.security.Provider;
import java.security.Security;

@RunWith(RobolectricTestRunner.class)
public class TlsProbeClientTest {
    /**
     * Resolved once against the working directory; the same file is the server's key store and the
     * client's trust store.
     */
    private static final String KEY_STORE = new File("src/test/resources/link-tls.p12").getAbsolutePath();
    private LinkTlsServer server;
    /**
     * Kept so tearDown can reinsert the removed provider; it stays null when no Conscrypt provider
     * was registered.
     */
    private Provider conscrypt;

    @Before
    public void setUp() throws Exception {
        server = new LinkTlsServer(KEY_STORE, "changeit".toCharArray());
        // Robolectric puts Conscrypt first, which trusts only the Android CA store; the JDK's
        // provider trusts the key store named below, which holds the stand-in's certificate.
        conscrypt = Security.getProvider("Conscrypt");
        Security.removeProvider("Conscrypt");
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        if (conscrypt != null) {
            // Position 1 makes it the most preferred provider again, where it was before setUp.
            Security.insertProviderAt(conscrypt, 1);
        }
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void probeLogsInOverTls() {
        ProbeResult result = new TlsProbeClient().probe(new TlsLink("127.0.0.1:" + server.port()), null);

        // The probe's message is used as the assertion text, so a nonzero code also shows why it
        // failed.
        assertEquals(result.message, 0, result.code);
        assertEquals(26, result.response.header.getSid());
        assertEquals(2, result.response.header.getCid());
        // Checks that the server side decoded the same sid, not only that the client got a reply.
        assertEquals(26, server.received.get(0).getSid());
    }

    @Test
    public void refusedConnectionFails() throws Exception {
        int closedPort;
        // Port 0 binds a free port, and closing the socket at once leaves a port with no listener,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals(-201, new TlsProbeClient().probe(new TlsLink("127.0.0.1:" + closedPort), null).code);
    }
}
