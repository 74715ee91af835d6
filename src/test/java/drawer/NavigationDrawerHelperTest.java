/*
 * Robolectric tests of the main screen's drawer header, drawer menu and tabs. They run on stub
 * widgets: the NavigationView adds one text row per visible menu item after its header each time
 * it is made visible, and the DrawerLayout shows the drawer only while it is open. start stores
 * the user and toc_type in default preferences, launches MainActivity and clicks the home item,
 * which is expected to open the drawer so that its rows exist. rows reads the row texts, and tap
 * clicks a row, checks that the drawer closed and returns the intent it started.
 */
package drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylabex.acts.MainActivity;
import com.cylabex.acts.data.AboutInfo;
import com.cylabex.acts.drawables.LetterDrawable;
import com.cylabex.penalhindi.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerHelperTest {
    private MainActivity activity;
    private NavigationView nav;

    private void start(String name, int tocType) {
        // Preferences are written before the activity is built, so they are in place when it reads
        // them during setup; passing a null name to putString removes the key.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("user_name", name)
                .putString("user_email", "ravi@mail.in").putString("user_id", "u9").putString("user_key", "k9").putInt("toc_type", tocType).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = activity.findViewById(R.id.nav_view);
        // Opening the drawer is what fills it: the stub NavigationView builds its rows only when
        // it becomes visible, so without this click rows(nav, 1) would be empty.
        shadowOf(activity).clickMenuItem(android.R.id.home);
    }

    private String rows(ViewGroup group, int from) {
        StringBuilder out = new StringBuilder();
        // Each child from index from onward must be a TextView, and every text is followed by '|';
        // two rows read "A|B|", and no rows give "".
        for (int i = from; i < group.getChildCount(); i++) out.append(((TextView) group.getChildAt(i)).getText()).append('|');
        return out.toString();
    }

    /** Taps the drawer row of that item and gives what it started; the drawer must close. */
    private Intent tap(int id) {
        CharSequence title = nav.getMenu().findItem(id).getTitle();
        // Starts at 1 to skip the header; every row whose text equals the item's title is clicked.
        for (int i = 1; i < nav.getChildCount(); i++) {
            if (((TextView) nav.getChildAt(i)).getText().equals(title)) nav.getChildAt(i).performClick();
        }
        // The drawer stub hides the NavigationView when drawers close, so GONE shows that the
        // selection closed the drawer.
        assertEquals(View.GONE, nav.getVisibility());
        // Takes the next intent off the started-activity queue, giving null when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mainScreenShowsHeaderTabsAndDrawer() {
        start(" ravi ", 1);
        View header = nav.getHeaderView(0);
        // The name is shown untrimmed, spaces and all, and because it is not blank it gets a
        // letter avatar.
        assertEquals(" ravi ", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ravi@mail.in", ((TextView) header.findViewById(R.id.tv_email)).getText().toString());
        assertTrue(((ImageView) header.findViewById(R.id.img_profile)).getDrawable() instanceof LetterDrawable);
        assertEquals("Sections|Articles|", rows(activity.findViewById(R.id.tabs), 0));
        assertTrue(rows(nav, 1).startsWith("Browse Chapters|Bookmarks|"));
        // Leaderboard stays hidden until the about info enables it, as the last test shows.
        assertFalse(rows(nav, 1).contains("Leaderboard"));

        // Tapping the header is expected to open the streams screen for the stored user id and
        // key.
        header.performClick();
        Intent stream = shadowOf(activity).getNextStartedActivity();
        assertEquals("u9", stream.getStringExtra("user_id"));
        assertEquals("k9", stream.getStringExtra("user_key"));
    }

    @Test
    public void blankNameGivesNoLetterAvatarAndTocTypeHidesItsItem() {
        start("  ", 2);
        // A name made only of spaces gets no letter avatar, and with toc_type 2 the first drawer
        // item reads All Sections instead of Browse Chapters.
        assertFalse(((ImageView) nav.getHeaderView(0).findViewById(R.id.img_profile)).getDrawable() instanceof LetterDrawable);
        assertTrue(rows(nav, 1).startsWith("All Sections|Bookmarks|"));
    }

    @Test
    public void tabsFollowTheTocTypeAndTheTitleFollowsThePage() {
        start(null, 2);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // toc_type 2 renames the first tab.
        assertEquals("Chapters|Articles|", rows(tabs, 0));
        // A tab tap reaches the pager stub, which tells its listeners, and the activity title is
        // expected to follow the page.
        tabs.getChildAt(1).performClick();
        assertEquals("Articles", activity.getTitle().toString());

        // A second start in the same test builds a new activity and replaces activity and nav;
        // toc_type 3 hides the tabs.
        start(null, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
    }

    @Test
    public void drawerItemsRecordTheirEventAndOpenWhatTheyName() {
        start(null, 1);
        assertEquals("Bookmarks", tap(R.id.nav_bookmarks).getStringExtra("title"));
        // The stub tracker logs the event name, a space and its attribute map, so this must be the
        // first event logged in the test.
        assertEquals("Navigation {Penal Code Hindi-menu=bookmarks}", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        Intent chapters = tap(R.id.nav_browse_chapters);
        assertEquals("Chapters", chapters.getStringExtra("title"));
        // The chapters screen gets its arguments as a bundle, here holding act id 45.
        assertEquals(45, chapters.getBundleExtra("args").getInt("act_id"));
        assertEquals("share_files", tap(R.id.nav_files).getStringExtra("module_name"));
        assertEquals("Forum", tap(R.id.nav_forum).getStringExtra("module_name"));
        assertEquals("com.cylabex.acts.downloads.ActivityDownloads", tap(R.id.nav_downloads).getComponent().getClassName());
        assertTrue(tap(R.id.nav_share).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("?id=com.cylabex.penalhindi&referrer=utm_source%3Dapp_share%26utm_campaign%3Dpenalhindi"));
        assertEquals("market://details?id=com.cylabex.penalhindi", tap(R.id.nav_rate_us).getDataString());
        // The news item also sends a broadcast, which the LocalBroadcastManager stub sends as an
        // ordinary broadcast limited to the app's package.
        assertEquals("news", tap(R.id.nav_news).getStringExtra("module_name"));
        Intent news = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.cylabex.acts.PM_RECIEVED", news.getAction());
        assertEquals("com.cylabex.penalhindi", news.getPackage());
        // With no search_query default, the config stub gives "", and coaching is expected to open
        // the streams screen for the user.
        assertEquals("u9", tap(R.id.nav_coaching).getStringExtra("user_id"));
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("search_query", "bail"));
        // Once a query is set, coaching is expected to open the search screen with that query.
        assertEquals("bail", tap(R.id.nav_coaching).getStringExtra("query"));
        // The config stub is one shared instance, so its defaults are emptied for the tests that
        // follow.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
    }

    @Test
    public void storeLinksFallBackToTheWebPagesWithoutAStore() {
        start(null, 1);
        String page = "http://play.google.com/store/apps/details?id=com.cylabex.penalhindi&utm_source=app_rate&utm_campaign=penalhindi";
        String search = "http://play.google.com/store/search?q=pub:Example Publisher";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(search)), browser);
        // With activity checks on, starting an intent that no activity resolves throws. Only the
        // two web pages resolve, to a fake browser, so the market links fail and each item is
        // expected to fall back to its web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(page, tap(R.id.nav_rate_us).getDataString());
        assertEquals(search, tap(R.id.nav_other_apps).getDataString());
    }

    @Test
    public void menuShowsEnabledItemsWithTheirTitles() {
        start(null, 1);
        // An enabled about info with a title and a url should add a drawer row with that title and
        // show Leaderboard, while Notification stays hidden.
        AboutInfo about = new AboutInfo(AboutInfo.ENABLED, "Budget 2026", "https://x.in/b", 0, null, null, true);
        NavigationDrawerHelper.updateMenuVisibility(about, nav);
        // The drawer is opened again because the stub builds rows only on becoming visible, so the
        // menu changes show up only after this click.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(rows(nav, 1).contains("Budget 2026|"));
        assertFalse(rows(nav, 1).contains("Notification|"));
        assertTrue(rows(nav, 1).contains("Leaderboard|"));
        // Selecting the dynamic item directly should open a page for the about info's url.
        NavigationDrawerHelper.onNavigationItemSelected(activity, R.id.nav_dynamic, about, null, activity.findViewById(R.id.drawer_layout));
        assertEquals("https://x.in/b", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
