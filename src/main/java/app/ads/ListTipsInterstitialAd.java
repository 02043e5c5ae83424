package app.ads;

import daltavik.toolphoto.tipshotstar.list_tips;

/**
 * Callbacks d() and e() do nothing.
 */
public class ListTipsInterstitialAd extends b.c.b.a.a.b_2 {

    public final list_tips activity;

    public ListTipsInterstitialAd(list_tips activity) {
        this.activity = activity;
    }

    @Override
    public void d()
    {

    }

    @Override
    public void e()
    {

    }


    /**
     * Goes through the static list_tips.adManager, not this.activity, so it works even if activity
     * is unused.
     */
    @Override
    public void a() {
        list_tips.adManager.a(new b.c.b.a.a.d.a_2().a());
    }



}
