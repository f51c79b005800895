/*
 * Treats the device as an emulator when no app can handle a dial intent, or when the model or
 * primary ABI string contains x86.
 */
package com.galnetia.psPoker.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class CheckSimulator {
    //不能拨号或为x86架构时视为模拟器
    public static boolean isSimulator(Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10086"));
        boolean canCall = intent.resolveActivity(context.getPackageManager()) != null;
        return !canCall || Build.MODEL.contains("x86") || Build.CPU_ABI.contains("x86");
    }
}
