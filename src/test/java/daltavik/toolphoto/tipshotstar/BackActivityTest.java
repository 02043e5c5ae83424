package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.ads.core.support.data.AppPrefs;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BackActivityTest extends AppTestBase {

    static BackActivity start() {
        return Robolectric.buildActivity(BackActivity.class).setup().get();
    }

    static String title(BackActivity activity, int position) {
        // The row is built fresh through the adapter with no parent, only to read its title.
        View row = activity.installAdapter.getView(position, null, null);
        return ((TextView) row.findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void exitScreenShowsTheServersExitAppsAndBothExitsEndTheTask() throws Exception {
        BackActivity activity = start();
        // The list arrives from the fetch thread, so the test polls rather than reading right
        // after start.
        waitFor(() -> activity.installAdapter.getCount() == 3);
        assertEquals("Water Reminder", title(activity, 1));
        assertTrue(AppPrefs.getInstance(app()).getString("exit_json").contains("QR Scanner"));
        activity.installAdapter.getView(2, null, null).findViewById(R.id.tv_install).performClick();
        SplashActivity2Test.assertView("https://play.google.com/store/apps/details?id=example.qrscanner", nextStarted());
        // The banner view, cast to TextView, is expected to carry the text Ad in this test setup.
        assertEquals("Ad", ((TextView) activity.adView).getText().toString());

        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        GridView dialogApps = (GridView) activity.exitDialog.findViewById(R.id.gvExitDialogApps);
        assertEquals(3, dialogApps.getAdapter().getCount());
        // With a null view only the position matters, so this opens the first app's link.
        dialogApps.performItemClick(null, 0, 0);
        SplashActivity2Test.assertView("https://play.google.com/store/apps/details?id=example.dailyplanner", nextStarted());
        activity.exitDialog.findViewById(R.id.btnNo).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Loaded before Yes and no longer loaded after it shows that confirming consumed the
        // interstitial by showing it.
        assertTrue(activity.exitInterstitial.isLoaded());
        activity.exitDialog.findViewById(R.id.btnYes).performClick();
        assertFalse("Yes shows the exit interstitial", activity.exitInterstitial.isLoaded());
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());

        // A fresh activity has its own interstitial, which is still loaded after the exit button
        // finishes it.
        BackActivity second = start();
        second.findViewById(R.id.btnExit).performClick();
        assertTrue(second.isFinishing());
        assertTrue("Exit skips the exit interstitial", second.exitInterstitial.isLoaded());
    }

    @Test
    public void aCachedExitListIsShownWithoutTheServer() {
        server.server.stop(0);
        AppPrefs.getInstance(app()).putString("exit_json",
                "{\"data\":[{\"application_name\":\"Cached Exit\",\"application_link\":\"market://x\",\"icon\":\"x.png\"}]}");
        // With a cache present, showExitApps runs on the main thread and runOnUiThread applies the
        // list at once, so the count is right without waiting.
        BackActivity activity = start();
        assertEquals(1, activity.installAdapter.getCount());
        assertEquals("Cached Exit", title(activity, 0));
    }
}
