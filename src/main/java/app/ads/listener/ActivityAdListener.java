package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity2;

/**
 * onAdLoaded() and onAdOpened() are no-ops. Only onAdClosed() acts.
 */
public class ActivityAdListener extends AdListener {
    public final SplashActivity2 activity;

    @Override
    public void onAdLoaded()
    {

    }

    @Override
    public void onAdOpened()
    {

    }

    public ActivityAdListener(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public void onAdClosed() {
        // Loads a new ad into the activity's own interstitialAd once the shown one is closed.
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
