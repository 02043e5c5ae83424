/*
 * Shows a full-screen menu that lists promoted apps in two grids, with start, rate, privacy and
 * more-apps buttons. onCreate wires the views and calls loadApps. loadApps reads the last fetch
 * time from AppPrefs and either shows the cached JSON through showApps or starts fetchApps.
 * fetchApps downloads the list on a background thread, stores the JSON and the fetch time, then
 * calls loadApps again, so rendering can run off the UI thread and posts its adapters back with
 * runOnUiThread. topApps and moreApps back the two grids and are read again by the item click
 * listeners.
 */
package daltavik.toolphoto.tipshotstar.splashExit30.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.StoreLinks;
import app.ads.adapter.AppGridAdapter;
import app.ads.adapter.AppListAdapter;
import app.ads.core.support.data.AppPrefs;
import app.ads.core.support.data.ServerRequest;
import app.ads.listener.ActivityAdListener;
import app.ads.model.AppItem;

import daltavik.toolphoto.tipshotstar.R;
import daltavik.toolphoto.tipshotstar.splashExit30.View.ExpandableGridView;
import daltavik.toolphoto.tipshotstar.splashExit30.WebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity2 extends AppCompatActivity
  implements View.OnClickListener
{
  public ImageView moreAppsButton;
  public ImageView rateButton;
  public ImageView startButton;
  public ImageView privacyButton;
  public ExpandableGridView moreAppsGrid;
  public ExpandableGridView topAppsGrid;
  /**
   * Holds the first two catalog entries; a tap position in the top grid indexes straight into this
   * list.
   */
  public ArrayList<AppItem> topApps = new ArrayList<>();
  public ArrayList<AppItem> moreApps = new ArrayList<>();
  public AppPrefs prefs;
  public InterstitialAd interstitialAd;
  /**
   * Time between the stored fetch time and now, written by loadApps; hoursSinceFetch is its
   * whole-hour count.
   */
  public long elapsedMillis = 0L;
  public int hoursSinceFetch = 0;
  /**
   * Set once a fetch succeeds, so an empty data array after that fetch shows nothing instead of
   * starting another fetch.
   */
  public boolean fetched = false;

  /**
   * True only when an active network exists and is connected or connecting; used both for the
   * refresh choice and for the back-button rule.
   */
  public boolean isNetworkAvailable()
  {
    NetworkInfo networkInfo = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
  }

  public final void loadApps()
  {
    Calendar calendar = Calendar.getInstance();
    // The current time is formatted and parsed back with the same pattern as the stored value, so
    // both have second precision.
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    String now = dateFormat.format(calendar.getTime());
    String lastFetch = this.prefs.getString("time_of_get_app_splash");
    try
    {
      Date nowDate = dateFormat.parse(now);
      Date lastFetchDate = dateFormat.parse(lastFetch);
      this.elapsedMillis = (nowDate.getTime() - lastFetchDate.getTime());
      // Integer division truncates: a stored 10:00:00 and a current 15:30:00 give 19,800,000 ms,
      // which is 5 hours, so the cache is used; at 16:00:00 the count is 6 and a fetch starts.
      this.hoursSinceFetch = ((int)(this.elapsedMillis / DateUtils.HOUR_IN_MILLIS));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // A stored time that cannot be parsed counts as 0 hours, so the cached branch runs; showApps
      // then fetches by itself when no JSON is stored.
      this.hoursSinceFetch = 0;
    }
    // the cached list is reused for six hours, or whenever there is no network
    if (((this.hoursSinceFetch >= 0) && (this.hoursSinceFetch < 6)) || !isNetworkAvailable())
    {
      showApps();
    }
    else
    {
      fetchApps();
    }
  }

  /**
   * Builds both lists from the data array of the stored JSON object, then attaches the adapters
   * and the click handlers.
   */
  public final void showApps()
  {
    String json = this.prefs.getString("splash1_json");
    if (!TextUtils.isEmpty(json))
    {
      try
      {
        // Each item must carry application_name, application_link and icon; a missing key throws
        // JSONException, which is caught, so the adapter step is skipped.
        JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
        if (jsonArray.length() > 0)
        {
          this.topApps.clear();
          this.moreApps.clear();
          // the first two entries fill the top grid, the rest the lower one
          for (int index = 0; index < Math.min(2, jsonArray.length()); index++)
          {
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            String name = jsonObject.getString("application_name");
            String link = jsonObject.getString("application_link");
            String icon = jsonObject.getString("icon");
            this.topApps.add(new AppItem("http://catalog.example/images/" + icon, name, link));
          }
          // With five entries, indexes 0 and 1 go to the top grid and 2 to 4 to the lower one;
          // with one entry this loop does not run.
          for (int index = 2; index < jsonArray.length(); index++)
          {
            JSONObject jsonObject = jsonArray.getJSONObject(index);
            String name = jsonObject.getString("application_name");
            String link = jsonObject.getString("application_link");
            String icon = jsonObject.getString("icon");
            System.out.println("photo_name -" + name);
            System.out.println("photo_link -" + link);
            System.out.println("photo_icon -" + icon);
            this.moreApps.add(new AppItem("http://catalog.example/images/" + icon, name, link));
          }
          final AppGridAdapter topAdapter = new AppGridAdapter(this, this.topApps);
          // showApps can run on the fetch thread after fetchApps succeeds, so the adapters are set
          // on the UI thread.
          runOnUiThread(new Runnable()
          {
            public void run()
            {
              SplashActivity2.this.topAppsGrid.setAdapter(topAdapter);
            }
          });
          final AppListAdapter moreAdapter = new AppListAdapter(this, this.moreApps);
          runOnUiThread(new Runnable()
          {
            public void run()
            {
              SplashActivity2.this.moreAppsGrid.setAdapter(moreAdapter);
            }
          });
        }
        else if (!this.fetched)
        {
          // Reached only before any successful fetch; the fetched flag stops an empty response
          // from being fetched, stored and shown again in a loop.
          fetchApps();
        }
      }
      catch (JSONException ex)
      {
        ex.printStackTrace();
      }
    }
    else
    {
      // No stored JSON means nothing has been fetched yet; the success path of the fetch calls
      // loadApps, which returns here with data.
      fetchApps();
    }
    // Listeners are attached on every call, even when parsing failed; each call replaces the
    // previous listener.
    this.topAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // The position matches the list index because the adapter was built from this same list.
        Uri uri = Uri.parse(SplashActivity2.this.topApps.get(position).link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
          SplashActivity2.this.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
          Toast.makeText(SplashActivity2.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
      }
    });
    this.moreAppsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        Uri uri = Uri.parse(SplashActivity2.this.moreApps.get(position).link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
          SplashActivity2.this.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
          Toast.makeText(SplashActivity2.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
      }
    });
  }

  /**
   * Runs the catalog request on a new thread, so the request does not run on the UI thread.
   */
  public final void fetchApps()
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        ServerRequest.send("", "splash_30/1614", false, new ServerRequest.ServerCallback()
        {
          // On failure nothing is stored, so the next loadApps still sees the old time and the old
          // JSON.
          public void onFailure(int code, String response)
          {
          }

          public void onSuccess(int code, String response)
          {
            SplashActivity2.this.fetched = true;
            System.out.println("Response-" + response);
            System.out.println("Code-" + code);
            SplashActivity2.this.prefs.putString("splash1_json", response);
            Calendar calendar = Calendar.getInstance();
            // Written with the same pattern that loadApps parses, so the next check can compute
            // the age of the data.
            String fetchTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime());
            SplashActivity2.this.prefs.putString("time_of_get_app_splash", fetchTime);
            // Re-entering loadApps now finds 0 hours and goes to showApps with the new JSON.
            SplashActivity2.this.loadApps();
          }
        });
      }
    }).start();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash2);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.interstitialAd = new InterstitialAd(this);
    this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    this.interstitialAd.setAdListener(new ActivityAdListener(this));
    // Loading starts here; onClick shows the ad only if isLoaded is true at the moment the start
    // button is pressed.
    this.interstitialAd.loadAd(new AdRequest.Builder().build());
    // prefs must be set before the loadApps call at the end of onCreate reads it.
    this.prefs = AppPrefs.getInstance(this);
    this.moreAppsGrid = ((ExpandableGridView)findViewById(R.id.mainmore));
    this.topAppsGrid = ((ExpandableGridView)findViewById(R.id.mainmore1));
    // Expanded grids measure to the full height of their content.
    this.moreAppsGrid.setExpanded(true);
    this.topAppsGrid.setExpanded(true);
    this.moreAppsButton = ((ImageView)findViewById(R.id.iv_moreapps));
    this.moreAppsButton.setOnClickListener(this);
    this.rateButton = ((ImageView)findViewById(R.id.iv_rate));
    this.rateButton.setOnClickListener(this);
    this.startButton = ((ImageView)findViewById(R.id.iv_start));
    this.startButton.setOnClickListener(this);
    this.privacyButton = ((ImageView)findViewById(R.id.privacy));
    this.privacyButton.setOnClickListener(this);
    loadApps();
  }

  @Override
  public void onBackPressed()
  {
    // Back closes the app only when offline; when online, super is not called, so the press does
    // nothing.
    if (!isNetworkAvailable())
    {
      finish();
      // finishAffinity also closes the activities below this one in the same task.
      finishAffinity();
    }
  }

  @Override
public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.privacy:
      startActivity(new Intent(SplashActivity2.this, WebActivity.class));
      break;
    case R.id.iv_start:
      startActivity(new Intent(SplashActivity2.this, SplashActivity.class));
      // The next screen is started first and the ad, if loaded, is shown over it.
      if (SplashActivity2.this.interstitialAd != null && SplashActivity2.this.interstitialAd.isLoaded())
      {
        SplashActivity2.this.interstitialAd.show();
      }
      break;
    case R.id.iv_moreapps:
      Uri moreAppsUri = Uri.parse(StoreLinks.developerUrl);
      Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, moreAppsUri);
      try
      {
        SplashActivity2.this.startActivity(moreAppsIntent);
        // The break inside try skips the toast; an ActivityNotFoundException goes to the catch and
        // then to the break after it.
        break;
      }
      catch (ActivityNotFoundException ex)
      {
        Toast.makeText(SplashActivity2.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
      }
      break;
    case R.id.iv_rate:
      Uri rateUri = Uri.parse("https://play.google.com/store/apps/details?id=daltavik.toolphoto.tipshotstar&hl=en");
      Intent rateIntent = new Intent(Intent.ACTION_VIEW, rateUri);
      // NEW_TASK together with CLEAR_TASK opens the store page in a fresh task.
      rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      try
      {
        SplashActivity2.this.startActivity(rateIntent);
        break;
      }
      catch (ActivityNotFoundException ex)
      {
        Toast.makeText(SplashActivity2.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
      }
      break;
    default:
      break;
    }
  }
}
