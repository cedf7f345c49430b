package com.belsalia.screentextcopyclipboard.Commonutils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belsalia.screentextcopyclipboard.data.ClipboardApplication;

/**
 * The app's settings, such as "is_copy_enable", kept in the application's default shared
 * preferences so that activities, listeners and CopyService read the same values.
 */
public class PreferenceUtils {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ClipboardApplication.instance);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }
}
