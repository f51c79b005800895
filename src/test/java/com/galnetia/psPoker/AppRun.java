package com.galnetia.psPoker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import layaair.game.browser.ConchJNI;

/** Starts the app as Android does (permissions granted) and reads what it told the game. */
public class AppRun {
    public static MainActivity start() {
        // Granted before the activity is built, so its permission check passes at once and it
        // starts the engine without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs what is queued on the main looper, so posted view changes and game calls are done
     * before the caller checks them.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each call to the game so far, as the LayaAir stand-in logged it. */
    public static List<String> gameCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ConchJNI.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }
}
