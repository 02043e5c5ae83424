package common.app.core.splash.util;

import android.content.Context;
import android.os.AsyncTask;

import app.ads.core.support.data.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the app (its name, given to execute, and its package) to the app-list server once, on
 * the first run with a network.
 */
public class AppCheckTask extends AsyncTask<String, Void, Void> {
    private final String packageName;

    public AppCheckTask(Context context) {
        this.packageName = context.getPackageName();
    }

    @Override
    protected Void doInBackground(String... appNames) {
        try {
            JSONObject check = new JSONObject().put("app_name", appNames[0]).put("package_name", packageName);
            ServerRequest.send(check.toString(), "app_check", true, new ServerRequest.ServerCallback() {
                public void onSuccess(int code, String response) {
                }

                public void onFailure(int code, String response) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
