/*
 * Handles the confirming click in BackActivity's exit dialog. It sets a cancelled result, hands
 * the activity to BackActivity.onExitConfirmed, then dismisses the dialog and finishes this
 * activity and the ones below it in the task that share its affinity.
 */
package app.ads.listener;

import android.app.Activity;
import android.view.View;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

public class ExitConfirmClickListener implements View.OnClickListener{

    public final BackActivity activity;

    public ExitConfirmClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        // Runs while the activity and its dialog are still live, before either is torn down below.
        BackActivity.onExitConfirmed(activity);
        activity.exitDialog.dismiss();
        activity.finish();
        activity.finishAffinity();
    }
}
