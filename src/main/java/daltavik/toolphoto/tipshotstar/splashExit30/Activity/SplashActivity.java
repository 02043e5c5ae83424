/*
 * Shows a fullscreen start screen with a native ad when online, or a banner area when offline,
 * plus a grid of app links and a start button that opens the tips list. The app list is cached in
 * AppPrefs as raw JSON under "splash1_json", with its fetch time under "time_of_get_app_splash".
 * loadAppList compares that time to now and either parses the cache or fetches a fresh copy on a
 * background thread. A successful fetch stores the response and the time, then calls loadAppList
 * again, which now finds a fresh cache and parses it. Parsing fills the static parallel lists used
 * by the grid adapter and its click handler. Back presses either hand off to BackActivity or need
 * a second press within two seconds to exit.
 */
package daltavik.toolphoto.tipshotstar.splashExit30.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.StoreLinks;
import app.ads.adapter.SplaceListAdapter;
import app.ads.core.support.data.AppPrefs;
import app.ads.core.support.data.ServerRequest;
import app.ads.listener.SplashNativeAdListener;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.google.android.material.snackbar.Snackbar;

import daltavik.toolphoto.tipshotstar.R;
import daltavik.toolphoto.tipshotstar.list_tips;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity  extends AppCompatActivity implements View.OnClickListener {

    /**
     * Parallel lists: index k in all three describes the same app. They are cleared and rebuilt on
     * each successful parse, and the grid click handler reads app_link by position.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> app_name = new ArrayList<>();
    public static ArrayList<String> app_link = new ArrayList<>();
    public AppPrefs prefs;
    public GridView gvApps;
    public ImageView startButton;
    /**
     * Age of the cached list, set by loadAppList: millis is the raw difference and hours is that
     * difference truncated to whole hours.
     */
    public long millis = 0;
    public int hours = 0;
    /**
     * Set on the first successful fetch. It stops parseCachedAppList from fetching again when the
     * server returns an empty "data" array, which would otherwise loop fetch, parse, fetch.
     */
    public boolean isResponseReceived = false;
    /**
     * True once a non-empty list has been parsed; onBackPressed uses it to choose between
     * BackActivity and the double-press exit.
     */
    public boolean hasAppList = false;

    /**
     * Armed by the first back press on the double-press path and cleared 2000 ms later.
     */
    public boolean backPressedOnce = false;
    public int i;
    public NativeAd nativeAd;
    public LinearLayout native_ad_container;
    public LinearLayout banner_layout;

    @Override
    public void onBackPressed() {
       if (isNetworkAvailable()) {
           // This branch already requires a network, so the outcome here depends on hasAppList:
           // without a parsed list the double-press exit is used.
           if ((TextUtils.isEmpty(prefs.getString("exit_json")) && !isNetworkAvailable()) || !hasAppList) {

             // A second press inside the 2000 ms window finishes the activity and notifies the ad
             // listener of the exit.
             if (backPressedOnce) {
                   finish();
                 SplashNativeAdListener.onAppExit();
               }
               backPressedOnce = true;
               final Snackbar snackbar = Snackbar.make(banner_layout, "click BACK again to exit", Snackbar.LENGTH_SHORT);


               // The snackbar's own text view is looked up by its id so its text can be drawn in
               // white.
               TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
               tv.setTextColor(Color.WHITE);
               snackbar.show();
               Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);

               // Disarms the flag after 2000 ms, so a later single press starts a new window
               // instead of exiting.
               new Handler().postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       backPressedOnce = false;

                   }
               }, 2000);
           } else {
               // Online with a parsed list: BackActivity starts with NEW_TASK and CLEAR_TOP and
               // this screen finishes, provided the field i is 0, which onCreate sets.
               if (i == 0) {
                   startActivity(new Intent(SplashActivity.this, BackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                   finish();
               }
           }
       }

       else{
           if (backPressedOnce) {
               finish();
               SplashNativeAdListener.onAppExit();
           }
           backPressedOnce = true;
           final Snackbar snackbar = Snackbar.make(banner_layout, "click BACK again to exit", Snackbar.LENGTH_SHORT);

           TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);


           tv.setTextColor(Color.WHITE);
           snackbar.show();
           Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);

           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   backPressedOnce = false;


               }
           }, 2000);
       }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdSettings.addTestDevice(getResources().getString(R.string.deviceid));
        native_ad_container = (LinearLayout) findViewById(R.id.native_ad_container);
        banner_layout = (LinearLayout) findViewById(R.id.banner_layout);
        // Ad or banner is chosen once, from the network state at creation. The banner is made
        // INVISIBLE rather than GONE, so it keeps its layout space.
        if (isNetworkAvailable()) {
            banner_layout.setVisibility(View.INVISIBLE);
            native_ad_container.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
            nativeAd.setAdListener(new SplashNativeAdListener(this));
            nativeAd.loadAd();
        } else {
            banner_layout.setVisibility(View.VISIBLE);
            native_ad_container.setVisibility(View.GONE);
        }

        //Get screen dimensions
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        i = 0;
        // prefs must be assigned before loadAppList runs at the end of onCreate, because
        // loadAppList and parsing read it; onBackPressed also reads it.
        prefs = AppPrefs.getInstance(this);
        banner_layout = (LinearLayout) findViewById(R.id.banner_layout);
        gvApps = (GridView) findViewById(R.id.gvMoreApps);
        startButton = (ImageView) findViewById(R.id.llstart);


        startButton.setOnClickListener(this);
        // Runs last because parsing sets the adapter and click listener on gvApps, found just
        // above.
        loadAppList();
    }

    /**
     * Request code 2000 comes from checkStoragePermissions. Both permissions are pre-set to 0,
     * which equals PERMISSION_GRANTED, so a permission missing from the result counts as granted.
     * Example: if only WRITE was requested and denied, the map is READ=0 and WRITE=-1, so the
     * denied path runs.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2000:
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);

                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // If no rationale is to be shown for either permission, the user is sent
                        // to settings by a toast. Otherwise a dialog appears whose OK runs
                        // checkStoragePermissions, which requests again under code 2000. The SDK
                        // check keeps the framework rationale call off pre-M devices.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                        } else {
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        requestStoragePermission(SplashActivity.this);
                                    }
                                }
                            };

                            AlertDialog alertDialog =
                                    new AlertDialog.Builder(this).
                                            setMessage("Permission required for this app")
                                            .setPositiveButton("OK", dialogClickListener)
                                            .setNegativeButton("Cancel", dialogClickListener).create();
                            alertDialog.show();
                        }
                    }
                }
                break;
            // Handles code 4: if READ is granted in this result or already held, nothing happens.
            // Otherwise READ is requested again under code 1, which no case in this switch
            // handles.
            case 4:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
                break;
        }
    }

    /**
     * Delegates to checkStoragePermissions: true when both are held, otherwise it starts a request
     * and returns false.
     */
    public static boolean requestStoragePermission(SplashActivity activity) {
        return activity.checkStoragePermissions();
    }


    /**
     * Sends an empty request to the endpoint on a new thread. The success callback marks the
     * response, stores the raw JSON and the time, and re-enters loadAppList. Failure leaves the
     * cache and time unchanged.
     */
    public final void fetchAppList() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String requestData = "";
                String endpoint = "splash_30/1614";

                ServerRequest.send(requestData, endpoint, false, new ServerRequest.ServerCallback() {


                    @Override
                    public void onSuccess(int code, String response) {
                        isResponseReceived = true;
                        System.out.println("Response-" + response);
                        System.out.println("Code-" + code);
                        prefs.putString("splash1_json", response);
                        // The time is stamped before loadAppList re-runs, so that call computes an
                        // age of 0 hours and parses instead of fetching again.
                        SplashActivity.this.saveAppListTime();
                        loadAppList();

                    }

                    @Override
                    public void onFailure(int code, String response) {
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * The pattern must match the one loadAppList parses with. It records local time to the second.
     */
    private void saveAppListTime()
    {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String time = format.format(calendar.getTime());
        this.prefs.putString("time_of_get_app_splash", time);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llstart:

                // From API 23 (M), missing permissions start a request and end the click without
                // opening the list. The result handler does not open it, so the user taps again
                // after granting. Below M the list opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (!checkStoragePermissions()) {
                        break;
                    }
                    openTipsList();
                } else
                    openTipsList();
                break;

        }
    }

    private void openTipsList() {
        startActivity(new Intent(SplashActivity.this, list_tips.class));
    }


    /**
     * Requests only the permissions not yet held. Example: READ held, WRITE not, gives a request
     * for [WRITE] under code 2000 and returns false. Both held returns true with no prompt.
     */
    public final boolean checkStoragePermissions() {

        int readExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeExternalPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<>();
        if (readExternalPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writeExternalPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 2000);
            return false;
        }

        return true;
    }



    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network also counts. No active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Example: last fetch 08:00:00, now 13:59:59 gives 21,599,000 ms, which is 5 hours, so the
     * cache is used. At 14:00:00 it is 6 hours and a fetch starts. An unparseable stored time
     * makes the catch set hours to 0, so the cache path runs.
     */
    public final void loadAppList() {
        Calendar cal = Calendar.getInstance();
        // Now is formatted and parsed back so both dates are truncated to whole seconds the same
        // way.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String now = dateFormat.format(cal.getTime());
        String lastFetch = prefs.getString("time_of_get_app_splash");
        try {
            Date nowDate = dateFormat.parse(now);
            Date lastFetchDate = dateFormat.parse(lastFetch);
            millis = nowDate.getTime() - lastFetchDate.getTime();
            hours = (int) (millis / (1000 * 60 * 60));
        } catch (Exception e) {
            e.printStackTrace();
            hours = 0;
        }
        // Six or more hours old, or negative when the stored time is ahead of the clock, counts as
        // stale. A stale cache is still used when offline.
        if (hours < 0 || hours >= 6 ) {
            if (!isNetworkAvailable()) {
                parseCachedAppList();
            } else {
                fetchAppList();
            }
        } else {
            parseCachedAppList();
        }
    }

    /**
     * An empty cache triggers a fetch. A missing "data" key throws and is caught, leaving the grid
     * as it was. Each entry needs all three string keys, or the loop aborts with the lists partly
     * filled.
     */
    public final void parseCachedAppList() {

        String listCache = prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(listCache)) {
            try {
                JSONObject object = new JSONObject(listCache);
                // Only non-empty values replace the StoreLinks fields; privacy_link becomes the
                // page WebActivity loads.
                if (object.optString("ac_link") != null && !TextUtils.isEmpty(object.optString("ac_link"))) {
                    StoreLinks.developerUrl = object.optString("ac_link");
                }
                if (object.optString("privacy_link") != null && !TextUtils.isEmpty(object.optString("privacy_link"))) {
                    StoreLinks.blogUrl = object.optString("privacy_link");
                    Log.e("privacy" ,object.optString("privacy_link"));
                }

                JSONArray appshortcutArray = object.getJSONArray("data");
                if (appshortcutArray.length() == 0) {
                    if (!isResponseReceived) {
                        fetchAppList();
                    }
                } else {

                    hasAppList = true;
                    // Clearing first keeps repeated parses from duplicating entries.
                    iconUrls.clear();
                    app_name.clear();
                    app_link.clear();
                    for (int i = 0; i < appshortcutArray.length(); i++) {
                        JSONObject appObject = appshortcutArray.getJSONObject(i);

                        String name = appObject.getString("application_name");
                        String link = appObject.getString("application_link");
                        String icon = appObject.getString("icon");
                        iconUrls.add("http://moreapps.example/listing/images/" + icon);
                        app_name.add(name);
                        app_link.add(link);

                    }
                    final SplaceListAdapter adapter = new SplaceListAdapter(SplashActivity.this, app_link, iconUrls, app_name);
                    // This method can run on the fetch callback's thread, so the adapter is set on
                    // the UI thread.
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gvApps.setAdapter(adapter);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchAppList();
        }
        // The click position indexes app_link, and the link opens with ACTION_VIEW. If no activity
        // handles it, a toast is shown instead of a crash.
        gvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Uri uri = Uri.parse(app_link.get(i));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SplashActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
