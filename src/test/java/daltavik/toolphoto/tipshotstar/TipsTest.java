/*
 * Tests the tip list and the steps screen. Tapping a tip shows the Audience Network interstitial,
 * and its dismissal opens StepsActivity with the tip's index. When that ad is not loaded, the
 * static AdMob ad is shown instead and the tip opens at once. The steps screen shows the chosen
 * tip and shows its own ad when the user goes back.
 */
package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TipsTest extends AppTestBase {

    /**
     * Reads the next started intent and checks both its target and its extra; the default of -1
     * makes a missing extra fail for every valid index.
     */
    static void assertTipOpened(int tip) {
        Intent intent = nextStarted();
        assertEquals(StepsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(tip, intent.getIntExtra(StepsActivity.EXTRA_TIP, -1));
    }

    @Test
    public void tappingATipOpensItsStepsAfterTheAudienceNetworkAd() {
        list_tips activity = Robolectric.buildActivity(list_tips.class).setup().get();
        ListView tips = (ListView) activity.findViewById(R.id.lvTips);
        assertEquals(3, tips.getAdapter().getCount());
        assertEquals("Frame with the rule of thirds", tips.getAdapter().getItem(1));
        assertTrue(activity.interstitialAd.isAdLoaded());

        tips.performItemClick(null, 1, 1);
        assertTipOpened(1);
        assertFalse("the dismissal cancelled the fallback", activity.handler.hasCallbacks(activity.hideRunnable));
        // The reload is only posted to the main looper, so the ad reports loaded only after this
        // idle().
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the dismissed ad is loaded again", activity.interstitialAd.isAdLoaded());
        // A second resume after the dismissal must start nothing, so nextStarted() gives null.
        activity.onResume();
        assertEquals("the tip opens once", null, nextStarted());
    }

    @Test
    public void withoutTheAudienceNetworkAdTheAdMobAdShowsAndTheTipOpensAtOnce() {
        list_tips activity = Robolectric.buildActivity(list_tips.class).setup().get();
        // The new ad has never had loadAd() called, so isAdLoaded() is false and the click must
        // take the AdMob path.
        activity.interstitialAd = new InterstitialAd(activity, "not loaded");
        assertTrue(list_tips.adManager.isLoaded());
        ((ListView) activity.findViewById(R.id.lvTips)).performItemClick(null, 2, 2);
        assertTipOpened(2);
        assertFalse("shown", list_tips.adManager.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the closed ad is loaded again", list_tips.adManager.isLoaded());
    }

    @Test
    public void stepsShowTheChosenTipAndTheirAdOnTheWayBack() {
        // Index 2 picks the third of the three tips, whose title is "Keep the lens clean".
        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class,
                new Intent(app(), StepsActivity.class).putExtra(StepsActivity.EXTRA_TIP, 2)).setup().get();
        assertEquals("Keep the lens clean", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tvSteps)).getText().toString().startsWith("1. Wipe the lens"));
        assertTrue(activity.interstitialAd.isAdLoaded());
        activity.onBackPressed();
        // No idle() runs after the back press, so the reload that show() triggers has not yet
        // delivered and the flag is still false.
        assertFalse("shown on the way back", activity.interstitialAd.isAdLoaded());
        assertTrue(activity.isFinishing());
    }
}
