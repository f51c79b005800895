package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's answer to a Java call made by the game: the answer is written to
 * the log (tag "LayaGame") as "Class.method(value)".
 */
public class ExportJavaFunction {
    public static void CallBackToJS(Object source, String method, Object value) {
        String name = source instanceof Class ? ((Class<?>) source).getSimpleName() : String.valueOf(source);
        Log.i(ConchJNI.TAG, name + "." + method + "(" + value + ")");
    }
}
