/*
 * Shows one tip's title and steps and loads an Audience Network interstitial that back may show.
 * The intent's tip index picks the same position in two string arrays, and the ad listener is
 * handed this activity.
 */
package daltavik.toolphoto.tipshotstar;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.TextView;

import app.ads.StepsAdListener;

import com.facebook.ads.InterstitialAd;

/**
 * The steps of one tip; its interstitial shows, when loaded, as the user goes back to the list.
 */
public class StepsActivity extends AppCompatActivity {
    public static final String EXTRA_TIP = "tip";
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps);
        // A missing extra means tip 0. The index must lie within both tip_titles and tip_steps,
        // which must keep the same order.
        int tip = getIntent().getIntExtra(EXTRA_TIP, 0);
        ((TextView) findViewById(R.id.tvTitle)).setText(getResources().getStringArray(R.array.tip_titles)[tip]);
        ((TextView) findViewById(R.id.tvSteps)).setText(getResources().getStringArray(R.array.tip_steps)[tip]);
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb_steps));
        interstitialAd.setAdListener(new StepsAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        // Runs whether or not the ad showed, so back always finishes this screen.
        super.onBackPressed();
    }
}
