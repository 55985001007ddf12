/*
 * Walks through a partnership contract flow in one container. The terms fragment appears on a
 * fresh start, and showPartnershipFragment replaces it with the contact-info step. Each step logs
 * its own analytics event when shown.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import app.core.AnalyticsHelper;
import app.fragments.PartnershipContractFragment;
import app.ui.partnership.ContactInfoFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;

public class PartnershipProgramMembershipContractTermsContainerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupContainer();
		if (savedInstanceState == null) {
			showTermsFragment();
			AnalyticsHelper.getInstance().logPartnershipsContractTermsOpen();
		}
	}

	private void setupContainer() {
		setContentView(R.layout.common_activity_container);
	}

	private void showTermsFragment() {
		replaceContainerFragment(PartnershipContractFragment.newInstance());
	}

	public void showPartnershipFragment() {
		replaceContainerFragment(ContactInfoFragment.newInstance());
		AnalyticsHelper.getInstance().logPartnershipsContactsConfirmOpen();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// This screen closes only for request 3251 with RESULT_OK, and it passes RESULT_OK back to
		// its own caller; any other result leaves it open.
		if (requestCode == 3251) {
			if (resultCode == RESULT_OK) {
				finishWithResult(RESULT_OK);
			}
		}
	}
}
