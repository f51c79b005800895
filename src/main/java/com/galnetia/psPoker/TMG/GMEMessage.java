package com.galnetia.psPoker.TMG;

import android.content.Context;

//TODO(issue 4): voice messages over GME
public class GMEMessage {
    public GMEMessage(Context context, String uid) {
    }

    public void startRecording() {
    }

    public void stopRecording() {
    }

    public void cancelRecording() {
    }

    public void DownloadRecordedFile(String fileId, String uid) {
    }
}
