package app.ads.core.support.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string settings (the cached app lists and when they were fetched), in the app's own
 * SharedPreferences.
 */
public class AppPrefs {
    private final SharedPreferences preferences;

    private AppPrefs(Context context) {
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The framework keeps one SharedPreferences per name, so every instance sees the same values. */
    public static AppPrefs getInstance(Context context) {
        return new AppPrefs(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
