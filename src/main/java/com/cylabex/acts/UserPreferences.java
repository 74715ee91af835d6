/*
 * Reads the signed-in member's ids from the default shared preferences, the same store
 * AppPreferences reads. The string getters give null when a key is unset.
 */
package com.cylabex.acts;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The signed-in member's values that requests carry. */
public class UserPreferences {
    private final SharedPreferences prefs;

    public UserPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getMemberId() {
        return prefs.getString("member_id", null);
    }

    public String getGcmId() {
        return prefs.getString("gcm_id", null);
    }

    /**
     * This only checks presence, so it is true for a value of any type stored under this key.
     */
    public boolean hasQualification() {
        return prefs.contains("qualification_id");
    }

    public String getQualificationId() {
        return prefs.getString("qualification_id", null);
    }
}
