package com.unity3d.ads.android;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which can't be had here: no video is fetched or played. It can
 * show once init has run, keeps the activity and listener it was given, and counts its shows.
 */
public class UnityAds {
    public static Activity activity;
    public static IUnityAdsListener listener;
    public static String gameId;
    public static int shows;

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.activity = activity;
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static void changeActivity(Activity activity) {
        UnityAds.activity = activity;
    }

    public static boolean canShow() {
        // True as soon as init has run, whereas the real SDK waits for a fetched video.
        return gameId != null;
    }

    public static boolean show() {
        if (!canShow()) return false;
        shows++;
        return true;
    }
}
