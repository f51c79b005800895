/*
 * Robolectric tests of WeChat login and pay, text sharing and two image helpers. weixin() swaps
 * Constants.wx_api for a proxy that records requests, then replays a WeChat response intent into
 * WXEntryActivity and checks the game calls. shareText checks that empty text starts nothing and
 * that other text goes through SharePanelActivity to a chooser. saveBase64File checks how images
 * are stacked into one file and what blurBitmap sends back.
 */
package com.galnetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;

import com.galnetia.psPoker.AppRun;
import com.galnetia.psPoker.SharePanelActivity;
import com.galnetia.psPoker.wxapi.Constants;
import com.galnetia.psPoker.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContextWrapper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void weixin() {
        AppRun.start();
        IWXAPI real = Constants.wx_api;
        List<Object> sent = new ArrayList<>();
        // Each call on the proxy records its first argument, so sent.get(0) is the request that
        // loginWithWeixin sends.
        Constants.wx_api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, args) -> sent.add(args[0]));
        try {
            NativeModule.loginWithWeixin();
        } finally {
            Constants.wx_api = real;
        }
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // the intent WeChat sends back after a login
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "C1";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The extra keys and values mimic a response intent from com.tencent.mm, and the checksum
        // is taken from a.a with the same package name.
        Intent i = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm").putExtra("_mmessage_checksum", a.a(null, 0, "com.tencent.mm"));
        // The entry activity is expected to finish once it has handled the response.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, i).setup().get().isFinishing());
        NativeModule.payWithWeixin("{}");
        List<String> calls = AppRun.gameCalls();
        // The code C1 should be passed to the game with authResult false and errCode 0.
        assertTrue(calls.toString(), calls.contains("NativeModule.loginWithWeixin({\"code\":\"C1\",\"authResult\":false,\"errCode\":0})"));
        // Paying with an empty JSON object is expected to report an empty result.
        assertTrue(calls.contains("NativeModule.payWithWeixin()"));
    }

    @Test
    public void shareText() {
        ShadowContextWrapper app = shadowOf(AppRun.start().getApplication());
        app.clearNextStartedActivities();
        // Empty text must start no activity.
        NativeModule.shareTextWithOS("");
        assertNull(app.getNextStartedActivity());
        NativeModule.shareTextWithOSDialog("hi");
        // SharePanelActivity should finish after starting a chooser whose wrapped intent carries
        // the text as EXTRA_TEXT.
        assertTrue(Robolectric.buildActivity(SharePanelActivity.class, app.getNextStartedActivity()).setup().get().isFinishing());
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hi", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Builds an 8-pixel-wide PNG of height h filled with one color and returns it as a data URL
     * with no line breaks.
     */
    static String png(int h, int color) {
        Bitmap b = Bitmap.createBitmap(8, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, o);
        return "data:image/png;base64," + Base64.encodeToString(o.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void saveBase64File() throws Exception {
        AppRun.start();
        String path = tmp.newFile("a.jpg").getPath();
        // The assertions sample rows 12, 20 and 44. They expect red from the first image, then
        // blue from the second starting below it, and no blue at row 44, past the 16+24=40 rows
        // the two images fill in the 16x48 file.
        NativeModule.saveBase64File(path, "16_48", new JSONArray().put(png(16, Color.RED)).put(png(24, Color.BLUE)), 0);
        Bitmap out = BitmapFactory.decodeFile(path);
        assertEquals(16, out.getWidth());
        assertEquals(48, out.getHeight());
        assertTrue(Color.red(out.getPixel(4, 12)) > 200);
        assertTrue(Color.blue(out.getPixel(4, 20)) > 200 && Color.red(out.getPixel(4, 20)) < 60);
        assertTrue(Color.blue(out.getPixel(4, 44)) < 60);
        NativeModule.blurBitmap(png(16, Color.RED));
        String prefix = "NativeModule.blurBitmap(data:image/png;base64,", call = AppRun.gameCalls().get(AppRun.gameCalls().size() - 1);
        assertTrue(call, call.startsWith(prefix));
        byte[] blurred = Base64.decode(call.substring(prefix.length(), call.length() - 1), Base64.DEFAULT);
        // The blurred image is expected to be 8 rows high, half the 16-row input.
        assertEquals(8, BitmapFactory.decodeByteArray(blurred, 0, blurred.length).getHeight());
    }
}
