// Stand-in for the coaching library's search screen: carries the query it is given.
package com.interactivemedia.coaching.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivitySearch extends Activity {
    public static Intent newIntent(Context context, String query) {
        return new Intent(context, ActivitySearch.class).putExtra("query", query);
    }
}
