package com.galnetia.psPoker.photo;

import android.app.Activity;

//TODO(issue 5): picks one photo and hands it to NativeModule.callBackForPhotoPick
public class ImageGridActivity extends Activity {
}
