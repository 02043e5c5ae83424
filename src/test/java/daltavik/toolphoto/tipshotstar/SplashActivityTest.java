/*
 * Exercises the second splash screen, SplashActivity: its native ad or offline banner, its
 * five-app grid and cache age, and the storage permission request behind Start. It also covers the
 * answers to a refused request and back both offline and online. Each test builds a fresh activity
 * with start and reads labels through text. SplashActivity2Test's cache and assertView helpers are
 * shared here.
 */
package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import app.ads.StoreLinks;

import com.facebook.ads.AdChoicesView;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.BackActivity;
import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity;
import daltavik.toolphoto.tipshotstar.splashExit30.WebActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTestBase {
    /**
     * The two permissions Start requests, in the order the request must list them.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void secondSplashShowsTheNativeAdAndTheAppGridAndSetsTheLinks() throws Exception {
        SplashActivity activity = start();
        // Online, the native ad is inflated as the container's only child.
        assertEquals(View.VISIBLE, activity.native_ad_container.getVisibility());
        assertEquals(1, activity.native_ad_container.getChildCount());
        View ad = activity.native_ad_container.getChildAt(0);
        assertEquals("Test advertiser", text(ad, R.id.native_ad_title));
        assertEquals("Test ad body", text(ad, R.id.native_ad_body));
        assertEquals("Test social context", text(ad, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        assertEquals("Install Now", text(ad, R.id.native_ad_call_to_action));
        // The AdChoices view is added as the first child of its container.
        assertTrue(((android.view.ViewGroup) ad.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // Title and call to action are registered for clicks; the body must not be.
        assertTrue(ad.findViewById(R.id.native_ad_title).hasOnClickListeners());
        assertTrue(ad.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
        assertFalse(ad.findViewById(R.id.native_ad_body).hasOnClickListeners());

        waitFor(() -> activity.gvApps.getAdapter() != null);
        assertEquals(5, activity.gvApps.getAdapter().getCount());
        assertEquals("Unit Converter", text(activity.gvApps.getAdapter().getView(3, null, activity.gvApps), R.id.txtname));
        // Expected value of the shared developer link once this screen has loaded.
        assertEquals("https://play.google.com/store/apps/developer?id=Tips+Lab", StoreLinks.developerUrl);
        activity.gvApps.performItemClick(null, 4, 4);
        SplashActivity2Test.assertView("https://play.google.com/store/apps/details?id=example.flashlight", nextStarted());

        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // WebActivity is built directly to check the privacy page it loads.
        assertEquals("https://tipslab.example/privacy.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void theCachedListServesForSixHoursOrOffline() throws Exception {
        // 5 h 1 min old is under six hours, so the two cached apps show without waiting.
        SplashActivity2Test.cache(SplashActivity2Test.CACHED, 5);
        SplashActivity fresh = start();
        assertEquals(2, fresh.gvApps.getAdapter().getCount());
        assertEquals("Cached One", text(fresh.gvApps.getAdapter().getView(0, null, fresh.gvApps), R.id.txtname));

        SplashActivity2Test.cache(SplashActivity2Test.CACHED, 7);
        SplashActivity stale = start();
        waitFor(() -> stale.gvApps.getAdapter() != null && stale.gvApps.getAdapter().getCount() == 5);

        SplashActivity2Test.cache(SplashActivity2Test.CACHED, 7);
        offline();
        // Offline, the same stale cache is shown rather than nothing.
        assertEquals(2, start().gvApps.getAdapter().getCount());
    }

    @Test
    public void offlineTheBannerShowsInsteadOfTheNativeAd() {
        offline();
        SplashActivity activity = start();
        assertEquals(View.VISIBLE, activity.banner_layout.getVisibility());
        assertEquals(View.GONE, activity.native_ad_container.getVisibility());
        // No native ad object is created without a network.
        assertNull(activity.nativeAd);
    }

    @Test
    public void startAsksForStoragePermissionsThenOpensTheTips() {
        SplashActivity activity = start();
        activity.startButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 2000 is the request code that the permission results must carry.
        assertEquals(2000, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Robolectric records the permission request as a started intent, so it is popped before
        // checking that nothing else started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // Without the grant the tips list does not open.
        assertNull("the tips wait for the permissions", nextStarted());

        shadowOf(app()).grantPermissions(STORAGE);
        activity.startButton.performClick();
        assertEquals(list_tips.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsShowTheRationaleOrTheSettingsHint() {
        SplashActivity activity = start();
        // -1 is PackageManager.PERMISSION_DENIED, so both permissions count as refused.
        int[] refused = {-1, -1};
        activity.onRequestPermissionsResult(2000, STORAGE, refused);
        // With no rationale to show, a refusal gives a toast pointing to settings and no dialog.
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Once the system wants a rationale for the write permission, a refusal shows an
        // explanation dialog instead.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(2000, STORAGE, refused);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission required for this app", shadowOf(dialog).getMessage().toString());
        // The positive button asks again with the same request code.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2000, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void offlineBackNeedsASecondPressWithinTwoSeconds() {
        offline();
        SplashActivity activity = start();
        activity.onBackPressed();
        // Idling lets the snackbar appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("click BACK again to exit", text(activity.getWindow().getDecorView(), R.id.snackbar_text));
        // Moving 2.1 s past the first press lets the two-second window lapse, so the next press
        // counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A second press inside the window finishes the screen and also kills the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void onlineBackOpensTheExitScreenOnlyWithTheAppList() throws Exception {
        // With the server down, no app list arrives.
        server.server.stop(0);
        SplashActivity noList = start();
        Thread.sleep(300);
        noList.onBackPressed();
        assertFalse(noList.isFinishing());
        // Without a list, online back falls back to the double-press rule and only records the
        // first press.
        assertTrue(noList.backPressedOnce);

        startServer();
        SplashActivity activity = start();
        // hasAppList turns true once the fetched list is shown.
        waitFor(() -> activity.hasAppList);
        activity.onBackPressed();
        assertEquals(BackActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The splash finishes as it opens the exit screen.
        assertTrue(activity.isFinishing());
    }
}
