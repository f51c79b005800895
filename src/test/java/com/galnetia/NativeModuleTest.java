/*
 * Robolectric tests of NativeModule's bridge calls. Each test calls a static NativeModule method
 * and reads the call string the game would receive, as recorded in AppRun.gameCalls(). Every test
 * first runs AppRun.start() and keeps the returned MainActivity as the context for system
 * services. last() returns the newest recorded call, so each assertion must directly follow the
 * call it checks.
 */
package com.galnetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.galnetia.psPoker.AppRun;
import com.galnetia.psPoker.MainActivity;
import com.galnetia.psPoker.MySensorEventListener;
import com.galnetia.psPoker.utility.Utils;
import com.galnetia.psPoker.wxapi.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeModuleTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = AppRun.start();
    }

    /**
     * Throws if nothing has been recorded yet, because index -1 is out of range.
     */
    private String last() {
        List<String> calls = AppRun.gameCalls();
        return calls.get(calls.size() - 1);
    }

    @Test
    public void deviceFacts() throws Exception {
        NativeModule.getDeviceInfo();
        // Strips the wrapper so the JSON argument can be parsed; the greedy (.*) keeps any
        // parentheses inside the JSON.
        JSONObject info = new JSONObject(last().replaceAll("^NativeModule.getDeviceInfo\\((.*)\\)$", "$1"));
        // The reported uuid must match Utils.getPhoneSign for the same context.
        assertEquals(Utils.getPhoneSign(activity), info.getString("uuid"));
        assertEquals(6, info.getInt("channelID"));
        assertEquals("0", info.getString("ClubChannelId"));
        NativeModule.getDeviceIME();
        assertEquals("NativeModule.getDeviceIME(" + info.getString("uuid") + ")", last());
        NativeModule.getBrand();
        assertEquals("NativeModule.getBrand(" + Build.MANUFACTURER + ")", last());
        NativeModule.getCurrentLanguage();
        // en-US is the test environment's default locale.
        assertEquals("NativeModule.getCurrentLanguage(en-US)", last());
        NativeModule.getCurrentTimeString();
        // Only the HH:mm shape is checked, because the actual time varies.
        assertTrue(last().matches("NativeModule.getCurrentTimeString\\(\\d\\d:\\d\\d\\)"));
        NativeModule.getCurrentVersion();
        // getCurrentVersion records the version call and then a getChannelId call, so the version
        // is checked with contains and last() is the channel call.
        assertTrue(AppRun.gameCalls().contains("NativeModule.getCurrentVersion(1.0.0.1)"));
        assertEquals("hi.HoldemPoker.NativeModule.getChannelId(galneTia0000,)", last());
        // 陀螺仪: 开机十天后的时间戳, 每 0.2 秒转 11.46°
        MySensorEventListener gyro = new MySensorEventListener();
        // SensorValue is cleared first, so startsWith sees only the output of this run.
        Constants.SensorValue = "";
        // Turning at 1 rad/s for 0.2 s is 0.2 rad, or 11.459°; the test expects the stored value
        // to carry a negative sign.
        for (long t = 0; t < 3; t++) gyro.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
                .setTimestamp(864_000_000_000_000L + t * 200_000_000L).setAccuracy(3).setValues(new float[] {1, 0, 0}).build());
        assertTrue(Constants.SensorValue, Constants.SensorValue.startsWith("-11.459"));
    }

    @Test
    public void simOperatorOnlyWhenTheSimIsReady() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The test expects operator code 46001 to be reported as 中国联通, but only once the SIM state
        // is READY.
        shadowOf(tm).setSimOperator("46001");
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        NativeModule.getNetExtraInfo();
        // With the SIM absent, the argument is empty even though an operator code is set.
        assertEquals("NativeModule.getNetExtraInfo()", last());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        NativeModule.getNetExtraInfo();
        assertEquals("NativeModule.getNetExtraInfo(中国联通)", last());
    }

    @Test
    public void batteryAndNetwork() {
        int before = AppRun.gameCalls().size();
        // A level of 0 is expected to send nothing, so the number of calls must not change.
        NativeModule.mBatteryLevel = 0;
        NativeModule.getCurrentBatteryPercent();
        assertEquals(before, AppRun.gameCalls().size());
        // Level 40 of scale 200 should become 40*100/200 = 20, and the charging status should
        // become isCharging true.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // Runs the queued main-thread work so the broadcast is delivered before the level is read.
        AppRun.idle();
        NativeModule.getCurrentBatteryPercent();
        assertEquals("NativeModule.getCurrentBatteryPercent({\"mBatteryLevel\":20,\"isCharging\":true})", last());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile LTE network should map to 4G; a null active network maps to NONE.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        NativeModule.getCurrentNetworkType();
        assertEquals("NativeModule.getCurrentNetworkType(4G)", last());
        shadowOf(cm).setActiveNetworkInfo(null);
        NativeModule.getCurrentNetworkType();
        assertEquals("NativeModule.getCurrentNetworkType(NONE)", last());
    }

    @Test
    public void keptDataSurvivesClearingTheAppsData() {
        NativeModule.setDeviceId("dev-1");
        NativeModule.setGuide("step2", "guide");
        NativeModule.setLocalstorage("{\"a\":1}", "store");
        // All three values must survive deleting the app's whole data directory.
        Utils.DeleteFile(new File(activity.getApplicationInfo().dataDir));
        NativeModule.getDeviceId();
        assertEquals("NativeModule.getDeviceId(dev-1)", last());
        NativeModule.getGuide("guide");
        assertEquals("NativeModule.getGuide(step2)", last());
        NativeModule.getLocalstorage("store");
        assertEquals("NativeModule.getLocalstorage({\"a\":1})", last());
        NativeModule.getLocalstorage("none");
        // A key that was never set reads back as an empty argument.
        assertEquals("NativeModule.getLocalstorage()", last());
    }

    @Test
    public void logsAppendUntilCleared() throws Exception {
        // the engine's cache folder on a phone, which the engine makes
        File dir = new File("/data/user/0/com.galnetia.psPoker/LayaCache/appCache");
        // The directory is created here because no engine runs in the test to make it.
        dir.mkdirs();
        NativeModule.clearLog();
        NativeModule.saveLog("a");
        NativeModule.saveLog("b");
        NativeModule.getLog();
        // Each saveLog entry is expected to be prefixed with |, which gives |a|b after a clear.
        assertEquals("NativeModule.getLog(|a|b)", last());
        NativeModule.clearLog();
        int before = AppRun.gameCalls().size();
        NativeModule.getLog();
        // An empty log sends no call at all.
        assertEquals(before, AppRun.gameCalls().size());
        NativeModule.saveLogURL("u1");
        NativeModule.saveLogURL("u2");
        // saveLogURL overwrites logURL.txt, so only the latest URL, u2, remains.
        assertEquals("u2", new String(java.nio.file.Files.readAllBytes(new File(dir, "logURL.txt").toPath())));
    }

    @Test
    public void clipboard() {
        NativeModule.setClipTxt("room 42");
        NativeModule.getClipBoardContent();
        // setClipTxt writes to the system clipboard, and getClipBoardContent reads it back.
        assertEquals("NativeModule.getClipBoardContent(room 42)", last());
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        NativeModule.getClipBoardContent();
        // After the clipboard is cleared, the result is empty rather than the earlier text.
        assertEquals("NativeModule.getClipBoardContent()", last());
    }

    @Test
    public void dialogsAndDevice() {
        NativeModule.showCDNSwitch();
        AppRun.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the CDN dialog should send onSwitchCDNOK and close the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals("onSwitchCDNOK(,)", last());
        assertFalse(dialog.isShowing());
        NativeModule.showCDNSwitch();
        // Calling hideCDNSwitch right after showing the dialog closes it once the main looper
        // runs.
        NativeModule.hideCDNSwitch();
        AppRun.idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        NativeModule.showToast("hello");
        NativeModule.getInput();
        AppRun.idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // getInput is expected to add an EditText as the last child of
        // MainActivity.relativeLayout.
        assertTrue(MainActivity.relativeLayout.getChildAt(MainActivity.relativeLayout.getChildCount() - 1) instanceof EditText);

        NativeModule.shakeDevice();
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The URL should be opened with an ACTION_VIEW intent that carries it as its data.
        NativeModule.openWebview("https://example.org/help");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/help", view.getDataString());
    }

    @Test
    public void hostNamesToAddresses() {
        NativeModule.getIPWithHostName("127.0.0.1");
        // Results go to getIPWithHostNameCall as host_address; .invalid is a reserved domain that
        // never resolves, so the second lookup reports unkown.
        assertEquals("hi.HoldemPoker.NativeModule.getIPWithHostNameCall('127.0.0.1_127.0.0.1')", last());
        NativeModule.getIPWithHostName("no-such-host.invalid");
        assertEquals("hi.HoldemPoker.NativeModule.getIPWithHostNameCall('no-such-host.invalid_unkown')", last());
        NativeModule.getIpByDomain("127.0.0.1");
        assertEquals("NativeModule.getIpByDomain(127.0.0.1)", last());
    }
}
