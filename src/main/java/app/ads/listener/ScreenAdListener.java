/*
 * Keeps an interstitial ad ready on a SplashScreen by requesting a new one whenever the current
 * one is closed.
 */
package app.ads.listener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashScreen;

/**
 * onAdLoaded() and onAdOpened() are no-ops. Only onAdClosed() acts.
 */
public class ScreenAdListener extends AdListener {
    public final SplashScreen screen;

    @Override
    public void onAdLoaded()
    {

    }

    @Override
    public void onAdOpened()
    {

    }

    public ScreenAdListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void onAdClosed() {
        // Uses the screen's own public interstitialAd with a default request, so that field must
        // be set before any close event.
        this.screen.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
