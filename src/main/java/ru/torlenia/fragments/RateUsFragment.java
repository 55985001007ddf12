package ru.torlenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.AppUtils;

import ru.torlenia.R;

/**
 * Asks the user to rate the app; the button opens the app's page in the store and closes the screen.
 */
public class RateUsFragment extends Fragment {

    public static RateUsFragment newInstance() {
        return new RateUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rate_us, container, false);
        view.findViewById(R.id.btn_rate).setOnClickListener(this::onRateClick);
        return view;
    }

    private void onRateClick(View view) {
        AppUtils.openAppInStore(getContext());
        requireActivity().finish();
    }
}
