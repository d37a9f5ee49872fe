/*
 * Runs a WebSocket probe task against local test servers and checks the report it posts, then
 * checks the DES decryption, hashing and stored fetch time helpers. A fresh WebSocketProbeServer
 * serves as the probe target and a fresh ArtemisReportServer collects the posted reports, both
 * stopped after each test.
 */
package com.netease.yunxin.artemis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.netease.server.ArtemisReportServer;
import com.netease.server.WebSocketProbeServer;
import com.netease.yunxin.artemis.ArtemisTask.YXArtemisWebsocket;
import com.netease.yunxin.artemis.util.DesCipher;
import com.netease.yunxin.artemis.util.HashUtil;
import com.netease.yunxin.artemis.util.ProbeRecordStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

@RunWith(RobolectricTestRunner.class)
public class ArtemisProbeTest {
    private WebSocketProbeServer target;
    private ArtemisReportServer reports;

    @Before
    public void setUp() throws Exception {
        target = new WebSocketProbeServer();
        reports = new ArtemisReportServer();
    }

    @After
    public void tearDown() throws Exception {
        target.stop();
        reports.stop();
    }

    /**
     * taskRun performs the probe and aggregateResult posts to reports.url(); only the latest
     * report is read, and its "result" field is itself a JSON string that must be parsed again.
     */
    private JSONObject runProbe(int port) throws Exception {
        // Host and port are passed separately; the probed URL becomes the host plus ":" + port +
        // "/websocket", as the success test shows.
        JSONObject params = new JSONObject().put("hostname", "ws://127.0.0.1").put("port", String.valueOf(port));
        YXArtemisWebsocket task = new YXArtemisWebsocket("t1", "okhttp", "u1", 0, params, "ws probe",
                "127.0.0.1", 10, "now", RuntimeEnvironment.getApplication(), reports.url(), null);
        task.taskRun();
        task.aggregateResult();
        JSONObject report = new JSONObject(reports.reports.get(reports.reports.size() - 1));
        assertEquals("t1", report.getString("task_id"));
        return new JSONObject(report.getString("result"));
    }

    @Test
    public void webSocketProbeResultReachesTheReportEndpoint() throws Exception {
        JSONObject result = runProbe(target.port());
        assertEquals(0, result.getInt("code"));
        assertEquals("ws://127.0.0.1:" + target.port() + "/websocket", result.getString("url"));
        // Exactly one upgrade request reached the target.
        assertEquals(1, target.upgrades.get());
    }

    @Test
    public void closedPortGivesTheFailureCode() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket at once leaves that port with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // A refused connection is reported with code -108 instead of 0.
        assertEquals(-108, runProbe(closedPort).getInt("code"));
    }

    @Test
    public void desCipherDecryptsWithTheSameKey() throws Exception {
        String key = "k3y-8chr";
        // Encrypts with DES/CBC/PKCS5Padding and a fixed IV; decryption below only succeeds if
        // DesCipher uses the same mode, padding and IV with this 8-byte key.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec("12345678".getBytes(StandardCharsets.UTF_8)));
        String encrypted = Base64.getEncoder().encodeToString(cipher.doFinal("probe list".getBytes(StandardCharsets.UTF_8)));

        assertEquals("probe list", DesCipher.decrypt(key, encrypted));
        // An empty input decrypts to null rather than throwing.
        assertNull(DesCipher.decrypt(key, ""));
    }

    @Test
    public void hashesAreLowercaseHex() {
        // Both helpers must return lowercase hex equal to these fixed digests; sha1Hex takes
        // several strings at once.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.md5Hex("abc".getBytes(StandardCharsets.UTF_8)));
        assertEquals("40bd001563085fc35165329ea1ff5c5ecbdbbeef", HashUtil.sha1Hex("1", "2", "3"));
    }

    @Test
    public void probeRecordStoreSavesTheNextFetchTime() {
        ProbeRecordStore store = ProbeRecordStore.getInstance();
        // The context is assigned on the singleton first because the store writes through it.
        store.context = RuntimeEnvironment.getApplication();
        store.saveNextFetchTime("1700000000");
        // The value is saved unchanged under "next_fetch_time" in the "probe_rec" preferences.
        assertEquals("1700000000", RuntimeEnvironment.getApplication()
                .getSharedPreferences("probe_rec", Context.MODE_PRIVATE).getString("next_fetch_time", null));
    }
}
