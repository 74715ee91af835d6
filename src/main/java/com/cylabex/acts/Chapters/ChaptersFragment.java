/*
 * Builds the fragment with the act id in its arguments, so the id survives recreation and
 * NavigationActions can forward the bundle.
 */
package com.cylabex.acts.Chapters;

import android.os.Bundle;

import com.cylabex.acts.ArgumentsFragment;

/** The chapters of an act. */
public class ChaptersFragment extends ArgumentsFragment {
    public static ChaptersFragment newInstance(int actId) {
        ChaptersFragment fragment = new ChaptersFragment();
        Bundle args = new Bundle();
        args.putInt("act_id", actId);
        fragment.setArguments(args);
        return fragment;
    }
}
