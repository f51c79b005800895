/*
 * Plain mutable holder for a battery charge level and a charging flag.
 */
package com.galnetia.psPoker;

public class BatteryData {
    // 当前电量
    public int mBatteryLevel;
    // 是否正在充电中
    public boolean isCharging;
}
