/*
 * An empty fragment with no views, state or overridden callbacks.
 */
package ru.torlenia.fragments;

import androidx.fragment.app.Fragment;

public class BlankFragment extends Fragment {}
