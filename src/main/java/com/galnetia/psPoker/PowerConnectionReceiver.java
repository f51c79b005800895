/*
 * Sets NativeModule.isCharging from a battery status broadcast. Charging or full counts as
 * charging; any other status, including a missing extra read as -1, clears it.
 */
package com.galnetia.psPoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.galnetia.NativeModule;

public class PowerConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        NativeModule.isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);
    }
}
