// Stand-in for the design library's TabLayout: a tab per page of the pager, titled by the
// adapter's page title; tapping a tab selects that page.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {
    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        // No adapter throws here; the library adds no tabs.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setPadding(24, 24, 24, 24);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab);
        }
    }
}
