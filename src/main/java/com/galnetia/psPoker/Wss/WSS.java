/*
 * Wraps one WebSocket client for the game. connect builds a new client that forwards text frames
 * as they are, binary frames as base64, and unexpected closes as a JSON error. closeSocket marks
 * the close as intended first, so no error is reported for it.
 */
package com.galnetia.psPoker.Wss;

import android.util.Base64;

import com.galnetia.NativeModule;
import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

public class WSS {
    private WebSocketClient client;
    /**
     * Written on the caller's thread and read in onClose on the client's thread, hence volatile.
     */
    private volatile boolean closed; // app 自己关的，不报错

    public void connect(String url) throws URISyntaxException {
        client = new WebSocketClient(new URI(url)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                NativeModule.onSocketOpen();
            }

            @Override
            public void onMessage(String message) {
                NativeModule.onMessageReceived(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                // Binary payloads reach the game as strings, e.g. bytes 01 02 03 become "AQID".
                NativeModule.onMessageReceived(Base64.encodeToString(data, Base64.NO_WRAP));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (closed) return;
                JsonObject error = new JsonObject();
                error.addProperty("code", code);
                error.addProperty("reason", reason);
                // The error is sent as JSON such as {"code":1006,"reason":""}.
                NativeModule.onConnectError(error.toString());
            }

            @Override
            public void onError(Exception ex) {
                // 出错后连接会关闭，在 onClose 里报给游戏
                ex.printStackTrace();
            }
        };
        client.connect();
    }

    public void sendMsg(byte[] data) {
        // connect must have run first, since client is only set there.
        client.send(data);
    }

    public void closeSocket() {
        closed = true;
        client.close();
    }
}
