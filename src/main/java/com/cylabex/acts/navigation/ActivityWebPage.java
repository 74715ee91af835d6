/*
 * Loads the url extra into a WebView that fills the screen. cacheable counts as true when absent,
 * and only an explicit false turns the WebView's cache off. The menu gets one open-in-browser item
 * when show_actions is true, and selecting an item opens the same url with an ACTION_VIEW intent.
 */
package com.cylabex.acts.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cylabex.acts.BaseActivity;
import com.cylabex.penalhindi.R;

/** The web page at the extra url, with an action to open it in the browser when show_actions. */
public class ActivityWebPage extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // NavigationActions always sends this extra, so the default of true applies only to
        // intents built elsewhere.
        if (!getIntent().getBooleanExtra("cacheable", true)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getIntent().getBooleanExtra("show_actions", false)) menu.add(R.string.open_in_browser);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item is handled this way and reported as consumed.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url"))));
        return true;
    }
}
