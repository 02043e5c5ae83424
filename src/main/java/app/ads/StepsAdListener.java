/*
 * Receives interstitial ad events for a StepsActivity. Every callback body is empty, so showing,
 * dismissing, clicking or failing to load an ad leaves the activity untouched.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import daltavik.toolphoto.tipshotstar.StepsActivity;

public class StepsAdListener implements InterstitialAdListener{

    public final StepsActivity activity;

    public StepsAdListener(StepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
