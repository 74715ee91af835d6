/*
 * The static helpers report the device's API level and the app's version name, version code and
 * installer. They all reach the system through AppController.getInstance(), so they need that
 * instance's onCreate to have run first, or the lookup fails on a null instance. The one instance
 * method reads the switch that ActivitySettings writes under PREF_CACHE_DISABLED.
 */
package com.cylabex.acts;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

public class AppUtils {
    /** The key of the settings screen's switch that turns the request cache off. */
    public static final String PREF_CACHE_DISABLED = "cache_disabled";

    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * A package manager that can't find the app's own package is rethrown as an unchecked
     * exception, so callers need no checked handling.
     */
    private static PackageInfo packageInfo() {
        AppController app = AppController.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppVersion() {
        return packageInfo().versionName;
    }

    /**
     * The int version code is turned into text so that every getter here returns a String.
     */
    public static String getAppVersionCode() {
        return String.valueOf(packageInfo().versionCode);
    }

    /** The package of the store that installed the app, "" when there is none. */
    public static String getUpdateVia() {
        AppController app = AppController.getInstance();
        // getInstallerPackageName gives null when no installer is recorded, as for an app
        // installed by hand.
        String installer = app.getPackageManager().getInstallerPackageName(app.getPackageName());
        return installer == null ? "" : installer;
    }

    /**
     * The default is false, so the request cache stays on until the switch is first set.
     */
    public boolean isCacheDisabled() {
        return PreferenceManager.getDefaultSharedPreferences(AppController.getInstance())
                .getBoolean(PREF_CACHE_DISABLED, false);
    }
}
