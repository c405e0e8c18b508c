package com.talrirex.tamil_learning.helperClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the values that the screens hand to each other (base URL, titles, the page last seen) in
 * the app's SharedPreferences, so they outlive the screen that wrote them.
 */
public class PreferencesHelper {

    private static final String PREFERENCES_NAME = "userPreferences";

    public static void setPreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Gives null for a key that was never set.
     */
    public static String getPreference(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
