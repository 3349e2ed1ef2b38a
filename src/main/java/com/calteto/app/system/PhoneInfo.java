/*
 * Reads the device identifier from the telephony service once, when constructed, and hands back
 * that stored value on every later call.
 */
package com.calteto.app.system;

import android.content.Context;
import android.telephony.TelephonyManager;

class PhoneInfo {


    private String imei;//设备唯一标识

    /**
     * The identifier is read here and not again, so a later change in the device state is not seen
     * by this object.
     */
    PhoneInfo(Context context) {


        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        imei = tm.getDeviceId();
    }


    public String getImei() {
        return imei;
    }
}
