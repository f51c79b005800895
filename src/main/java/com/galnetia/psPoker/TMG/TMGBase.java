/*
 * Joins a GME real-time voice room and forwards room events to the game. One static delegate
 * serves the whole app: it reports room entry, exit and per-user audio changes to NativeModule and
 * passes every other event to the current GMEMessage. init must run before enterRoom, because
 * enterRoom sends the auth buffer that init decodes.
 */
package com.galnetia.psPoker.TMG;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.galnetia.NativeModule;
import com.tencent.TMG.ITMGContext;

import org.json.JSONException;
import org.json.JSONObject;

//实时语音房间（腾讯 GME）
public class TMGBase {
    static GMEMessage gmeMessage;
    //GME 只有一个回调：房间的事件告诉游戏，语音消息的事件交给 gmeMessage
    static final ITMGContext.ITMGDelegate delegate = new ITMGContext.ITMGDelegate() {
        @Override
        public void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent data) {
            // The uid extra is read for every event; for events that carry no uid it is null.
            String uid = data.getStringExtra("uid");
            switch (type) {
                case ENTER_ROOM:
                    NativeModule.successEnterRoom();
                    break;
                case USER_ENTER:
                    NativeModule.someOneEnter(uid);
                    break;
                case USER_HAS_AUDIO:
                    NativeModule.someOneSpeak(uid);
                    break;
                case USER_NO_AUDIO:
                    NativeModule.someOneSpeakEnd(uid);
                    break;
                case EXIT_ROOM:
                    NativeModule.successExitRoom();
                    break;
                default:
                    // Message events that arrive before any GMEMessage is created are dropped.
                    if (gmeMessage != null) gmeMessage.onEvent(type, data);
            }
        }
    };

    private ITMGContext tmgContext;
    private byte[] authBuffer;

    public TMGBase(Context context) {
        tmgContext = ITMGContext.GetInstance(context);
        tmgContext.SetTMGDelegate(delegate);
    }

    //json: {"appId":"...","userId":"...","authBuffer":"base64"}
    public void init(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // If the JSON lacks authBuffer, Init has already run by the time the exception is
            // thrown, but authBuffer keeps its earlier value, or null.
            tmgContext.Init(jo.getString("appId"), jo.getString("userId"));
            authBuffer = Base64.decode(jo.getString("authBuffer"), Base64.DEFAULT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void enterRoom(String roomId) {
        tmgContext.EnterRoom(roomId, authBuffer);
    }

    //开关麦克风
    public void setSpeak(boolean enable) {
        tmgContext.GetAudioCtrl().EnableMic(enable);
    }

    //开关扬声器
    public void setVoice(boolean enable) {
        tmgContext.GetAudioCtrl().EnableSpeaker(enable);
    }

    public void exitRoom() {
        tmgContext.ExitRoom();
    }
}
