package com.ixmenix.nightsn52.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler, IUnityAdsListener {
    public static boolean adVisible;
    public com.google.ads.InterstitialAd interstitial;
    public boolean unityNext = false;

    /**
     * Created with the activity, so messages run on the UI thread. 0 reloads the AdMob ad and
     * clears adVisible; 1 shows an ad and sets it.
     */
    protected Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loadInterstitial();
                adVisible = false;
            }
            if (msg.what == 1) {
                showInterstitial();
                adVisible = true;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        adVisible=true;
        super.onCreate(savedInstanceState);

        // создание конфигурации Libgdx
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = true;
        // представляем наше приложение с помощью интерфейса Android Listener
        View gameView = initializeForView(new MyGdxGame(this), cfg);

        RelativeLayout layout = new RelativeLayout(this);


        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // InterstitialAD

        interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000"); // id рекламных блоков

        // Loads the first interstitial early so interstitial.isReady() can already be true at the
        // first show request.
        loadInterstitial();

        layout.addView(gameView);
        setContentView(layout);

        UnityAds.setListener(this);
        UnityAds.init(this, "000000", this);
        UnityAds.setListener(this);


    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Rebinds Unity Ads to this activity instance after each resume.
        UnityAds.changeActivity(this);
        UnityAds.setListener(this);

    }

    private void loadInterstitial() {
        interstitial.loadAd(new AdRequest());
        // интерстициальная реклама
    }
   // интерфейсы
    public void onShow() {
    }

    public void onHide() {
    }

    public void onVideoStarted() {
    }

    public void onVideoCompleted(String rewardItemKey, boolean skipped) {
    }

    public void onFetchCompleted() {
    }

    public void onFetchFailed() {
    }

    @Override
    public void showAdMob(boolean show) { // логика появления и исчезновения рекламы
        // Posted rather than called directly, so ad code runs on the UI thread whatever thread
        // calls this.
        handler.sendEmptyMessage(show ? 1 : 0);
    }
    public boolean canShowUnityAds(){
        return UnityAds.canShow();
    }
    // alternates between the AdMob interstitial and a Unity Ads video
    private void showInterstitial() {
        // The turn flips even when AdMob is not ready. A reload is requested instead, and the next
        // call goes to Unity Ads.
        if (unityNext == false) {
            unityNext = true;
            if (interstitial != null && interstitial.isReady()) {
                interstitial.show();
            } else {
                loadInterstitial();
            }
        } else {
            UnityAds.show();

            unityNext = false;

        }
    }
}
