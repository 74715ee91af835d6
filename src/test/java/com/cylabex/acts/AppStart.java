/*
 * Builds MainActivity through its whole start-up, opens the drawer through the home item, and
 * prints the title, the tab strip's texts, the drawer header's texts and the drawer's rows. With
 * the tap property set, it turns the id name into a menu item and clicks every drawer child whose
 * text equals that item's title. It then prints whether the drawer view is visible, the log lines
 * tagged Analytics, each started activity and each broadcast, in that order.
 */
package com.cylabex.acts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylabex.penalhindi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host here, Robolectric, and prints what the main screen shows; with
 * -Dtap=<menu item id name> it then taps that drawer row and prints what the tap started.
 * Not a test of the suite: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Goes through onOptionsItemSelected, whose home branch opens the drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        System.out.println("Title: " + activity.getTitle());
        // The tabs are read from child 0, while the header and drawer skip their first child.
        System.out.println("Tabs: " + texts(activity.findViewById(R.id.tabs), 0));
        System.out.println("Header: " + texts((ViewGroup) nav.getHeaderView(0), 1));
        System.out.println("Drawer: " + texts(nav, 1));
        String tap = System.getProperty("tap");
        if (tap == null) return;
        // An unknown name gives id 0 from getIdentifier, so findItem returns null and getTitle
        // throws NullPointerException.
        CharSequence title = nav.getMenu().findItem(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).getTitle();
        // Every child from index 1 on is cast to TextView, so a child of another kind throws
        // ClassCastException.
        for (int i = 1; i < nav.getChildCount(); i++) {
            // Every row with matching text is clicked, not only the first.
            if (((TextView) nav.getChildAt(i)).getText().equals(title)) nav.getChildAt(i).performClick();
        }
        System.out.println("Tapped " + tap + "; drawer " + (nav.getVisibility() == View.VISIBLE ? "open" : "closed"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) System.out.println("Event: " + item.msg);
        // getNextStartedActivity removes each intent as it returns it, so the loop ends at null
        // after the last one.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) print("Started: ", intent);
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) print("Broadcast: ", intent);
    }

    private static String texts(ViewGroup group, int from) {
        StringBuilder out = new StringBuilder();
        // Children that aren't TextViews are skipped. Two rows A and B print " | A | B".
        for (int i = from; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) out.append(" | ").append(((TextView) group.getChildAt(i)).getText());
        }
        return out.toString();
    }

    private static void print(String what, Intent intent) {
        // Explicit intents print their class and implicit ones their action, followed by the data
        // URI when there is one.
        System.out.println(what + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction())
                + (intent.getData() != null ? " " + intent.getData() : ""));
        Bundle extras = intent.getExtras();
        if (extras != null) for (String key : extras.keySet()) System.out.println("  " + key + " = " + extras.get(key));
    }
}
