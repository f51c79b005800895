package com.galnetia.psPoker.TMG;

import android.content.Context;

//TODO(issue 4): voice rooms over GME
public class TMGBase {
    public TMGBase(Context context) {
    }

    public void init(String json) {
    }

    public void enterRoom(String roomId) {
    }

    public void setSpeak(boolean enable) {
    }

    public void setVoice(boolean enable) {
    }

    public void exitRoom() {
    }
}
