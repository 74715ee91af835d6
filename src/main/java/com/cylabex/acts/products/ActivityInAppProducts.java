package com.cylabex.acts.products;

import android.content.Context;
import android.content.Intent;

import com.cylabex.acts.navigation.ActivityScreen;

/** The app's paid plans. This build sells nothing: no purchase is made or granted. */
public class ActivityInAppProducts extends ActivityScreen {
    /**
     * Started with no extras, so its body is empty.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityInAppProducts.class);
    }
}
