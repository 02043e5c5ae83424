/*
 * Tests the splash screen's start-up: the first launch posts one app check carrying the app and
 * package names, stores "gm" as "1", and after a delay opens SplashActivity2 through the
 * interstitial, which is then loaded again. A second launch must not post another check. When
 * offline, no check is posted and "gm" stays "0".
 */
package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.ads.listener.ScreenAdListener;

import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity2;
import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashScreen;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void launchChecksTheAppOnceThenOpensTheStartScreenWithTheInterstitial() throws Exception {
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(screen.interstitialAd.isLoaded());
        // A one-element array lets the anonymous listener raise a count the test reads afterwards,
        // since a captured local int would have to be effectively final.
        final int[] opened = {0};
        screen.interstitialAd.setAdListener(new ScreenAdListener(screen) {
            @Override
            public void onAdOpened() {
                opened[0]++;
            }
        });
        // The check reaches the server away from the test thread, so the test polls until exactly
        // one body has been recorded before inspecting it.
        waitFor(() -> server.checks.size() == 1);
        assertTrue(server.checks.get(0).contains("\"app_name\":\"Photo Tips\""));
        assertTrue(server.checks.get(0).contains("\"package_name\":\"daltavik.toolphoto.tipshotstar\""));
        assertEquals("1", app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));

        // Four seconds of main-looper time leave the splash open and one more second starts the
        // next screen, so the splash delay lies between 4 and 5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SplashActivity2.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, opened[0]);
        assertTrue("closed interstitial is loaded again", screen.interstitialAd.isLoaded());
        assertTrue(screen.isFinishing());

        // The 300 ms sleep gives a second check time to be sent if one were made, and idle() runs
        // anything it posted to the main thread, before the count is asserted again.
        Robolectric.buildActivity(SplashScreen.class).setup();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the app is checked only once", 1, server.checks.size());
    }

    @Test
    public void offlineFirstRunSendsNoCheckAndKeepsItForLater() throws Exception {
        offline();
        Robolectric.buildActivity(SplashScreen.class).setup();
        Thread.sleep(300);
        assertEquals(0, server.checks.size());
        assertEquals("0", app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE).getString("gm", ""));
    }
}
