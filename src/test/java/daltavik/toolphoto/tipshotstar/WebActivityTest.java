/*
 * Tests the privacy page's WebView. The page loads StoreLinks.blogUrl, and the client lets the
 * WebView open web pages itself. Other links are handed to an app, and the activity keeps running
 * even when no app can take the link. Load errors are shown as a toast.
 */
package daltavik.toolphoto.tipshotstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import app.ads.StoreLinks;

import daltavik.toolphoto.tipshotstar.splashExit30.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WebActivityTest extends AppTestBase {

    @Test
    public void privacyPageLoadsTheBlogAndHandsOtherLinksOn() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(StoreLinks.blogUrl, shadowOf(activity.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // Returning false leaves the https page to the WebView itself, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://tipslab.example/terms.html"));
        assertNull(nextStarted());
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:help@tipslab.example"));
        SplashActivity2Test.assertView("mailto:help@tipslab.example", nextStarted());

        // Once checkActivities(true) is set, Robolectric throws ActivityNotFoundException for
        // intents that nothing resolves. The unknown scheme below therefore checks that the
        // activity handles this case and stays open.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tipsapp://tip/1"));
        assertFalse(activity.isFinishing());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, and the toast must show the description
        // unchanged.
        client.onReceivedError(activity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", StoreLinks.blogUrl);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
    }
}
