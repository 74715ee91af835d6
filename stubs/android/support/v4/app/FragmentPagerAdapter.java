// Stand-in for the support library's fragment pager adapter: the pages of a ViewPager, each a
// fragment shown through the given fragment manager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class FragmentPagerAdapter {
    final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public abstract CharSequence getPageTitle(int position);

    /** Shows that page's fragment in the container. */
    public void show(int containerId, int position) {
        // Calls getItem every time; the library reuses fragments.
        fragmentManager.beginTransaction().replace(containerId, getItem(position)).commit();
    }
}
