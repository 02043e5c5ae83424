package app.ads.listener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity2;

/**
 * d() and e() are no-ops. Only a() acts.
 */
public class ActivityAdListener extends b.c.b.a.a.b_2 {
    public final SplashActivity2 activity;

    @Override
    public void d()
    {

    }

    @Override
    public void e()
    {

    }

    public ActivityAdListener(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public void a() {
        // Passes a newly built a_2().a() value to the activity's own interstitialAd.
        this.activity.interstitialAd.a(new b.c.b.a.a.d.a_2().a());
    }
}
