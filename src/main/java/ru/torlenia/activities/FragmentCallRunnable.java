/*
 * Holds an activity, fragment and tag fixed at construction and, when run, passes them to
 * NavigationActivity.showFragment. This lets the fragment switch be handed to anything that runs a
 * Runnable.
 */
package ru.torlenia.activities;

import androidx.fragment.app.Fragment;

final class FragmentCallRunnable implements Runnable {
    private NavigationActivity activity;
    private Fragment fragment;
    private String tag;

    FragmentCallRunnable(NavigationActivity navigationActivity, Fragment fragment, String tag) {
        this.activity = navigationActivity;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void run() {
        NavigationActivity.showFragment(this.activity, this.fragment, this.tag);
    }
}
