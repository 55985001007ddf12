/*
 * Empty Fragment with only a public no-argument constructor and no view of its own.
 */
package ru.torlenia.fragments;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {

    public PlaceholderFragment() {
    }
}
