/*
 * Wraps the given context's default shared preferences, and each getter reads one key. A string
 * key that was never stored gives null, and an unset table of contents type gives 1.
 */
package com.cylabex.acts;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The signed-in user's profile and the table of contents type. */
public class AppPreferences {
    private final SharedPreferences prefs;

    /**
     * UserPreferences reads the same default preferences file, so key names must not clash between
     * the two classes.
     */
    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getUserName() {
        return prefs.getString("user_name", null);
    }

    public String getUserEmail() {
        return prefs.getString("user_email", null);
    }

    public String getAvatarFile() {
        return prefs.getString("avatar_file", null);
    }

    /** 1 for sections, 2 for chapters. */
    public int getTocType() {
        // An unset value means sections.
        return prefs.getInt("toc_type", 1);
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public String getUserKey() {
        return prefs.getString("user_key", null);
    }
}
