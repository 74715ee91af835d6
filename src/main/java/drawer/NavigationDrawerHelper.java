/*
 * Wires the app's navigation drawer and main tab pager to stored user preferences and
 * server-provided settings. setupDrawer fills the drawer header from AppPreferences and hides the
 * menu entry that duplicates the table-of-contents tab, while setupTabs builds the ViewPager pages
 * from AppConfig flags and the same TOC type, so both must agree on its values 1 and 2.
 * onNavigationItemSelected is the dispatcher the host activity forwards drawer clicks to: it maps
 * a menu id to a NavigationActions call, a direct activity start or an outside intent, then closes
 * the drawer. updateMenuVisibility later shows or retitles items from an AboutInfo, and three
 * nested listener classes handle the header tap, the remote avatar load and the page-driven title.
 */
package drawer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import b.b.a.a.a_2;
import b.b.a.a.s;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import com.interactivemedia.coaching.search.ActivitySearch;
import com.interactivemedia.coaching.streams.ActivityStreams;
import com.cylabex.acts.AppConfig;
import com.cylabex.acts.AppController;
import com.cylabex.acts.AppPreferences;
import com.cylabex.acts.AvatarColors;
import com.cylabex.acts.BaseActivity;
import com.cylabex.acts.Chapters.ChaptersFragment;
import com.cylabex.acts.adapters.ViewPagerAdapter;
import com.cylabex.acts.data.AboutInfo;
import com.cylabex.acts.data.CalculatorInfo;
import com.cylabex.acts.data.WebPageOptions;
import com.cylabex.acts.downloads.ActivityDownloads;
import com.cylabex.acts.drawables.LetterDrawable;
import com.cylabex.acts.inbox.ActivityInbox;
import com.cylabex.acts.leaderboard.ActivityLeaderBoard;
import com.cylabex.acts.modules.remote.ActivityCommonModules;
import com.cylabex.acts.modules.remote.RemoteModuleFragment;
import com.cylabex.acts.navigation.NavigationActions;
import com.cylabex.acts.products.ActivityInAppProducts;
import com.cylabex.acts.sections.SectionsFragment;
import com.cylabex.penalhindi.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Holds only static helpers and has no state of its own. Each call reads what it needs again from
 * the activity's views, AppPreferences or AppConfig.
 */
public class NavigationDrawerHelper {

    /**
     * Initialize Navigation drawer -- settings and listeners etc.*
     */
    public static void setupDrawer(Activity activity, NavigationActions actions, final AppPreferences prefs) {
        // The layout must contain a NavigationView with id nav_view; otherwise this is null and
        // the next line throws.
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Precondition: the activity itself must implement OnNavigationItemSelectedListener, or
        // this cast throws ClassCastException. Its callback is expected to delegate to
        // onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) activity);

        //Set Profile information
        ViewGroup navHeaderContainer = (ViewGroup) navigationView.getHeaderView(0);

        // The header views are optional: each one missing from the header layout is skipped by the
        // null checks below rather than failing.
        final ImageView imgProfile = navHeaderContainer.findViewById(R.id.img_profile);
        TextView tvName = navHeaderContainer.findViewById(R.id.tv_name);
        TextView tvEmail = navHeaderContainer.findViewById(R.id.tv_email);
        if (tvName != null) tvName.setText(prefs.getUserName());
        if (tvEmail != null) tvEmail.setText(prefs.getUserEmail());
        // The avatar is set in two stages: first a letter avatar, then, if an avatar file is
        // stored, the downloaded image replaces it.
        if (imgProfile != null) setProfileImage(imgProfile, prefs);
        // The listener keeps the activity and prefs it is given here. Its click reads the user id
        // and key at tap time, not at setup time.
        navHeaderContainer.setOnClickListener(new HeaderClickListener(activity, prefs));

        // TOC type 1 puts a sections tab in the pager (see setupTabs), so the drawer entry for all
        // sections would duplicate it and is hidden.
        if (prefs.getTocType() == 1)
            navigationView.getMenu().findItem(R.id.nav_all_sections).setVisible(false);
        // Type 2 is the chapters counterpart: the chapters tab exists, so the browse-chapters
        // entry is hidden. For any other type both entries stay visible and no TOC tab is added.
        if (prefs.getTocType() == 2)
            navigationView.getMenu().findItem(R.id.nav_browse_chapters).setVisible(false);

    }

    /**
     * Needs a non-null view, because setupDrawer checks for null before calling this.
     */
    private static void setProfileImage(final ImageView imgProfile, AppPreferences prefs) {
        // An empty or blank name counts as no name and gets no letter avatar. For the name
        // " ravi ", the avatar shows "R", and the colour comes from "ravi".
        if (prefs.getUserName() != null && !prefs.getUserName().trim().isEmpty()) {
            // letter avatar built from the first character of the user name
            Drawable drawable = LetterDrawable.builder().build(String.valueOf(prefs.getUserName().trim().charAt(0)).toUpperCase(),
                    AvatarColors.PALETTE.getColor(prefs.getUserName().trim()));
            // When the name is null or blank, the view keeps whatever image its layout gave it
            // until the remote avatar, if any, arrives.
            imgProfile.setImageDrawable(drawable);
        }
        // The letter avatar and this download are independent. A user with an avatar file but no
        // name still gets the remote image.
        if (prefs.getAvatarFile() != null) {
            // The request goes through the shared Volley ImageLoader from AppController, so the
            // image can be served from its cache. The file name is appended as is, with no URL
            // encoding.
            AppController.getInstance().getImageLoader().get("https://www.portal.example/img/avatars/" + prefs.getAvatarFile(),
                    new ProfileImageListener(imgProfile));
        }
    }

    /**
     * Navigation drawer actions
     * */
    public static boolean onNavigationItemSelected(Context context, int id, AboutInfo about, MenuItem item, DrawerLayout drawer) {
        // Handle navigation view item clicks here.
        NavigationActions actions = ((BaseActivity) context).actions;
        // A fresh AppPreferences is built here. Only the coaching branch reads from it, for the
        // user id and key.
        AppPreferences prefs = new AppPreferences(context);

        // Sections are opened with no title. The -100 code is passed through unchanged to
        // NavigationActions.
        if (id == R.id.nav_all_sections){
            actions.openSections(context, null, -100, null);
        }

         // Only nav_all_sections is checked as a separate if; every other item belongs to this
         // single else-if chain. Browse chapters opens this app's chapters, as its tab does.
         if (id == R.id.nav_browse_chapters) {
            // The act code comes from AppConfig as text and must parse as an integer, or
            // NumberFormatException escapes from this click handler. setupTabs parses the same
            // value.
            actions.openChapters(context, Integer.parseInt(AppConfig.getActCode()),
                    context.getResources().getString(R.string.lbl_tab_chapters));

            // Most branches repeat this four-step block: get a_2.y(), build an s from
            // "Navigation", call its a method with the app name plus "-menu" and a branch-specific
            // label, then hand it to a. For an app_name of "Acts" the first argument is
            // "Acts-menu".
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "Chapters");
            tracker.a(event);
        } else
            if (id == R.id.nav_bookmarks) {
            actions.openBookmarks(context);

            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "bookmarks");
            tracker.a(event);
        } else if (id == R.id.nav_notes) {
            actions.openNotes(context);

            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "notes");
            tracker.a(event);
        } else if (id == R.id.nav_share) {
            // An implicit ACTION_SEND with type text/plain, so the user picks the app that
            // receives the text.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.str_share_app_sub));
            try {
                // The referrer must be URL-encoded as a whole so its own = and & do not break up
                // the store link's query. With source "app" and campaign "share",
                // "utm_source=app&utm_campaign=share" becomes
                // "utm_source%3Dapp%26utm_campaign%3Dshare".
                intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.str_share_app_sub) +
                        "\n http://play.google.com/store/apps/details?id=" + context.getPackageName() +
                        "&referrer=" + URLEncoder.encode("utm_source=" + AppConfig.getShareUtmSource() + "&utm_campaign=" + AppConfig.getShareUtmCampaign(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support. Should the catch run, the
                // intent is still sent with a subject but no text.
                e.printStackTrace();
            }
            intent.setType("text/plain");
            // startActivity is called without a chooser and outside any try block, so a device
            // with no text/plain receiver raises ActivityNotFoundException to the caller.
            context.startActivity(intent);

            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "share");
            tracker.a(event);
        } else if (id == R.id.nav_rate_us) {
            // The store lookup and its web fallback are handled in openPlayStore.
            NavigationDrawerHelper.openPlayStore(context);

            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "rate");
            tracker.a(event);
        } else if (id == R.id.nav_news) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "news");
            tracker.a(event);
            // After opening the news module, the app broadcasts the PM_RECIEVED action locally.
            // The action string must match the one its receivers register for.
            actions.openModule(context, "news");

            // The broadcast goes through LocalBroadcastManager, so only receivers registered in
            // this app's process see it.
            Intent intent = new Intent("com.cylabex.acts.PM_RECIEVED");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        }
        else if (id == R.id.nav_forum) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "forum");
            tracker.a(event);
            // Forum and Articles open the same activity with the same feed URL. Only the
            // module_name extra tells them apart.
            Intent intent = new Intent(context, ActivityCommonModules.class);
            intent.putExtra("module_name", "Forum");
            intent.putExtra("url", "https://www.portal.example/api/common/master_feed_dual.asp");
            context.startActivity(intent);
        } else if (id == R.id.nav_pm) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.str_pm));
            tracker.a(event);
            // ActivityInbox builds its own intent, and the tracked label is the localized str_pm
            // text, so it varies by locale.
            context.startActivity(ActivityInbox.newIntent(context));
        } else if (id == R.id.nav_article) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "article");
            tracker.a(event);
            Intent intent = new Intent(context, ActivityCommonModules.class);
            intent.putExtra("module_name", "Articles");
            intent.putExtra("url", "https://www.portal.example/api/common/master_feed_dual.asp");
            context.startActivity(intent);
        } else if (id == R.id.nav_igst) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "igst");
            tracker.a(event);
            // IGST, UTGST and the compensation act differ only in the code and title they pass to
            // openSections. The compensation entry passes a null title.
            actions.openSections(context, null, 110, "IGST");
        } else if (id == R.id.nav_settings) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "settings");
            tracker.a(event);
            actions.openSettings(context);
        } else if (id == R.id.nav_files) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "files");
            tracker.a(event);
            actions.openModule(context, "share_files");
        } else if (id == R.id.nav_rules) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "Rules");
            tracker.a(event);

            // Boolean.parseBoolean gives true only for "true" in any letter case. Any other
            // resource value, including a typo, falls back to the sections view.
            if (Boolean.parseBoolean(context.getResources().getString(R.string.display_rules_chapterwise))) {
                // In both modes rules_code must be an integer string. The titles differ in case: "
                // rules" for chapters, " Rules" for sections.
                actions.openChapters(context, Integer.parseInt(context.getResources().getString(R.string.rules_code)),
                        context.getResources().getString(R.string.app_name) + " rules");
            } else {
                actions.openSections(context, null, Integer.parseInt(context.getResources().getString(R.string.rules_code)),
                        context.getResources().getString(R.string.app_name) + " Rules");
            }
        } else if (id == R.id.nav_old_act) {
            // Old act is one of the few branches that opens its asset file without the tracking
            // block.
            actions.openAssetFile(context, context.getResources().getString(R.string.lbl_activity_old_act), context.getResources().getString(R.string.old_act_file));
        } else if (id == R.id.nav_hsn) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "HSN/SAC");
            tracker.a(event);

            // Keys are the localized tab labels and values are the search types. Two labels with
            // the same text would collapse into one entry.
            HashMap<String, String> headers = new HashMap<>();
            headers.put(context.getResources().getString(R.string.str_hsn), "goods");
            headers.put(context.getResources().getString(R.string.str_sac), "service");
            actions.openHsnSearch(context, headers);
        } else if (id == R.id.nav_experts) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "experts");
            tracker.a(event);
            actions.openModule(context, "experts");
        } else if (id == R.id.nav_utgst) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "utgst");
            tracker.a(event);
            actions.openSections(context, null, 112, "UTGST");
        } else if (id == R.id.nav_gst_compensation_to_states) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "gst(compensation to states)");
            tracker.a(event);
            actions.openSections(context, null, 113, null);
        } else if (id == R.id.nav_documents) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "Resources");
            tracker.a(event);
            actions.openResources(context, "Resources");
        } else if (id == R.id.nav_dynamic) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            // Null titles from AboutInfo are turned into "" for the label only. The WebPageOptions
            // below still receive the possibly null title and URL.
            event.a(context.getResources().getString(R.string.app_name) + "-menu", about.getDynamicMenuTitle() != null ? about.getDynamicMenuTitle() : "");
            tracker.a(event);

            // Server-defined pages are opened uncacheable and without actions, so each open loads
            // the current content.
            WebPageOptions options = new WebPageOptions();
            options.setUrl(about.getDynamicMenuUrl());
            options.setTitle(about.getDynamicMenuTitle());
            options.setShowActions(false);
            options.setCacheable(false);

            actions.openWebPage(context, options);
        } else if (id == R.id.nav_other_apps) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "Other apps");
            tracker.a(event);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The market search link needs a store app; without one, the store's web search opens,
            // as in openPlayStore.
            intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The web fallback is not itself guarded, so with no store app and no browser the
                // exception reaches the caller.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:Example Publisher")));
            }
        } else if (id == R.id.nav_notification) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            // Same null-title handling as the dynamic entry, with the title and URL taken from the
            // notification fields.
            event.a(context.getResources().getString(R.string.app_name) + "-menu", about.getNotificationTitle() != null ? about.getNotificationTitle() : "");
            tracker.a(event);

            WebPageOptions options = new WebPageOptions();
            options.setUrl(about.getNotificationUrl());
            options.setTitle(about.getNotificationTitle());
            options.setShowActions(false);
            options.setCacheable(false);
            actions.openWebPage(context, options);
        } else if (id == R.id.nav_notification_circular) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "Notices and Circulars");
            tracker.a(event);

            // The map keys name the four feeds, and all of them share one feed URL. openNoticeTabs
            // receives the map and a localized screen title.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("notice_circulars", "https://www.portal.example/api/common/master_feed_dual.asp");
            headers.put("igst", "https://www.portal.example/api/common/master_feed_dual.asp");
            headers.put("utgst", "https://www.portal.example/api/common/master_feed_dual.asp");
            headers.put("sgst", "https://www.portal.example/api/common/master_feed_dual.asp");
            actions.openNoticeTabs(context, headers, context.getResources().getString(R.string.lbl_activity_notification_circulars));
        } else if (id == R.id.nav_gst_software) {

            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", "GST Software");
            tracker.a(event);

            WebPageOptions options = new WebPageOptions();
            options.setUrl("https://www.portal.example/encomply/");
            options.setTitle(context.getResources().getString(R.string.str_gst_software));
            options.setShowActions(false);
            options.setCacheable(false);
            actions.openWebPage(context, options);
        } else if (id == R.id.nav_events) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.str_events));
            tracker.a(event);

            WebPageOptions options = new WebPageOptions();
            options.setUrl("https://www.portal.example/events/gst_events.asp");
            options.setTitle(context.getResources().getString(R.string.str_events));
            options.setShowActions(false);
            options.setCacheable(false);
            actions.openWebPage(context, options);
        } else if (id == R.id.nav_elearn) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.str_elearn));
            tracker.a(event);

            WebPageOptions options = new WebPageOptions();
            options.setUrl("https://www.portal.example/api/common/redirect/gst_elearn.asp");
            options.setTitle(context.getResources().getString(R.string.str_elearn));
            options.setShowActions(false);
            options.setCacheable(false);
            actions.openWebPage(context, options);
        } else if (id == R.id.nav_calculator) {
            // The cast to CalculatorInfo picks the openCalculator overload that takes that type
            // when null is passed.
            actions.openCalculator(context, (CalculatorInfo) null);
        } else if (id == R.id.nav_downloads) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.nav_downloads));
            tracker.a(event);
            context.startActivity(ActivityDownloads.newIntent(context));
        } else if (id == R.id.nav_jobs) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.str_nav_jobs));
            tracker.a(event);

            WebPageOptions options = new WebPageOptions();
            options.setUrl("https://www.portal.example/jobs/jobs_list.asp");
            options.setTitle(context.getResources().getString(R.string.str_nav_jobs));
            // Jobs is the one web page here opened with actions shown. The other WebPageOptions in
            // this method set showActions to false.
            options.setShowActions(true);
            options.setCacheable(false);
            actions.openWebPage(context, options);
        } else if (id == R.id.nav_leaderboard) {
            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.leaderboard));
            tracker.a(event);
            // The leaderboard item is shown or hidden by updateMenuVisibility, but this branch
            // opens the screen whenever it receives the id.
            context.startActivity(ActivityLeaderBoard.newIntent(context, "Leaderboard", "https://www.portal.example/api/common/get_leaderboard.asp"));
        }  else if (id == R.id.nav_coaching) {

            a_2 tracker = a_2.y();
            s event = new s("Navigation");
            event.a(context.getResources().getString(R.string.app_name) + "-menu", context.getResources().getString(R.string.str_nav_coaching));
            tracker.a(event);

            // The remote config value decides the screen. An empty "search_query" opens the user's
            // stream with credentials from prefs, and any other value is passed to the search
            // screen as the query.
            if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("search_query").equals("")) {
                context.startActivity(ActivityStreams.newIntent(context, prefs.getUserId(), prefs.getUserKey()));
            } else {
                context.startActivity(ActivitySearch.newIntent(context, com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("search_query")));
            }

        } else if (id == R.id.nav_pro) {
            // In-app products open directly, with no tracking block.
            context.startActivity(ActivityInAppProducts.newIntent(context));
        }

        // Every id, including the all-sections case and ids matched by no branch, ends by closing
        // the drawers.
        drawer.closeDrawers();
        // For NavigationView, returning false means the tapped item is not shown as selected, so
        // the drawer highlight does not move.
        return false;
    }

    /**
     * Tries the store app first and then the store's web page. The fallback link carries the rate
     * UTM source and campaign from AppConfig as plain query parameters.
     */
    private static void openPlayStore(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK makes it open as its own entry in recents instead of
            // inside this app's task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName() +
            "&utm_source=" + AppConfig.getRateUtmSource() + "&utm_campaign=" + AppConfig.getRateUtmCampaign())));
        }
    }

    /**
     * Initialize Tab Layout*
     */
    public static void setupTabs(final AppCompatActivity activity, final ViewPager pager) {
        // The TOC type read here must match the one setupDrawer used, so the hidden drawer entry
        // and the tab stay in step.
        AppPreferences prefs = new AppPreferences(activity);
        TabLayout tabLayout = activity.findViewById(R.id.tabs);
        ViewPager viewPager = activity.findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(activity.getSupportFragmentManager());
        // A TOC tab is added only when showTocTab is on and the type is 1 or 2. Type 1 adds
        // sections and type 2 adds chapters, both for the act code from AppConfig.
        if (AppConfig.showTocTab()) {
            if (prefs.getTocType() == 1)
                adapter.addFragment(SectionsFragment.newInstance(Integer.parseInt(AppConfig.getActCode())), activity.getResources().getString(R.string.lbl_tab_section));
            else if (prefs.getTocType() == 2)
                adapter.addFragment(ChaptersFragment.newInstance(Integer.parseInt(AppConfig.getActCode())), activity.getResources().getString(R.string.lbl_tab_chapters));
        }
        // The LLP tab always uses the fixed code 122, not the configured act code.
        if (AppConfig.showLlpTab())
            adapter.addFragment(SectionsFragment.newInstance(122), activity.getResources().getString(R.string.lbl_tab_llp));
        // This is independent of the TOC check, so with TOC type 2 and showChaptersTab both on,
        // two chapter tabs for the same act are added.
        if (AppConfig.showChaptersTab())
            adapter.addFragment(ChaptersFragment.newInstance(Integer.parseInt(AppConfig.getActCode())), activity.getResources().getString(R.string.lbl_tab_chapters));
        // The articles, forum and files tabs share one feed URL. Only the module key passed to
        // RemoteModuleFragment differs.
        if (AppConfig.showArticlesTab())
            adapter.addFragment(RemoteModuleFragment.newInstance("articles", "https://www.portal.example/api/common/master_feed_dual.asp"), activity.getResources().getString(R.string.lbl_tab_article));
        if (AppConfig.showForumTab()) {
            adapter.addFragment(RemoteModuleFragment.newInstance("forum", "https://www.portal.example/api/common/master_feed_dual.asp"), activity.getResources().getString(R.string.lbl_tab_query));
        }
        if(AppConfig.showFilesTab()) {
            adapter.addFragment(RemoteModuleFragment.newInstance("share_files", "https://www.portal.example/api/common/master_feed_dual.asp"), activity.getResources().getString(R.string.lbl_tab_files));
        }
        // The tab strip is hidden only when exactly one page exists. With zero or several pages it
        // stays visible.
        if (adapter.getCount() == 1) tabLayout.setVisibility(View.GONE);

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is given the same adapter, so the titles it reads match the tabs shown.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(adapter, activity));
    }

    /**
     * Items are only turned on here, never off. When a status is not ENABLED, that item keeps its
     * current visibility and title, and only the leaderboard entry is set both ways.
     */
    public static void updateMenuVisibility(AboutInfo about, NavigationView navigationView) {
        if (about.getDynamicMenuStatus() == AboutInfo.ENABLED) {
            // Set the title
            MenuItem actionMenuItem = navigationView.getMenu().findItem(R.id.nav_dynamic);
            actionMenuItem.setTitle(about.getDynamicMenuTitle());
            // Inside this block the status is already ENABLED, so this always makes the item
            // visible.
            actionMenuItem.setVisible(about.getDynamicMenuStatus() == AboutInfo.ENABLED);
        }

        if (about.getNotificationStatus() == AboutInfo.ENABLED) {
            // Set the title
            MenuItem actionMenuItem = navigationView.getMenu().findItem(R.id.nav_notification);
            actionMenuItem.setTitle(about.getNotificationTitle());
            actionMenuItem.setVisible(about.getNotificationStatus() == AboutInfo.ENABLED);
        }
        // toggle leaderboard visibility
        if (about.isLeaderboardEnabled()) {
            navigationView.getMenu().findItem(R.id.nav_leaderboard).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.nav_leaderboard).setVisible(false);
        }
    }

    /** A tap on the header opens the signed-in user's own stream. */
    static class HeaderClickListener implements View.OnClickListener {
        private final Activity activity;
        private final AppPreferences prefs;

        HeaderClickListener(Activity activity, AppPreferences prefs) {
            this.activity = activity;
            this.prefs = prefs;
        }

        /**
         * Opens the streams screen with the user id and key stored in prefs, the same screen the
         * coaching entry opens when no search query is configured.
         */
        @Override
        public void onClick(View view) {
            activity.startActivity(ActivityStreams.newIntent(activity, prefs.getUserId(), prefs.getUserKey()));
        }
    }

    /** The remote avatar replaces the letter avatar once it arrives; on an error the letter stays. */
    static class ProfileImageListener implements ImageLoader.ImageListener {
        private final ImageView imageView;

        ProfileImageListener(ImageView imageView) {
            this.imageView = imageView;
        }

        /**
         * Volley may call this at once with a null bitmap when the image is not cached, then again
         * when it loads. The null check keeps the letter avatar in place until a real bitmap
         * arrives.
         */
        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            if (response.getBitmap() != null) imageView.setImageBitmap(response.getBitmap());
        }

        /**
         * Left empty on purpose: on a failed download the letter avatar from setProfileImage stays
         * as it is.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }

    /** The activity's title follows the selected page. */
    static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        private final ViewPagerAdapter adapter;
        private final Activity activity;

        TabPageChangeListener(ViewPagerAdapter adapter, Activity activity) {
            this.adapter = adapter;
            this.activity = activity;
        }

        /**
         * The title comes from the adapter, so it is the same label as the tab. Selecting the
         * pager's second page, for example, sets the title to that page's label.
         */
        @Override
        public void onPageSelected(int position) {
            activity.setTitle(adapter.getPageTitle(position));
        }
    }
}
