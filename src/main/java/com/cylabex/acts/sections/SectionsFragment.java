/*
 * Builds the fragment with the act id in its arguments, so recreation keeps the id and
 * NavigationActions can forward the bundle.
 */
package com.cylabex.acts.sections;

import android.os.Bundle;

import com.cylabex.acts.ArgumentsFragment;

/** The sections of an act. */
public class SectionsFragment extends ArgumentsFragment {
    public static SectionsFragment newInstance(int actId) {
        SectionsFragment fragment = new SectionsFragment();
        Bundle args = new Bundle();
        args.putInt("act_id", actId);
        fragment.setArguments(args);
        return fragment;
    }
}
