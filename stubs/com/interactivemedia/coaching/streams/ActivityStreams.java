// Stand-in for the coaching library's streams screen: carries the user it is given.
package com.interactivemedia.coaching.streams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityStreams extends Activity {
    public static Intent newIntent(Context context, String userId, String userKey) {
        return new Intent(context, ActivityStreams.class).putExtra("user_id", userId).putExtra("user_key", userKey);
    }
}
