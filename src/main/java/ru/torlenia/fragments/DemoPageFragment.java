/*
 * One onboarding page that inflates the layout whose resource id newInstance put in its arguments.
 * Arguments are restored when the fragment is recreated, so the page keeps its layout.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One onboarding page of DemoActivity: shows the layout whose id it was created with.
 */
public class DemoPageFragment extends Fragment {
    private static final String KEY_LAYOUT = "layout";

    public static DemoPageFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layoutId);
        DemoPageFragment fragment = new DemoPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this throws.
        return inflater.inflate(getArguments().getInt(KEY_LAYOUT), container, false);
    }
}
