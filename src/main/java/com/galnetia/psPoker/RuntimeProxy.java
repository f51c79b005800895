/*
 * Gives the LayaAir engine its cache folder, LayaCache, placed in the app's data directory beside
 * its files folder.
 */
package com.galnetia.psPoker;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    //引擎缓存目录: /data/user/0/<包名>/LayaCache
    @Override
    public String getCacheDir() {
        return mActivity.getFilesDir().getParent() + "/LayaCache";
    }
}
