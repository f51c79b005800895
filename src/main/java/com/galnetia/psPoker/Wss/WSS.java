package com.galnetia.psPoker.Wss;

import java.net.URISyntaxException;

//TODO(issue 3): the game's WebSocket on Java-WebSocket
public class WSS {
    public void connect(String url) throws URISyntaxException {
    }

    public void sendMsg(byte[] data) {
    }

    public void closeSocket() {
    }
}
