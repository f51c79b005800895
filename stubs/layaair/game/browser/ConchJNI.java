package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's JS bridge (the engine is not served by any registry).
 * Nothing runs the game here: each call to the game is written to the log under the tag "LayaGame",
 * so that a run or a test can read what the app told the game.
 */
public class ConchJNI {
    public static final String TAG = "LayaGame";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }

    public static void callConchJSFunction(String function, String arg1, String arg2) {
        Log.i(TAG, function + "(" + arg1 + "," + arg2 + ")");
    }
}
