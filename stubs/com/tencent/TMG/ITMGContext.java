/*
 * Imitates the voice SDK on one device. A shared instance, created on first use, keeps the latest
 * context, the delegate, the open id and the room id. Every event is posted to the main looper
 * rather than delivered inside the call. The mic calls need a room to have been entered first.
 * Recordings are written to the given path; uploads are copied under the app's files folder with
 * their file URL as id, and downloads copy from that URL's path.
 */
package com.tencent.TMG;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

/**
 * Stand-in for Tencent GME (no registry serves it), local to this one device: a room holds only the
 * local user, the microphone records silence, uploaded voice messages stay in a local folder.
 * Events reach the delegate on the main thread, as the SDK hands them.
 */
public class ITMGContext {
    public enum ITMG_MAIN_EVENT_TYPE {
        ENTER_ROOM, EXIT_ROOM, USER_ENTER, USER_HAS_AUDIO, USER_NO_AUDIO,
        PTT_RECORD_COMPLETE, PTT_UPLOAD_COMPLETE, PTT_DOWNLOAD_COMPLETE, PTT_PLAY_COMPLETE
    }

    public interface ITMGDelegate {
        void OnEvent(ITMG_MAIN_EVENT_TYPE type, Intent data);
    }

    private static ITMGContext instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ITMGAudioCtrl audioCtrl = new ITMGAudioCtrl();
    private final ITMGPTT ptt = new ITMGPTT();
    private Context context;
    private ITMGDelegate delegate;
    private String openId;
    private String roomId;

    public static ITMGContext GetInstance(Context context) {
        if (instance == null) instance = new ITMGContext();
        instance.context = context;
        return instance;
    }

    public int Pause() {
        return 0;
    }

    public int Resume() {
        return 0;
    }

    public void SetTMGDelegate(ITMGDelegate delegate) {
        this.delegate = delegate;
    }

    public int Init(String appId, String openId) {
        this.openId = openId;
        return 0;
    }

    //本机的房间里只有自己：进房成功，自己进房（本机不验证 authBuffer）
    public int EnterRoom(String roomId, byte[] authBuffer) {
        this.roomId = roomId;
        post(ITMG_MAIN_EVENT_TYPE.ENTER_ROOM, event(0, null));
        post(ITMG_MAIN_EVENT_TYPE.USER_ENTER, new Intent().putExtra("uid", openId));
        return 0;
    }

    public int ExitRoom() {
        roomId = null;
        post(ITMG_MAIN_EVENT_TYPE.EXIT_ROOM, event(0, null));
        return 0;
    }

    public ITMGAudioCtrl GetAudioCtrl() {
        return audioCtrl;
    }

    public ITMGPTT GetPTT() {
        return ptt;
    }

    private void post(final ITMG_MAIN_EVENT_TYPE type, final Intent data) {
        handler.post(() -> delegate.OnEvent(type, data));
    }

    private static Intent event(int result, String path) {
        return new Intent().putExtra("result", result).putExtra("file_path", path);
    }

    private static int copy(File from, File to) {
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public class ITMGAudioCtrl {
        //开麦：自己开始说话；关麦：说完
        public int EnableMic(boolean enable) {
            if (roomId == null) return 1;
            post(enable ? ITMG_MAIN_EVENT_TYPE.USER_HAS_AUDIO : ITMG_MAIN_EVENT_TYPE.USER_NO_AUDIO, new Intent().putExtra("uid", openId));
            return 0;
        }

        //本机的房间里没有别人的声音可放
        public int EnableSpeaker(boolean enable) {
            return 0;
        }
    }

    public class ITMGPTT {
        private String recordPath;
        private long recordStart;

        public int StartRecording(String path) {
            recordPath = path;
            recordStart = SystemClock.uptimeMillis();
            return 0;
        }

        //本机麦克风录到的是静音：写一个同样长的静音 WAV（8kHz，16 位，单声道）
        public int StopRecording() {
            if (recordPath == null) return 1;
            int n = (int) (SystemClock.uptimeMillis() - recordStart) * 16;
            ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(n);
            int result = 0;
            try {
                Files.write(new File(recordPath).toPath(), wav.array());
            } catch (IOException e) {
                result = 1;
            }
            post(ITMG_MAIN_EVENT_TYPE.PTT_RECORD_COMPLETE, event(result, recordPath));
            recordPath = null;
            return 0;
        }

        public int CancelRecording() {
            recordPath = null;
            return 0;
        }

        //上传：存进本机的文件夹，文件 id 是它的 file URL
        public int UploadRecordedFile(String path) {
            File file = new File(context.getFilesDir(), "gme/" + UUID.randomUUID() + ".wav");
            post(ITMG_MAIN_EVENT_TYPE.PTT_UPLOAD_COMPLETE, event(copy(new File(path), file), path)
                    .putExtra("file_id", Uri.fromFile(file).toString()));
            return 0;
        }

        public int DownloadRecordedFile(String fileId, String path) {
            post(ITMG_MAIN_EVENT_TYPE.PTT_DOWNLOAD_COMPLETE, event(copy(new File(Uri.parse(fileId).getPath()), new File(path)), path)
                    .putExtra("file_id", fileId));
            return 0;
        }

        //放的是静音：按 WAV 的长度放完再回调
        public int PlayRecordedFile(final String path) {
            handler.postDelayed(() -> delegate.OnEvent(ITMG_MAIN_EVENT_TYPE.PTT_PLAY_COMPLETE, event(0, path)),
                    (new File(path).length() - 44) / 16);
            return 0;
        }
    }
}
