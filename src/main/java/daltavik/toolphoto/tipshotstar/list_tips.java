/*
 * Lists the tip titles and opens StepsActivity for the tapped one, routing through two
 * interstitials. A tap records its position in chosenTip. openChosenTip starts the steps screen
 * and clears chosenTip. So whichever path reaches it first opens the tip once, and the others then
 * do nothing: the delayed runnable, openTipAfterAd after a dismissal, or the direct call. The
 * AdMob interstitial lives in a static field, so the latest instance's ad is the one every
 * instance shows.
 */
package daltavik.toolphoto.tipshotstar;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.ads.ListTipsAdListener;
import app.ads.ListTipsInterstitialAd;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * The tips list. A tap opens the tip's steps: after the Audience Network interstitial when one is
 * loaded, else at once, with the AdMob interstitial shown first when loaded.
 */
public class list_tips extends AppCompatActivity {
    public static com.google.android.gms.ads.InterstitialAd adManager;
    public InterstitialAd interstitialAd;
    public Handler handler = new Handler();
    /** Opens the chosen tip should no dismissal of the ad cancel it first. */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            openChosenTip();
        }
    };
    public boolean adDismissed = false;
    public int chosenTip = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_tips);
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_fb_tips));
        interstitialAd.setAdListener(new ListTipsAdListener(this));
        interstitialAd.loadAd();
        adManager = new com.google.android.gms.ads.InterstitialAd(this);
        adManager.setAdUnitId(getString(R.string.interstitial_tips));
        adManager.setAdListener(new ListTipsInterstitialAd(this));
        adManager.loadAd(new AdRequest.Builder().build());

        ListView tips = (ListView) findViewById(R.id.lvTips);
        tips.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.tip_titles)));
        tips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosenTip = position;
                if (interstitialAd.isAdLoaded()) {
                    // The 3 second timer is a fallback: if no dismissal reaches openTipAfterAd,
                    // the runnable still opens the tip.
                    handler.postDelayed(hideRunnable, 3000);
                    interstitialAd.show();
                    // Does nothing unless adDismissed is already set; otherwise the tip opens
                    // later from onResume or the timer.
                    openTipAfterAd();
                } else {
                    if (adManager.isLoaded()) {
                        adManager.show();
                    }
                    // The tip opens at once whether or not the AdMob ad was shown.
                    openChosenTip();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the full-screen ad resumes this activity, so a dismissal recorded while
        // it was covered turns into opening the tip here.
        openTipAfterAd();
    }

    /** The listener raises adDismissed when the ad is gone: then the chosen tip opens. */
    public void openTipAfterAd() {
        if (adDismissed) {
            adDismissed = false;
            openChosenTip();
        }
    }

    public void openChosenTip() {
        if (chosenTip >= 0) {
            startActivity(new Intent(this, StepsActivity.class).putExtra(StepsActivity.EXTRA_TIP, chosenTip));
            // Resetting to -1 makes later calls from the timer or onResume no-ops until the next
            // tap.
            chosenTip = -1;
        }
    }
}
