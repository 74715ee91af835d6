/*
 * Shows each argument as a "key: value" line in a plain TextView, which is the whole view.
 * ChaptersFragment, SectionsFragment and RemoteModuleFragment use it, and so does ActivityScreen
 * when it has no fragment to show.
 */
package com.cylabex.acts;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A fragment that shows plainly what it was given in its arguments. */
public class ArgumentsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        Bundle args = getArguments();
        // Without arguments the view is empty rather than an error.
        if (args != null) {
            // A null value prints as the text null, through StringBuilder.append(Object).
            for (String key : args.keySet()) text.append(key).append(": ").append(args.get(key)).append('\n');
        }
        TextView view = new TextView(getActivity());
        view.setText(text);
        return view;
    }
}
