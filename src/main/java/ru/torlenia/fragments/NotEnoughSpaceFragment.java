/*
 * Shows an error screen for a download that cannot proceed for lack of storage. The screen has a
 * back-arrow toolbar titled like the download screens and one button that opens the app's system
 * settings page.
 */
package ru.torlenia.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;

import app.core.LinkOpener;
import ui.base.BaseFragment;

public class NotEnoughSpaceFragment extends BaseFragment {

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_handbook_download_error_not_enough_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupView();
    }

    private void setupView() {
        final ToolbarSettings settings = ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.toolbar_title_vidal_download)).build();

        // No toolbar view is passed here, so the settings apply to whatever toolbar
        // setToolbarSettings chooses.
        setToolbarSettings(settings);

        // The view with id btn_email serves as the settings button on this screen.
        final Button settingsButton = findView(R.id.btn_email);

        final Drawable drawable = AppCompatResources
                .getDrawable(getContext(), R.drawable.ic_settings_green);
        // The settings icon is placed at the start (left) side with its own intrinsic size.
        settingsButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        settingsButton.setOnClickListener(this::openStorageSettings);
    }

    private void openStorageSettings(final View v) {
        LinkOpener.openAppSettings(getActivity());
    }

    /**
     * Arguments are an empty Bundle; the screen needs no input.
     */
    public static NotEnoughSpaceFragment newInstance() {
        final Bundle arg = new Bundle();

        NotEnoughSpaceFragment fragment = new NotEnoughSpaceFragment();
        fragment.setArguments(arg);
        return fragment;
    }
}
