/*
 * Integrates gyroscope angular rates over time into running angles and turns them into a text
 * value in Constants.SensorValue. The value counts as unset while it equals "0". The first event
 * with all three readings non-zero fills it with the raw x and y rates, and later x rotations of
 * 10 degrees or more overwrite it with the angle change.
 */
package com.galnetia.psPoker;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.galnetia.psPoker.wxapi.Constants;

public class MySensorEventListener implements SensorEventListener {
    private long timestamp = 0;
    private float[] angle = new float[3];
    private float gx = 0;
    private float gy = 0;
    private float gz = 0;
    /**
     * Factor that converts event timestamps from nanoseconds to seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
    public void onAccuracyChanged(Sensor arg0, int arg1) {

    }
    public void onSensorChanged(SensorEvent event)
    {
        // Checked before the accuracy filter, so an unreliable event can still supply the first
        // value.
        if(Constants.SensorValue.equals("0")
                && event.values[0] != 0 && event.values[1] != 0 && event.values[2] != 0){
            Constants.SensorValue =event.values[0] +":" + event.values[1];
        }


        if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) { //如果传感器数据不可靠则退出
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The first gyroscope event only records its timestamp, because there is no interval
            // to integrate over yet.
            if (timestamp != 0) {
                // For example, events 20,000,000 ns apart give dT = 0.02 s, so a rate of 0.5 rad/s
                // adds 0.01 rad, about 0.57 degrees.
                final float dT = (event.timestamp - timestamp) * NS2S; //纳秒到秒
                angle[0] += event.values[0] * dT;
                angle[1] += event.values[1] * dT;
                angle[2] += event.values[2] * dT;
                float anglex = (float) Math.toDegrees(angle[0]);
                float angley = (float) Math.toDegrees(angle[1]);
                float anglez = (float) Math.toDegrees(angle[2]);
                // A reference of 0 counts as unset. When x moves 10 degrees or more from the
                // reference, for example gx 5 and anglex -6, the differences are written as "x:y"
                // (here "11.0:…") and the reference moves to the new angle.
                if(gx != 0) {
                    if (Math.abs(gx-anglex) >= 10) {
                        Constants.SensorValue = gx -anglex +":" + (gy -angley);
                        gx = anglex;
                    }
                }else{
                    gx = anglex;
                }
                if(gy != 0) {
                    // The y threshold is 1 degree, and y is written alone only while nothing else
                    // has been stored.
                    if (Math.abs(gy-angley) >= 1) {
                        if(Constants.SensorValue.equals("0")) {
                            Constants.SensorValue = "" + (gy-angley);
                        }
                        gy = angley;
                    }
                }else{
                    gy = angley;
                }
                gz = anglez;
            }
            timestamp = event.timestamp;
        }


    }
}
