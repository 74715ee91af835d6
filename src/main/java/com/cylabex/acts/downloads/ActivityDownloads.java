/*
 * Gives the explicit intent for this screen. With no extras, ActivityScreen shows an empty
 * argument list.
 */
package com.cylabex.acts.downloads;

import android.content.Context;
import android.content.Intent;

import com.cylabex.acts.navigation.ActivityScreen;

public class ActivityDownloads extends ActivityScreen {
    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityDownloads.class);
    }
}
