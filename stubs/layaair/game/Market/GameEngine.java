package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.browser.ConchJNI;

/**
 * Stand-in for the LayaAir engine. It does not load or draw the game: it keeps the options it is
 * given, makes its cache folder as the engine does, and shows a plain view naming what it would load.
 * Each call is written to the log (tag "LayaGame").
 */
public class GameEngine implements IPlugin {
    private final Context context;
    private final Map<String, String> options = new LinkedHashMap<>();
    private IPluginRuntimeProxy proxy;
    private TextView view;

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threads) {
        new File(proxy.getCacheDir(), "appCache").mkdirs();
        view = new TextView(context);
        view.setText("LayaAir engine " + options);
        Log.i(ConchJNI.TAG, "game_plugin_init " + options);
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(ConchJNI.TAG, "game_plugin_onPause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(ConchJNI.TAG, "game_plugin_onResume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(ConchJNI.TAG, "game_plugin_onDestory");
    }
}
