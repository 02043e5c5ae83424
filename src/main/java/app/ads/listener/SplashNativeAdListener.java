/*
 * Fills a SplashActivity layout with a native ad once it loads, and logs the other native ad
 * events. onAdLoaded reads the ad from activity.nativeAd, not from its ad argument, so that field
 * must already hold the ad being loaded. It inflates ad_unit into the activity's
 * native_ad_container, adds an AdChoicesView, copies the ad's text into the inflated views and
 * registers them for clicks. A static helper ends the app's own process.
 */
package app.ads.listener;

import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import daltavik.toolphoto.tipshotstar.R;
import daltavik.toolphoto.tipshotstar.splashExit30.Activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashNativeAdListener implements NativeAdListener {

    public final SplashActivity activity;

    public SplashNativeAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("TAG", "Native ad finished downloading all assets.");
    }

    /**
     * Each call inflates and appends another ad_unit view, because the container is never cleared
     * here.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");

        // Inflate Native Ad into Container


        activity.native_ad_container = (LinearLayout) activity.findViewById(R.id.native_ad_container);

        // The container is stored back on the activity so other code can reach the same view.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Add the Ad view into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit,activity.native_ad_container, false);
        activity.native_ad_container.addView(adView);

        // Add the AdChoicesView
        LinearLayout adChoicesContainer = (LinearLayout) activity.findViewById(R.id.ad_choices_container);
        // The AdChoicesView is placed at index 0 so it comes first in its container. That
        // container is found through the activity, so if it is part of ad_unit, the addView above
        // must run before the lookup.
        AdChoicesView adChoicesView = new AdChoicesView(activity, activity.nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        // All of these are found inside adView, so they must exist in the ad_unit layout or the
        // set calls below fail with a null reference.
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        // INVISIBLE, unlike GONE, hides the button but keeps its space, so the layout does not
        // shift when an ad has no call to action.
        nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks. The media and icon views are
        // passed separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        activity.nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Native ad impression logged!");
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The error's message text is logged, at error level, with the same tag as the other
        // events.
        Log.e("TAG", "Native ad failed to load: " + error.getErrorMessage());
    }

    /**
     * Called once the second splash has finished on a double back: ends the app's own process.
     */
    public static void onAppExit() {
        // Ends the process immediately, so no further lifecycle callbacks such as onDestroy run
        // for any open activity.
        Process.killProcess(Process.myPid());
    }
}
