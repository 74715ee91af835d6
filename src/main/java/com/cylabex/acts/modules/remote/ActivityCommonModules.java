package com.cylabex.acts.modules.remote;

import android.app.Fragment;
import android.content.Intent;

import com.cylabex.acts.navigation.ActivityScreen;

/** Shows the module named by the extra module_name, from the feed at the extra url. */
public class ActivityCommonModules extends ActivityScreen {
    @Override
    protected Fragment content(Intent intent) {
        // Runs after BaseActivity's onCreate, so the module name replaces any title extra.
        setTitle(intent.getStringExtra("module_name"));
        return RemoteModuleFragment.newInstance(intent.getStringExtra("module_name"), intent.getStringExtra("url"));
    }
}
