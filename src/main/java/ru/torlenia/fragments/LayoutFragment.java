/*
 * Fragment that only inflates one layout resource chosen by the caller, and keeps that id across
 * recreation through saved state.
 */
package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class LayoutFragment extends Fragment {
    /**
     * Set only by newInstance, not through arguments. After recreation it is read back from
     * "KEY_CONTENT" in onCreate, which runs before onCreateView inflates it.
     */
    private int layoutRes;

    public static LayoutFragment newInstance(int layoutRes) {
        LayoutFragment f = new LayoutFragment();
        f.layoutRes = layoutRes;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("KEY_CONTENT")) {
            layoutRes = savedInstanceState.getInt("KEY_CONTENT");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CONTENT", layoutRes);
    }
}
