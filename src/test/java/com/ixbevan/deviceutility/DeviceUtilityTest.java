/*
 * Moves the Robolectric clock forward 90 seconds and sets the default locale to Japan. It then
 * expects DeviceUtility._uptime to equal SystemClock.elapsedRealtime and DeviceUtility._locale to
 * give "JP".
 */
package com.ixbevan.deviceutility;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilityTest {

    @Test
    public void uptimeAndLocale() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(90));
        assertEquals(SystemClock.elapsedRealtime(), DeviceUtility._uptime());
        Locale.setDefault(Locale.JAPAN);
        assertEquals("JP", DeviceUtility._locale());
    }
}
