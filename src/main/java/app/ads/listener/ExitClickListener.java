/*
 * Handles a click that leaves the app from BackActivity's exit dialog. It marks the result as
 * cancelled, closes the dialog and finishes the activity along with the activities below it in the
 * task that share its affinity.
 */
package app.ads.listener;

import android.app.Activity;
import android.view.View;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

public class ExitClickListener implements View.OnClickListener {

    public final BackActivity activity;

    public ExitClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        // The dialog is dismissed before finishing so it does not outlive the activity that owns
        // it.
        activity.exitDialog.dismiss();
        activity.finish();
        activity.finishAffinity();
    }
}
