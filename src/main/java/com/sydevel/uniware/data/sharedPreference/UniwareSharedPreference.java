/*
 * Static helpers that read and write typed values in one private SharedPreferences file, so
 * callers pass only a Context and a key. Every method checks for a null Context first: writes then
 * do nothing and reads return a fallback instead of failing. Writes use apply(), so the in-memory
 * values change at once while the disk write is queued in the background.
 */
package com.sydevel.uniware.data.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * <p/>
 * All the preferences are saved in one file,  {@link #PREFERENCE_NAME}.
 */
public class UniwareSharedPreference {
    private static final String PREFERENCE_NAME = "unicom";

    /**
     * Looked up on every call rather than cached; MODE_PRIVATE keeps the file readable only by
     * this app.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void remove(Context context, String key) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().remove(key).apply();
    }

    public static void putInt(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // An empty or null string is stored as an absence: the key is removed, so a later
        // getString returns the caller's default rather than an empty value.
        if (TextUtils.isEmpty(value)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        if (context == null) {
            // With a null Context this delegates to the three-argument overload, which returns the
            // "" default.
            return getString(context, key, "");
        }
        return getSharedPreferences(context).getString(key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        if (context == null) {
            return 0;
        }
        return getSharedPreferences(context).getLong(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        // The && short-circuits, so a null Context yields false without touching the preferences.
        return context != null && getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // A null Context returns false, whatever defaultValue is.
        return context != null && getSharedPreferences(context).getBoolean(key, defaultValue);

    }
}
