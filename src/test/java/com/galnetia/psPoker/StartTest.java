package com.galnetia.psPoker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.galnetia.NativeModule;
import com.galnetia.psPoker.wxapi.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void reset() {
        NativeModule.isGameLoaded = false;
        NativeModule.useClick = false;
        Constants.locationStr = null;
    }

    @Test
    public void startsTheEngineWithTheOverlayOnceAllowed() {
        MainActivity activity = AppRun.start();
        // The first logged call is game_plugin_init, whose text lists the options set so far, so
        // the game URL is checked inside that string.
        assertTrue(AppRun.gameCalls().get(0).contains("gameUrl=https://game.host-two.example/psPoker/index.html"));
        assertEquals(View.VISIBLE, MainActivity.layout.getVisibility());
        assertSame(activity, MainActivity.tipTxt.getContext());
        assertEquals("1.0.0", activity.getSharedPreferences("Poker", Activity.MODE_PRIVATE).getString("app_version", ""));
    }

    @Test
    public void asksForPermissionsAndStartsOnlyWhenGranted() {
        // No permissions are granted here, so setup only requests them and the engine must not
        // start yet.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(MainActivity.PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // One denied entry among two results is enough for the refusal toast and for nothing to
        // reach the game.
        int[] refused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(10, MainActivity.PERMISSION, refused);
        AppRun.idle();
        assertEquals("权限被拒绝，请允许授权", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.gameCalls().isEmpty());
        // A single granted entry then lets the engine start, and game_plugin_init is the first
        // call logged.
        activity.onRequestPermissionsResult(10, MainActivity.PERMISSION, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.idle();
        assertTrue(AppRun.gameCalls().get(0).startsWith("game_plugin_init"));
    }

    @Test
    public void loadingOverlay() {
        AppRun.start();
        // The percent arrives as a fraction string: "0.5" is shown as "50%".
        NativeModule.setLoadPercent("0.5");
        AppRun.idle();
        assertEquals("50%", MainActivity.proTxt.getText().toString());
        NativeModule.setLoadPercent("0.6");
        AppRun.idle();
        assertEquals("资源加载中...", MainActivity.tipTxt.getText().toString());
        // Status and hide are both called before a single idle, so both run on the main looper in
        // the order they were posted.
        NativeModule.setLoadStatus("tip");
        NativeModule.setLoadHide();
        AppRun.idle();
        assertEquals("tip", MainActivity.tipTxt.getText().toString());
        assertEquals(View.INVISIBLE, MainActivity.layout.getVisibility());
        NativeModule.setLoadShow();
        AppRun.idle();
        assertEquals(View.VISIBLE, MainActivity.layout.getVisibility());
    }

    @Test
    public void lifecycleBackKeyAndNetworkReachTheGame() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSION);
        MainActivity activity = controller.setup().get();
        // The first client is kept because mLocationClient may hold a different client by the end,
        // and the test requires both to be stopped.
        AMapLocationClient first = activity.mLocationClient;
        // The two back presses differ only in whether the game has loaded and useClick is set;
        // exactly one tryCloseTopApp is expected across both.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        NativeModule.onGameLoaded();
        NativeModule.setUseClick(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.pause().resume();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle();
        controller.pause().stop().destroy();
        // 旧的和最后的定位客户端都已停下
        for (int i = 0; i < 40 && (first.isStarted() || activity.mLocationClient.isStarted()); i++) Thread.sleep(50);
        assertFalse(first.isStarted() || activity.mLocationClient.isStarted());
        String calls = AppRun.gameCalls().toString();
        // Splitting on a word gives one more piece than its occurrences while the text ends
        // elsewhere (here with "]"), so 2 pieces means exactly one call.
        assertEquals(1, calls.split("tryCloseTopApp").length - 1);
        // The pattern requires the first suspend, then the resume calls with two onAppResume in a
        // row, then a second suspend before the destroy.
        assertTrue(calls, calls.matches(".*onAppSuspend.*game_plugin_onResume, hi.HoldemPoker.NativeModule.onAppResume\\(,\\)"
                + ", hi.HoldemPoker.NativeModule.onAppResume.*onAppSuspend.*game_plugin_onDestory.*"));
    }

    @Test
    public void locationIsSysWhenGpsIsOffAndResentOnceTheGameLoads() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the location string becomes "SYS".
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = AppRun.start();
        assertEquals("SYS", Constants.locationStr);
        // No location callback is sent before the game has loaded; onGameLoaded then sends the
        // stored "SYS" once.
        assertFalse(AppRun.gameCalls().toString().contains("getLocationCallback"));
        NativeModule.onGameLoaded();
        // 定位失败的回答不发给游戏
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        // Neither the failed fix nor a null one adds a callback, so exactly one
        // getLocationCallback(SYS,) remains.
        activity.mAMapLocationListener.onLocationChanged(failed);
        activity.mAMapLocationListener.onLocationChanged(null);
        assertEquals("[hi.HoldemPoker.NativeModule.getLocationCallback(SYS,)]",
                AppRun.gameCalls().stream().filter(c -> c.contains("getLocationCallback")).collect(Collectors.toList()).toString());
    }

    @Test
    public void myWebViewOpensItsLayout() {
        MyWebView activity = Robolectric.buildActivity(MyWebView.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
