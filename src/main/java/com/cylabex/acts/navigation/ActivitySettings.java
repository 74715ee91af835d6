/*
 * Makes a single checkbox the whole screen. It starts from the value stored under
 * AppUtils.PREF_CACHE_DISABLED, and every change is written back under that same key, so the next
 * isCacheDisabled call returns the new value.
 */
package com.cylabex.acts.navigation;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.cylabex.acts.AppUtils;
import com.cylabex.acts.BaseActivity;
import com.cylabex.penalhindi.R;

/** The app's settings: the switch that turns the request cache off. */
public class ActivitySettings extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox cacheDisabled = new CheckBox(this);
        cacheDisabled.setText(R.string.pref_disable_cache);
        // Set before the listener is attached, so showing the stored value doesn't write it back.
        cacheDisabled.setChecked(new AppUtils().isCacheDisabled());
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        cacheDisabled.setOnCheckedChangeListener((view, checked) -> PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putBoolean(AppUtils.PREF_CACHE_DISABLED, checked).apply());
        setContentView(cacheDisabled);
    }
}
