/*
 * Reacts to interstitial ad events for a list_tips activity. Only dismissal does anything, and it
 * reaches into the activity's public interstitialAd, handler, hideRunnable and adDismissed fields,
 * so these must be set before an ad can be dismissed.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import daltavik.toolphoto.tipshotstar.list_tips;

public class ListTipsAdListener implements InterstitialAdListener{

    public final list_tips activity;

    public ListTipsAdListener(list_tips activity) {
        this.activity = activity;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        activity.interstitialAd.loadAd();
        // Cancels a hideRunnable post that is still pending so it cannot fire after the ad has
        // gone.
        activity.handler.removeCallbacks(activity.hideRunnable);
        activity.adDismissed=true;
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
