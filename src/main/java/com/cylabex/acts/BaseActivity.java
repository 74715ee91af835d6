package com.cylabex.acts;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cylabex.acts.navigation.NavigationActions;

/** The app's screens: titled by the extra title when they are given one. */
public class BaseActivity extends AppCompatActivity {
    public NavigationActions actions = new NavigationActions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the screen keeps its own label; subclasses may set another title after
        // this.
        if (getIntent().hasExtra("title")) setTitle(getIntent().getStringExtra("title"));
    }
}
