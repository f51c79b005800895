/*
 * Robolectric tests of the voice chat bridge: one follows a room session from initTMG to exitRoom,
 * the other push-to-talk recording, upload and playback. Results are read as event calls in
 * AppRun.gameCalls(), and wait advances the main looper clock so that timed callbacks fire.
 */
package com.galnetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnetia.psPoker.AppRun;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmgTest {
    static final String G = "hi.HoldemPoker.NativeModule.";

    static String calls() {
        return AppRun.gameCalls().toString();
    }

    static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void voiceRoom() {
        AppRun.start();
        NativeModule.initTMG("{\"appId\":\"1400\",\"userId\":\"7\",\"authBuffer\":\"YXV0aA==\"}");
        NativeModule.enterRoom("r1");
        NativeModule.enableMic(true);
        NativeModule.enableMic(false);
        NativeModule.enablePlay(false);
        NativeModule.exitRoom();
        AppRun.idle();
        // The four events must appear adjacent and in this order, so enablePlay(false) must add no
        // call between them.
        assertTrue(calls(), calls().contains(G + "someOneEnter(7,), " + G + "someOneSpeak(7,), "
                + G + "someOneSpeakEnd(7,), " + G + "successExitRoom(,)"));
    }

    @Test
    public void voiceMessage() {
        AppRun.start();
        NativeModule.initPTT("7");
        NativeModule.startRecord();
        NativeModule.cancelRecord();
        NativeModule.stopRecord(); // 取消后不上传
        NativeModule.startRecord();
        AppRun.idle();
        // 500 ms of main-looper time gives the recording some length before it is stopped.
        wait(500);
        NativeModule.stopRecord();
        AppRun.idle();
        String c = calls();
        assertTrue(c, c.contains(G + "notifiSpeak(7,)"));
        String[] up = c.split("NativeModule.stopRecording\\(");
        // Exactly one stopRecording call shows that the cancelled recording was not uploaded.
        assertEquals(c, 2, up.length);
        // The ID between stopRecording( and ) is what playVoice uses to fetch the clip.
        String id = up[1].split("\\)")[0];
        NativeModule.playVoice(id, "8");
        NativeModule.playVoice(id + "x", "9"); // 下载失败：不播放
        wait(600);
        c = calls();
        assertTrue(c, c.contains(G + "playStart(8,), " + G + "playEnd(8,)") && !c.contains("(9,"));
    }
}
