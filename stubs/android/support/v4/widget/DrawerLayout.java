// Stand-in for the support library's DrawerLayout: holds the content and the drawer, the child
// with layout_gravity start, which shows only while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == Gravity.START) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    public void openDrawer(int gravity) {
        // gravity is ignored; the library opens that edge's drawer.
        drawer().setVisibility(VISIBLE);
    }

    public void closeDrawers() {
        drawer().setVisibility(GONE);
    }
}
