/*
 * Shows MembershipContractInfoFragment in a plain container on a fresh start, passing it the
 * KEY_OPEN_DOCUMENT_UPLOADING flag from the intent. The flag defaults to false when the caller
 * omits it, and after recreation the existing fragment is kept.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.ui.partnership.MembershipContractInfoFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;

public class TelvaTixMembershipContractInfoContainerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupContainer();

		if (savedInstanceState == null) {
			showInfoFragment();
		}
	}

	private boolean getOpenDocumentUploading() {
		return getIntent().getBooleanExtra("KEY_OPEN_DOCUMENT_UPLOADING", false);
	}

	private void setupContainer() {
		setContentView(R.layout.common_activity_container);
	}

	private void showInfoFragment() {
		replaceContainerFragment(MembershipContractInfoFragment
				.newInstance(getOpenDocumentUploading()));
	}


}
