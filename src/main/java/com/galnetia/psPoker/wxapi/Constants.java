/*
 * Static fields that the app's classes use as shared global state between calls.
 */
package com.galnetia.psPoker.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

//全局共享数据
public class Constants {
    /**
     * WXEntryActivity calls handleIntent on this, so it must be assigned before that activity
     * starts.
     */
    public static IWXAPI wx_api;
    //陀螺仪数据，"0"表示尚未读到
    public static String SensorValue = "0";
    public static boolean isSimulator = false;
    public static int channelID;
    public static String locationStr;
    //分享链接带入的房间号
    public static String roomNum;
    //自动弃牌信息 {"fold":[...]}
    public static JSONObject autoFoldStr;
    public static String ANDROID_ID;
    public static String pasteContent;
}
