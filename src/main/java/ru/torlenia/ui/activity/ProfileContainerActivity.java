/*
 * Opens the profile screen. It sets the profile layout and a toolbar with a title and back icon,
 * then adds ProfileFragment only on a fresh start, because the fragment manager restores the
 * fragment after recreation.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.fragments.ProfileFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

public class ProfileContainerActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupViews();
		
		if (savedInstanceState == null) {
			replaceContainerFragment(ProfileFragment.newInstance());
		}
	}
	
	private void setupViews() {
		setContentView(R.layout.activity_profile_container);
		
		ToolbarSettings.newBuilder()
				.setTitle(getString(R.string.title_profile))
				.setNavigationIconId(R.drawable.ic_arrow_back_white)
				.setup(this);
	}
}
