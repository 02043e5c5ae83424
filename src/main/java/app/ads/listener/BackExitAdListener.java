package app.ads.listener;

import com.google.android.gms.ads.VideoController;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

/**
 * Keeps the BackActivity, but its only callback, onVideoEnd(), has an empty body.
 */
public class BackExitAdListener extends VideoController.VideoLifecycleCallbacks {

    public final BackActivity activity;

    public BackExitAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {

    }
}
