/*
 * Loads a new interstitial ad each time one closes, so list_tips has another one ready.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import daltavik.toolphoto.tipshotstar.list_tips;

/**
 * Callbacks onAdLoaded() and onAdOpened() do nothing.
 */
public class ListTipsInterstitialAd extends AdListener {

    public final list_tips activity;

    public ListTipsInterstitialAd(list_tips activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {

    }

    @Override
    public void onAdOpened()
    {

    }


    @Override
    public void onAdClosed() {
        // Loads through the static list_tips.adManager with a default request, so that shared ad
        // object must exist before any close event arrives.
        list_tips.adManager.loadAd(new AdRequest.Builder().build());
    }



}
