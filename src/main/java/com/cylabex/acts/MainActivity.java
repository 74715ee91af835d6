/*
 * onCreate builds the screen in a fixed order: the layout, then the drawer wired to the shared
 * NavigationActions and the user's preferences, then the tabs on the pager, then the drawer menu's
 * visibility from the fixed AboutInfo. The home button opens the drawer from the start side. Each
 * drawer row is handed, together with the same AboutInfo and the drawer, to
 * NavigationDrawerHelper, and its answer becomes this listener's answer.
 */
package com.cylabex.acts;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;

import com.cylabex.acts.data.AboutInfo;
import com.cylabex.penalhindi.R;

import drawer.NavigationDrawerHelper;

/** The main screen: the act's tabs, and the navigation drawer from the action bar's home button. */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    // Nothing in the app fetches the AboutInfo yet, so nothing in it is enabled.
    private final AboutInfo about = new AboutInfo(0, null, null, 0, null, null, false);
    /**
     * Kept from onCreate so that the home button can open the drawer and the drawer rows can close
     * it.
     */
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which find nothing without the layout.
        setContentView(R.layout.activity_main);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationDrawerHelper.setupDrawer(this, actions, new AppPreferences(this));
        NavigationDrawerHelper.setupTabs(this, (ViewPager) findViewById(R.id.pager));
        NavigationDrawerHelper.updateMenuVisibility(about, (NavigationView) findViewById(R.id.nav_view));
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than home goes to the base class.
        if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);
        drawer.openDrawer(Gravity.START);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return NavigationDrawerHelper.onNavigationItemSelected(this, item.getItemId(), about, item, drawer);
    }
}
