/*
 * Handles GME voice messages as a chain of events. startRecording records to a new random .wav in
 * the cache folder. Each completion event then reaches onEvent through the shared TMGBase
 * delegate: a finished recording is uploaded, a finished upload reports its file id to the game,
 * and a finished download is played. playUids links each downloaded file path to its speaker so
 * the play start and end callbacks can name them.
 */
package com.galnetia.psPoker.TMG;

import android.content.Context;
import android.content.Intent;

import com.galnetia.NativeModule;
import com.tencent.TMG.ITMGContext;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

//语音消息（腾讯 GME）：录音，上传，下载，播放
public class GMEMessage {
    private Context context;
    private String uid;
    private ITMGContext.ITMGPTT ptt;
    private Map<String, String> playUids = new HashMap<>(); //下载的文件 -> 说话人

    public GMEMessage(Context context, String uid) {
        this.context = context;
        this.uid = uid;
        // Registering here lets the shared delegate pass message events to this instance; creating
        // a new one replaces the previous one.
        TMGBase.gmeMessage = this;
        ITMGContext tmgContext = ITMGContext.GetInstance(context);
        tmgContext.SetTMGDelegate(TMGBase.delegate);
        ptt = tmgContext.GetPTT();
    }

    private String cacheFile() {
        return new File(context.getCacheDir(), UUID.randomUUID() + ".wav").getPath();
    }

    public void startRecording() {
        ptt.StartRecording(cacheFile());
        NativeModule.notifiSpeak(uid);
    }

    //录完后上传
    public void stopRecording() {
        ptt.StopRecording();
    }

    public void cancelRecording() {
        ptt.CancelRecording();
    }

    //下载完就播放
    public void DownloadRecordedFile(String fileId, String uid) {
        String path = cacheFile();
        playUids.put(path, uid);
        ptt.DownloadRecordedFile(fileId, path);
    }

    void onEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent data) {
        String path = data.getStringExtra("file_path");
        // Any failed step ends the chain for that file and drops its speaker entry; recorded files
        // have no entry, so the removal is then a no-op.
        if (data.getIntExtra("result", -1) != 0) {
            playUids.remove(path);
            return;
        }
        switch (type) {
            case PTT_RECORD_COMPLETE:
                ptt.UploadRecordedFile(path);
                break;
            case PTT_UPLOAD_COMPLETE:
                NativeModule.onUploadFile(data.getStringExtra("file_id"));
                break;
            case PTT_DOWNLOAD_COMPLETE:
                ptt.PlayRecordedFile(path);
                // The entry is read, not removed, so the speaker is still known when
                // PTT_PLAY_COMPLETE arrives.
                NativeModule.playStart(playUids.get(path));
                break;
            case PTT_PLAY_COMPLETE:
                NativeModule.playEnd(playUids.remove(path));
                break;
        }
    }
}
