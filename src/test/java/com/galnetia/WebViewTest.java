/*
 * Robolectric test of the overlay WebView. loadWebView creates NativeModule.webView, and its
 * javaWebKit interface forwards messages to the game. setWebView shows a close button, dragging
 * moves the view through its layout margins, and the close button hides the view and tells the
 * game.
 */
package com.galnetia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.galnetia.psPoker.AppRun;
import com.galnetia.psPoker.JSObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    @Test
    public void showsDragsAndHides() {
        // Clears static views that may remain from an earlier test, so new ones are created.
        NativeModule.webView = null;
        NativeModule.btnClose = null;
        AppRun.start();
        NativeModule.loadWebView("http://127.0.0.1/p.html", "0,0,0,0");
        AppRun.idle();
        WebView w = NativeModule.webView;
        // Pages loaded from files must not get access to other origins.
        assertFalse(w.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals("http://127.0.0.1/p.html", shadowOf(w).getLastLoadedUrl());
        ((JSObject) shadowOf(w).getJavascriptInterface("javaWebKit")).postMessage("it's");
        NativeModule.runJSFunc("javascript:f()");
        NativeModule.setWebView("0,0,0,0", true);
        AppRun.idle();
        assertEquals("javascript:f()", shadowOf(w).getLastLoadedUrl());
        View b = NativeModule.btnClose;
        assertTrue(b.isAttachedToWindow() && b.isShown());

        // 按下、拖出屏幕、松手：逐步移回
        for (int a : new int[] {0, 2, 1}) w.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, -150 * a, -100 * a, 0));
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) w.getLayoutParams();
        assertTrue(p.leftMargin < 0 && p.topMargin < 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After 1 s of main-looper time, the view is expected back at margins 0,0.
        assertTrue(p.leftMargin == 0 && p.topMargin == 0);

        b.performClick();
        AppRun.idle();
        assertEquals(View.GONE, w.getVisibility());
        String c = AppRun.gameCalls().toString();
        // The apostrophe in it's is escaped as \' so that the JavaScript string literal stays
        // valid.
        assertTrue(c, c.contains("NativeModule.onShowNotice('it\\'s')") && c.contains("NativeModule.onWebViewHide()"));
    }
}
