/*
 * Robolectric test of the WebSocket bridge against a local server that echoes only binary frames.
 * NativeModule.connect opens the socket, and sendMessage is expected to send the decoded base64 as
 * a binary frame, since only binary frames are echoed. The echo must come back as
 * onMessageReceived with the same base64. After the server stops, a new connect must report
 * onConnectError with code -1, while the earlier closeSocket must report no error.
 */
package com.galnetia;

import static org.junit.Assert.*;

import com.galnetia.psPoker.AppRun;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class WssTest {
    static final String FN = "hi.HoldemPoker.NativeModule.";

    /**
     * Polls up to 200 times at 50 ms, about 10 s, and returns the first matching call; on timeout
     * it fails with every recorded call listed.
     */
    static String await(String call) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (String c : AppRun.gameCalls()) if (c.startsWith(FN + call)) return c;
            Thread.sleep(50);
        }
        throw new AssertionError(call + " " + AppRun.gameCalls());
    }

    @Test
    public void echoesAndReportsRefused() throws Exception {
        // Counted down in onStart, so connecting waits until the server listens; port 0 picks a
        // free port, which is read later with getPort.
        CountDownLatch up = new CountDownLatch(1);
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket c, ClientHandshake h) {}
            public void onClose(WebSocket c, int code, String r, boolean remote) {}
            public void onMessage(WebSocket c, String m) {}
            public void onMessage(WebSocket c, ByteBuffer b) { c.send(b); }
            public void onError(WebSocket c, Exception e) {}
            public void onStart() { up.countDown(); }
        };
        server.start();
        up.await();
        AppRun.start();
        NativeModule.connect("ws://127.0.0.1:" + server.getPort());
        await("onSocketOpen");
        NativeModule.sendMessage("AAEC/w==");
        assertEquals(FN + "onMessageReceived(AAEC/w==,)", await("onMessageReceived"));
        NativeModule.closeSocket();
        server.stop();
        // The same port now has nothing listening, so the connection is refused.
        NativeModule.connect("ws://127.0.0.1:" + server.getPort());
        assertTrue(await("onConnectError").contains("\"code\":-1"));
        // 自己关的那次不报错
        assertEquals(1, AppRun.gameCalls().stream().filter(c -> c.contains("onConnectError")).count());
    }
}
