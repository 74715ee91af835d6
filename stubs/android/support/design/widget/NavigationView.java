// Stand-in for the design library's NavigationView: shows the header layout and, each time the
// drawer opens, a row for each visible item of the menu (app:headerLayout and app:menu).
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cylabex.penalhindi.R;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        LayoutInflater.from(context).inflate(a.getResourceId(R.styleable.NavigationView_headerLayout, 0), this);
        menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(a.getResourceId(R.styleable.NavigationView_menu, 0), menu);
        a.recycle();
    }

    public android.view.View getHeaderView(int index) {
        return getChildAt(index);
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Rows are rebuilt only when the view is made visible, whereas the design library's view
        // refreshes its list whenever the menu changes.
        if (visibility == VISIBLE) {
            removeViews(1, getChildCount() - 1);
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                if (!item.isVisible()) continue;
                TextView row = new TextView(getContext());
                row.setText(item.getTitle());
                row.setPadding(32, 24, 32, 24);
                // With no listener set, a tap throws here, unlike the design library, which
                // ignores the tap.
                row.setOnClickListener(v -> listener.onNavigationItemSelected(item));
                addView(row);
            }
        }
        super.setVisibility(visibility);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
