package app.ads.listener;

import b.c.b.a.a.o;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

/**
 * Keeps the BackActivity, but its only callback, a(), has an empty body.
 */
public class BackExitAdListener extends o.a_2 {

    public final BackActivity activity;

    public BackExitAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
