package app.ads.listener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

/**
 * Keeps the BackActivity, but a(int) is overridden with an empty body.
 */
public class BackBannerAdListener extends b.c.b.a.a.b_2   {
    public final BackActivity activity;

    public BackBannerAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {

    }


}
