package com.galnetia.psPoker.wxapi;

import android.app.Activity;

//TODO(issue 6): receives WeChat's answer and hands a login to NativeModule.cb2js
public class WXEntryActivity extends Activity {
}
