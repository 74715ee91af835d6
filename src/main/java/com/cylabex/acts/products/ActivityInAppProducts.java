package com.cylabex.acts.products;

import android.content.Context;
import android.content.Intent;

import com.cylabex.acts.navigation.ActivityScreen;

public class ActivityInAppProducts extends ActivityScreen {
    public static Intent newIntent(Context context) {
        return new Intent(context, ActivityInAppProducts.class);
    }
}
