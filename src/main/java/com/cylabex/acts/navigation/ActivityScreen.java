package com.cylabex.acts.navigation;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.cylabex.acts.ArgumentsFragment;
import com.cylabex.acts.BaseActivity;

/**
 * A titled screen that shows the fragment named by the extra fragment with the extra args, or
 * else plainly the extras it was given.
 */
public class ActivityScreen extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, content(getIntent())).commit();
        }
    }

    protected Fragment content(Intent intent) {
        if (intent.hasExtra("fragment")) {
            // The named class needs a public no-argument constructor. The args extra may be
            // absent, giving no arguments.
            return Fragment.instantiate(this, intent.getStringExtra("fragment"), intent.getBundleExtra("args"));
        }
        // Here every extra, title included, becomes an argument.
        return Fragment.instantiate(this, ArgumentsFragment.class.getName(), intent.getExtras());
    }
}
