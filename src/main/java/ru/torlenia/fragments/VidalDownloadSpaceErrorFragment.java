/*
 * Shows the not-enough-space error for the handbook download, with a back-arrow toolbar and a
 * button that opens the app's system settings page. The layout is inflated in onCreateView and
 * configured in onViewCreated after the base class has handled the view.
 */
package ru.torlenia.fragments;

import app.core.LinkOpener;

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
import ui.base.BaseFragment;

public class VidalDownloadSpaceErrorFragment extends BaseFragment {

	private void setupView() {
		setToolbarSettings(ToolbarSettings.newBuilder()
						.setNavigationIconId(R.drawable.ic_arrow_back_white)
						.setTitle(getString(R.string.toolbar_title_vidal_download))
						.build());

		// The button with the btn_email id acts as the settings button here, and its start icon is
		// set by hand.
		Button btnSettings = (Button) findView(R.id.btn_email);
		// AppCompatResources loads the drawable with vector support on older API levels.
		Drawable icon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_settings_green);
		// Passing the icon first with nulls for the other sides places it at the left, using its
		// intrinsic size as bounds.
		btnSettings.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);

		btnSettings.setOnClickListener((View v) -> openSettings(v));
	}

	private void openSettings(View v) {
		LinkOpener.openAppSettings(getActivity());
	}


	public static VidalDownloadSpaceErrorFragment newInstance() {
		// The arguments bundle is empty, so a recreated fragment has no state to restore.
		Bundle args = new Bundle();

		VidalDownloadSpaceErrorFragment fragment = new VidalDownloadSpaceErrorFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_handbook_download_error_not_enough_space, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupView();
	}
}
