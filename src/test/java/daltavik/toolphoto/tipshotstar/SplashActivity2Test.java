package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ads.StoreLinks;
import app.ads.core.support.data.AppPrefs;
import app.ads.listener.ActivityAdListener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity;
import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity2;
import daltavik.toolphoto.tipshotstar.splashExit30.WebActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SplashActivity2Test extends AppTestBase {
    static final String CACHED = "{\"data\":[{\"application_name\":\"Cached One\",\"application_link\":\"market://one\",\"icon\":\"1.png\"},"
            + "{\"application_name\":\"Cached Two\",\"application_link\":\"market://two\",\"icon\":\"2.png\"}]}";

    static void cache(String json, long hoursAgo) {
        AppPrefs prefs = AppPrefs.getInstance(app());
        prefs.putString("splash1_json", json);
        // The extra minute puts the age just past whole hours: 6 gives 6 h 1 min, over six hours,
        // while 5 gives 5 h 1 min, under. The pattern stores local time with no zone.
        prefs.putString("time_of_get_app_splash",
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000L - 60000L)));
    }

    static SplashActivity2 start() {
        return Robolectric.buildActivity(SplashActivity2.class).setup().get();
    }

    static String title(SplashActivity2 activity, boolean top, int position) {
        // Rows are built fresh through the adapter, always with the top grid as parent, only to
        // read their titles.
        View row = (top ? activity.topAppsGrid : activity.moreAppsGrid).getAdapter().getView(position, null, activity.topAppsGrid);
        return ((TextView) row.findViewById(R.id.txtname)).getText().toString();
    }

    @Test
    public void startScreenShowsTheServersAppsAndOpensTheirLinks() throws Exception {
        SplashActivity2 activity = start();
        // The more-apps adapter is set once the fetched list reaches the main thread.
        waitFor(() -> activity.moreAppsGrid.getAdapter() != null);
        assertTrue(activity.topAppsGrid.expanded && activity.moreAppsGrid.expanded);
        assertEquals(2, activity.topAppsGrid.getAdapter().getCount());
        assertEquals(3, activity.moreAppsGrid.getAdapter().getCount());
        assertEquals("Step Counter", title(activity, true, 1));
        assertEquals("Photo Frames", title(activity, false, 0));
        assertTrue(AppPrefs.getInstance(app()).getString("splash1_json").contains("Quick Notes"));

        View topRow = activity.topAppsGrid.getAdapter().getView(0, null, activity.topAppsGrid);
        topRow.findViewById(R.id.tv_install).performClick();
        assertView("https://play.google.com/store/apps/details?id=example.quicknotes", nextStarted());
        // performItemClick with a null view uses only the position, here the third app of the
        // lower grid.
        activity.moreAppsGrid.performItemClick(null, 2, 2);
        assertView("https://play.google.com/store/apps/details?id=example.flashlight", nextStarted());

        // From here Robolectric throws ActivityNotFoundException for intents that nothing
        // resolves, and the activity reports that with a toast.
        shadowOf(app()).checkActivities(true);
        activity.topAppsGrid.performItemClick(null, 1, 1);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startScreenButtons() {
        SplashActivity2 activity = start();
        final int[] opened = {0};
        // Only onAdOpened is overridden, so the other callbacks keep ActivityAdListener's
        // handling, which the reload check below depends on.
        activity.interstitialAd.setAdListener(new ActivityAdListener(activity) {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }
        });
        activity.privacyButton.performClick();
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.startButton.performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Start showed the interstitial exactly once.
        assertEquals(1, opened[0]);
        // Idling runs the main-looper work queued by showing the ad before the loaded check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closed interstitial is loaded again", activity.interstitialAd.isLoaded());
        activity.moreAppsButton.performClick();
        assertView(StoreLinks.developerUrl, nextStarted());
        activity.rateButton.performClick();
        assertView("https://play.google.com/store/apps/details?id=daltavik.toolphoto.tipshotstar&hl=en", nextStarted());

        activity.onBackPressed();
        // Online, back keeps this screen open; only offline does it finish.
        assertFalse("online, back stays", activity.isFinishing());
        offline();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cacheServesForSixHoursThenTheServerIsAskedAgain() throws Exception {
        cache(CACHED, 5);
        SplashActivity2 fresh = start();
        assertEquals("Cached One", title(fresh, true, 0));
        // The pause leaves time for any fetch to overwrite the cache; the unchanged value shows
        // that none did.
        Thread.sleep(300);
        assertEquals(CACHED, AppPrefs.getInstance(app()).getString("splash1_json"));

        cache(CACHED, 6);
        SplashActivity2 stale = start();
        waitFor(() -> stale.topAppsGrid.getAdapter() != null);
        assertEquals("Quick Notes", title(stale, true, 0));
    }

    @Test
    public void offlineTheStaleCacheServes() {
        // 30 hours is far past the limit, yet offline the stale list still shows, with no waiting.
        cache(CACHED, 30);
        offline();
        assertEquals("Cached Two", title(start(), true, 1));
    }

    @Test
    public void anEmptyCachedListIsFetchedAgainAndAMalformedOneShowsNothing() throws Exception {
        // A cached list with no entries counts as nothing cached and is fetched again.
        cache("{\"data\":[]}", 1);
        SplashActivity2 empty = start();
        waitFor(() -> empty.topAppsGrid.getAdapter() != null);
        assertEquals("Quick Notes", title(empty, true, 0));

        cache("{\"data\":[", 1);
        SplashActivity2 malformed = start();
        // Sleep then idle gives any background work time to land; the adapter staying null shows
        // the malformed cache leaves the grid unset.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(malformed.topAppsGrid.getAdapter());
    }

    @Test
    public void aServerFailureLeavesTheGridsEmptyAndCachesNothing() throws Exception {
        // Stopping the server makes each request fail with code -1, so only onFailure runs.
        server.server.stop(0);
        SplashActivity2 activity = start();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.topAppsGrid.getAdapter());
        // An empty string is what AppPrefs returns for an unset key, so nothing was written.
        assertEquals("", AppPrefs.getInstance(app()).getString("splash1_json"));
    }

    static void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // getDataString returns the whole link, so the comparison is exact.
        assertEquals(link, intent.getDataString());
    }
}
