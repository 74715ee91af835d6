/*
 * Reads the headers extra as a map from tab title to feed address and copies it into a TreeMap, so
 * the tabs follow the titles' natural string order. It adds one RemoteModuleFragment per entry to
 * the adapter, and the tab strip takes its titles from the adapter once it is linked to the pager.
 */
package com.cylabex.acts.navigation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.cylabex.acts.BaseActivity;
import com.cylabex.acts.adapters.ViewPagerAdapter;
import com.cylabex.acts.modules.remote.RemoteModuleFragment;
import com.cylabex.penalhindi.R;

import java.util.Map;
import java.util.TreeMap;

/** A tab for each entry of the extra headers, in the order of their names. */
public class ActivityTabs extends BaseActivity {
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The extra must be a Map of strings. A missing extra gives null, and the TreeMap copy
        // then throws NullPointerException. For example, headers B→x and A→y give the tabs A then
        // B.
        Map<String, String> headers = new TreeMap<>((Map<String, String>) getIntent().getSerializableExtra("headers"));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            adapter.addFragment(RemoteModuleFragment.newInstance(header.getKey(), header.getValue()), header.getKey());
        }
        // The tab strip needs this pager's adapter set so it can read the page titles.
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
