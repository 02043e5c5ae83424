/*
 * Runs the exit screen, where one list of promoted apps, exitApps, feeds both the grid with
 * install buttons and the exit dialog's grid, so refreshing it once updates both adapters.
 * showExitApps parses the JSON cached under exit_json. When nothing is cached it starts
 * fetchExitApps, whose success stores the response and calls showExitApps again from the fetch
 * thread. The exit interstitial and the banner start loading in onCreate before the grids and the
 * dialog are built.
 */
package daltavik.toolphoto.tipshotstar.splashExit30.Activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import app.ads.adapter.AppInstallAdapter;
import app.ads.adapter.AppListAdapter2;
import app.ads.core.support.data.AppPrefs;
import app.ads.core.support.data.ServerRequest;
import app.ads.listener.BackBannerAdListener;
import app.ads.listener.BackExitAdListener;
import app.ads.listener.ExitClickListener;
import app.ads.listener.ExitConfirmClickListener;
import app.ads.model.AppItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import daltavik.toolphoto.tipshotstar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The exit screen: the server's exit list with install buttons, a banner ad, and the exit dialog
 * that back opens.
 */
public class BackActivity extends AppCompatActivity {
    /**
     * Shared by both adapters and only changed in place on the main thread, so both adapters keep
     * seeing the same list object.
     */
    public ArrayList<AppItem> exitApps = new ArrayList<>();
    public AppPrefs prefs;
    public AppInstallAdapter installAdapter;
    public AppListAdapter2 dialogAdapter;
    public Dialog exitDialog;
    public InterstitialAd exitInterstitial;
    public AdView adView;

    /** Only the confirmed exit takes this step: the exit interstitial, when loaded. */
    public static void onExitConfirmed(BackActivity activity) {
        // The null check covers calls before onCreate has assigned the ad; an ad that is not
        // loaded yet is skipped rather than waited for.
        if (activity.exitInterstitial != null && activity.exitInterstitial.isLoaded()) {
            activity.exitInterstitial.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        prefs = AppPrefs.getInstance(this);
        exitInterstitial = new InterstitialAd(this);
        exitInterstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        exitInterstitial.loadAd(new AdRequest.Builder().build());
        adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new BackBannerAdListener(this));
        adView.getVideoController().setVideoLifecycleCallbacks(new BackExitAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        findViewById(R.id.btnExit).setOnClickListener(new ExitClickListener(this));

        installAdapter = new AppInstallAdapter(this, exitApps);
        ((GridView) findViewById(R.id.gvExitApps)).setAdapter(installAdapter);

        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        GridView dialogApps = (GridView) exitDialog.findViewById(R.id.gvExitDialogApps);
        dialogAdapter = new AppListAdapter2(this, exitApps);
        dialogApps.setAdapter(dialogAdapter);
        dialogApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into exitApps because the dialog grid's adapter wraps
                // that same list.
                openLink(exitApps.get(position).link);
            }
        });
        exitDialog.findViewById(R.id.btnYes).setOnClickListener(new ExitConfirmClickListener(this));
        exitDialog.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing only hides the dialog; the activity stays open.
                exitDialog.dismiss();
            }
        });
        showExitApps();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes this activity by itself.
        exitDialog.show();
    }

    public void openLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /** Shows the cached exit list, or fetches it first when nothing is cached. */
    public final void showExitApps() {
        String json = prefs.getString("exit_json");
        // AppPrefs returns an empty string for an unset key, so a missing cache and an empty one
        // both lead to a fetch.
        if (TextUtils.isEmpty(json)) {
            fetchExitApps();
            return;
        }
        // Items parsed before a JSON error are kept, so a list broken at its third entry still
        // shows the first two; a missing data array shows an empty list.
        final ArrayList<AppItem> apps = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject app = data.getJSONObject(i);
                // Icon names are appended to a fixed image address that does not follow the
                // app.server property used for the list itself.
                apps.add(new AppItem("http://moreapps.example/listing/images/" + app.getString("icon"),
                        app.getString("application_name"), app.getString("application_link")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This method also runs on the fetch thread, so the shared list and adapters are touched
        // only on the main thread; when called from the main thread the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitApps.clear();
                exitApps.addAll(apps);
                installAdapter.notifyDataSetChanged();
                dialogAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void fetchExitApps() {
        // ServerRequest.send blocks its calling thread, so the request gets its own thread instead
        // of the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ServerRequest.send("", "exit_30/1614", false, new ServerRequest.ServerCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Caching before showing lets the next creation of this screen show the
                        // list without a request.
                        prefs.putString("exit_json", response);
                        showExitApps();
                    }

                    @Override
                    public void onFailure(int code, String response) {
                    }
                });
            }
        }).start();
    }
}
