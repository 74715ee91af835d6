/*
 * Gives the explicit intent for this screen. It carries no extras, so the screen lists nothing.
 */
package com.cylabex.acts.inbox;

import android.content.Context;
import android.content.Intent;

import com.cylabex.acts.navigation.ActivityScreen;

public class ActivityInbox extends ActivityScreen {
    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityInbox.class);
    }
}
