package app.ads.listener;

import com.google.android.gms.ads.AdListener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

/**
 * Keeps the BackActivity, but onAdFailedToLoad(int) is overridden with an empty body.
 */
public class BackBannerAdListener extends AdListener   {
    public final BackActivity activity;

    public BackBannerAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }


}
