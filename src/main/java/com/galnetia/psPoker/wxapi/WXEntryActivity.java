/*
 * Receives WeChat callbacks. Each incoming intent, whether from creation or reuse, is passed to
 * Constants.wx_api, which calls onReq or onResp. The activity then finishes straight away, so it
 * shows nothing. Only login responses reach the game, as JSON.
 */
package com.galnetia.psPoker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnetia.NativeModule;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

//微信的回应从这里进来
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.wx_api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the latest intent after the activity is reused.
        setIntent(intent);
        Constants.wx_api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    //登录结果交给游戏
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Gson serializes the response object's fields, so the game receives the whole auth
            // response as one JSON string.
            NativeModule.cb2js(new Gson().toJson(resp));
        }
    }
}
