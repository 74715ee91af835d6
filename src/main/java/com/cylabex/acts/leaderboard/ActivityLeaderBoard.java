/*
 * The intent's title sets the screen's title through BaseActivity. With no fragment extra,
 * ActivityScreen lists the title and url extras.
 */
package com.cylabex.acts.leaderboard;

import android.content.Context;
import android.content.Intent;

import com.cylabex.acts.navigation.ActivityScreen;

public class ActivityLeaderBoard extends ActivityScreen {
    public static Intent newIntent(Context context, String title, String url) {
        return new Intent(context, ActivityLeaderBoard.class).putExtra("title", title).putExtra("url", url);
    }
}
