/*
 * Stores the module name and feed address as arguments. ActivityCommonModules passes its intent
 * extras here, and ActivityTabs passes one headers entry per tab.
 */
package com.cylabex.acts.modules.remote;

import android.os.Bundle;

import com.cylabex.acts.ArgumentsFragment;

/** A module of the site's master feed. */
public class RemoteModuleFragment extends ArgumentsFragment {
    public static RemoteModuleFragment newInstance(String module, String url) {
        RemoteModuleFragment fragment = new RemoteModuleFragment();
        Bundle args = new Bundle();
        args.putString("module_name", module);
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
}
