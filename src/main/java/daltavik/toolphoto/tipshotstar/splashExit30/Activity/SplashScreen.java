/*
 * Shows a timed full-screen splash. onCreate starts loading an interstitial ad, runs AppCheckTask
 * once when a network is available, and posts an OpenNextTask for five seconds later.
 * openNextScreen starts SplashActivity2, shows the interstitial if it has loaded, and finishes
 * this screen.
 */
package daltavik.toolphoto.tipshotstar.splashExit30.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.listener.OpenNextTask;
import app.ads.listener.ScreenAdListener;

import common.app.core.splash.util.AppCheckTask;

import daltavik.toolphoto.tipshotstar.R;

public class SplashScreen extends AppCompatActivity
{
  public static SharedPreferences.Editor editor;
  public String gmValue;
  public InterstitialAd interstitialAd;
  public int runCount = 0;
  public SharedPreferences preferences;

  /**
   * Starts the menu before showing the ad so the ad appears over it, then finishes so back does
   * not return to the splash.
   */
  public static void openNextScreen(SplashScreen screen)
  {
    screen.startActivity(new Intent(screen, SplashActivity2.class));
    if ((screen.interstitialAd != null) && (screen.interstitialAd.isLoaded()))
      screen.interstitialAd.show();
    screen.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.interstitialAd = new InterstitialAd(this);
    this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    this.interstitialAd.setAdListener(new ScreenAdListener(this));
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_splash_screen);
    final String appName = getString(R.string.app_name);
    this.preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    this.gmValue = this.preferences.getString("gm", "");
    // gm tracks the one-time check: it is empty on the first run, set to 0 here, and set to 1 once
    // AppCheckTask has been started while online.
    if ((this.runCount == 0) && (this.gmValue.equals("")))
    {
      SharedPreferences.Editor prefsEditor = this.preferences.edit();
      prefsEditor.putString("gm", "0");
      prefsEditor.commit();
      this.gmValue = this.preferences.getString("gm", "");
    }
    ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting()))
    {
      try
      {
        // Offline launches leave gm at 0, so the check is tried again on the next launch that has
        // a network.
        if (this.gmValue.equals("0"))
        {
          new AppCheckTask(getApplicationContext()).execute(appName);
          editor = this.preferences.edit();
          editor.putString("gm", "1");
          editor.commit();
        }
      }
      catch (Exception ex)
      {
      }
    }
    // Posted whether or not the network check ran; the next step runs after 5000 ms.
    new Handler().postDelayed(new OpenNextTask(this), 5000L);
  }
}
