/*
 * Drives AppActivity under Robolectric and judges it by the lines the OneSDK, AppLovin and
 * UnityPlayer classes on the classpath print: Unity messages, SDK calls and ad events. The
 * activity keeps login and device fields in statics, so start() clears them before each test
 * builds a fresh activity. printed() captures System.out around one call, so assertions can search
 * the output and check the order of its lines. The tests cover login and ad loading at startup,
 * callbacks that must leave others' state alone, memory trimming, and rewarded and interstitial
 * ads shown with and without a loaded ad.
 */
package dortenia.guoyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.baidu.mgame.onesdk.OneSDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    AppActivity activity;
    /**
     * Everything printed while the activity was created, started and resumed;
     * startLogsInAndLoadsAds reads it.
     */
    String started;

    /**
     * Lets a lambda or method reference that throws checked exceptions be passed in, which
     * Runnable would not allow.
     */
    interface Call {
        void run() throws Exception;
    }

    /** What the app and the stand-ins print while the call runs. */
    static String printed(Call call) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush, and UTF-8 on both encode and decode, keep non-ASCII log text intact in the
        // returned string.
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            call.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    @Before
    public void start() throws Exception {
        // Static fields keep values from earlier tests, so they are cleared first. oaid is set to
        // null so that the later length check proves startup set it again.
        AppActivity.userId = AppActivity.token = AppActivity.deviceId = "";
        AppActivity.sdkChannel = AppActivity.subSdkChannel = "";
        AppActivity.oaid = null;
        started = printed(() -> activity = Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    @Test
    public void startLogsInAndLoadsAds() {
        assertTrue(activity.getApplication() instanceof MyApplication);
        // The device id must be exactly the one OneSDK reports.
        assertEquals(OneSDK.getInstance().callStringFunction("getDeviceId"), AppActivity.deviceId);
        assertFalse(AppActivity.sdkChannel.isEmpty());
        assertFalse(AppActivity.subSdkChannel.isEmpty());
        assertTrue(started.contains("\"type\":\"enterServer\""));
        assertTrue(AppActivity.userId.startsWith("guest-"));
        assertFalse(AppActivity.token.isEmpty());
        assertTrue(AppActivity.oaid.length() > 0);
        // Only errCode appears because fastjson leaves out the null data field of the result when
        // writing JSON.
        assertTrue(started.contains("UnitySendMessage AdapterCallBack ReportAdLoaded {\"errCode\":0}"));
    }

    @Test
    public void callbacksChangeOnlyWhatTheyOwn() throws Exception {
        String oaid = AppActivity.oaid;
        String userId = AppActivity.userId;
        // A false isSupport with a null supplier must neither throw nor replace the oaid set at
        // startup.
        activity.OnSupport(false, null);
        // A code 13 message carrying another uid must not replace the logged-in user id.
        activity.onCallBack(13, "{\"uid\":\"other\"}");
        assertEquals(oaid, AppActivity.oaid);
        assertEquals(userId, AppActivity.userId);
        // RUNNING_LOW must not reach UnityPlayer.lowMemory, while RUNNING_CRITICAL on the next
        // line must.
        assertFalse(printed(() -> activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)).contains("lowMemory"));
        assertTrue(printed(() -> activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)).contains("UnityPlayer.lowMemory"));
        assertEquals(1, activity.MusicStatus());
        assertFalse(activity.ExitGame());
    }

    @Test
    public void rewardedVideoRewardsAndReloads() throws Exception {
        // The rewarded flow must print the show message, then the reward result carrying "AdRes",
        // then a new load message.
        String out = printed(AppActivity::showVideoAd);
        int shown = out.indexOf("AdapterCallBack ReportShowAd {\"errCode\":0}");
        int rewarded = out.indexOf("AdapterCallBack CommonResult {\"data\":\"AdRes\",\"errCode\":0}");
        assertTrue(shown >= 0 && rewarded > shown);
        // Searching from the reward's position makes sure the reload comes after the reward, not
        // before it.
        assertTrue(out.indexOf("AdapterCallBack ReportAdLoaded", rewarded) > rewarded);
        // Showing the ad empties it, so it is ready again only because the activity loaded a new
        // one after the ad was hidden.
        assertTrue(AppActivity.rewardedAd.isReady());
    }

    @Test
    public void interstitialShowsAndReloads() throws Exception {
        // After showing, the interstitial is ready again only if the activity reloaded it.
        assertTrue(printed(AppActivity::showInsertAd).contains("MAX showAd YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertTrue(AppActivity.interstitialAd.isReady());
    }

    @Test
    public void adsNotReadyShowNothing() throws Exception {
        // getInstance caches one ad per unit name, so a new name gives an ad that was never loaded
        // and has no listener set.
        AppActivity.rewardedAd = MaxRewardedAd.getInstance("unloaded", activity);
        AppActivity.interstitialAd = new MaxInterstitialAd("unloaded", activity);
        // Neither show method may print anything for an unloaded ad, so no Unity message may be
        // sent either.
        assertEquals("", printed(AppActivity::showVideoAd) + printed(AppActivity::showInsertAd));
    }
}
