package com.google.ads;

import android.app.Activity;

/**
 * Stand-in for the AdMob SDK's interstitial, which can't be had here: no ad is fetched or drawn.
 * It is ready after loadAd and until it is shown, and counts its loads and shows.
 */
public class InterstitialAd {
    public int loads;
    public int shows;
    private boolean ready;

    public InterstitialAd(Activity activity, String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loads++;
        // Ready at once, whereas the real SDK is ready only after an ad arrives.
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (ready) {
            shows++;
            ready = false;
        }
    }
}
