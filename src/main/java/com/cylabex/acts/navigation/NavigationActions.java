/*
 * Each method builds an explicit intent and starts it from the given context. openSections and
 * openChapters send ActivityScreen a fragment class name and argument bundle, which it turns back
 * into a fragment. Bookmarks, notes, resources and the calculator send only a title, so
 * ActivityScreen just lists the extras. Web pages go to ActivityWebPage, tab sets to ActivityTabs,
 * modules to ActivityCommonModules with a fixed feed address, and settings to ActivitySettings.
 */
package com.cylabex.acts.navigation;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.cylabex.acts.Chapters.ChaptersFragment;
import com.cylabex.acts.data.CalculatorInfo;
import com.cylabex.acts.data.WebPageOptions;
import com.cylabex.acts.modules.remote.ActivityCommonModules;
import com.cylabex.acts.sections.SectionsFragment;
import com.cylabex.penalhindi.R;

import java.util.HashMap;

/** Opens the app's screens. */
public class NavigationActions {
    /**
     * The title extra becomes the screen's title in BaseActivity. openModule and openSettings skip
     * this helper.
     */
    private static Intent screen(Context context, Class<?> activity, String title) {
        return new Intent(context, activity).putExtra("title", title);
    }

    /**
     * The fragment here serves only as the source of its class name and arguments. ActivityScreen
     * creates a fresh instance from them in the new activity. A null title falls back to the app's
     * name.
     */
    private static void openFragment(Context context, Fragment fragment, String title) {
        context.startActivity(screen(context, ActivityScreen.class, title == null ? context.getString(R.string.app_name) : title)
                .putExtra("fragment", fragment.getClass().getName()).putExtra("args", fragment.getArguments()));
    }

    public void openSections(Context context, String chapter, int actId, String title) {
        openFragment(context, SectionsFragment.newInstance(actId), title);
    }

    public void openChapters(Context context, int actId, String title) {
        openFragment(context, ChaptersFragment.newInstance(actId), title);
    }

    public void openBookmarks(Context context) {
        context.startActivity(screen(context, ActivityScreen.class, "Bookmarks"));
    }

    public void openNotes(Context context) {
        context.startActivity(screen(context, ActivityScreen.class, "Notes"));
    }

    public void openResources(Context context, String title) {
        context.startActivity(screen(context, ActivityScreen.class, title));
    }

    public void openCalculator(Context context, CalculatorInfo info) {
        context.startActivity(screen(context, ActivityScreen.class, "Calculator"));
    }

    /**
     * No title extra here, because ActivityCommonModules sets its title from module_name.
     */
    public void openModule(Context context, String module) {
        context.startActivity(new Intent(context, ActivityCommonModules.class).putExtra("module_name", module)
                .putExtra("url", "https://www.portal.example/api/common/master_feed_dual.asp"));
    }

    public void openWebPage(Context context, WebPageOptions options) {
        context.startActivity(screen(context, ActivityWebPage.class, options.getTitle()).putExtra("url", options.getUrl())
                .putExtra("show_actions", options.isShowActions()).putExtra("cacheable", options.isCacheable()));
    }

    public void openAssetFile(Context context, String title, String file) {
        WebPageOptions options = new WebPageOptions();
        options.setUrl("file:///android_asset/" + file);
        options.setTitle(title);
        // Asset pages keep the cache, and show_actions stays false, so no browser item is offered.
        options.setCacheable(true);
        openWebPage(context, options);
    }

    public void openNoticeTabs(Context context, HashMap<String, String> headers, String title) {
        // The HashMap travels as a Serializable extra, and ActivityTabs casts it back to a Map.
        context.startActivity(screen(context, ActivityTabs.class, title).putExtra("headers", headers));
    }

    /**
     * Same as openNoticeTabs, with a fixed title.
     */
    public void openHsnSearch(Context context, HashMap<String, String> headers) {
        context.startActivity(screen(context, ActivityTabs.class, "HSN/SAC").putExtra("headers", headers));
    }

    public void openSettings(Context context) {
        // No title extra, so the screen keeps its default title.
        context.startActivity(new Intent(context, ActivitySettings.class));
    }
}
