package app.ads.listener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashScreen;

/**
 * d() and e() are no-ops. Only a() acts.
 */
public class ScreenAdListener extends b.c.b.a.a.b_2 {
    public final SplashScreen screen;

    @Override
    public void d()
    {

    }

    @Override
    public void e()
    {

    }

    public ScreenAdListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public void a() {
        // Same as ActivityAdListener, but it targets SplashScreen's interstitialAd.
        this.screen.interstitialAd.a(new b.c.b.a.a.d.a_2().a());
    }
}
