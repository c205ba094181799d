/*
 * Static helpers return milliseconds since boot, counting deep sleep, and the default locale's
 * country code.
 */
package com.ixbevan.deviceutility;

import android.os.SystemClock;

import java.util.Locale;

public class DeviceUtility {
    public static long _uptime() {
        return SystemClock.elapsedRealtime();
    }

    public static String _locale() {
        return Locale.getDefault().getCountry();
    }
}
