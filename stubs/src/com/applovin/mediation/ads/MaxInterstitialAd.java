/*
 * Stand-in for an AppLovin MAX interstitial ad: a load fills it at once, a show displays and hides
 * it, and it is not ready again until the next load.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        System.out.println("MAX loadAd " + adUnitId);
        ad = new MaxAd() {
        };
        listener.onAdLoaded(ad);
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        System.out.println("MAX showAd " + adUnitId);
        listener.onAdDisplayed(shown);
        played(shown);
        listener.onAdHidden(shown);
    }

    /** What plays between display and hide: nothing more for an interstitial. */
    void played(MaxAd shown) {
    }
}
