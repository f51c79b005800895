/*
 * Forwards text from page JavaScript to the game engine's onShowNotice, escaping it to stay inside
 * a single-quoted string.
 */
package com.galnetia.psPoker;

import android.webkit.JavascriptInterface;

import layaair.game.browser.ConchJNI;

public class JSObject {

    @JavascriptInterface  //Api大于等17必须要写
    public void postMessage(String arg){
        // 转义后再拼入JS字符串，防止注入
        String safeArg = arg == null ? null : arg.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are doubled before quotes get escaped, so "it's" becomes it\'s; a null
        // argument prints as null.
        String str = String.format("hi.HoldemPoker.NativeModule.onShowNotice('%s')", safeArg);
        ConchJNI.RunJS(str);
    }

    @JavascriptInterface
    @Override
    public String toString() {
        return "javaWebKit";
    }
}
