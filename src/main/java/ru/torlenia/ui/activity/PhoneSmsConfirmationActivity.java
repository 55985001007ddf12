/*
 * Hosts SmsConfirmationFragment for a phone number and a source type, both passed as intent extras
 * by the two start helpers. finishWithResult returns the phone and the SMS id to the caller;
 * ElsBlankActivity reads the id under result_sms_uuid.
 */
package ru.torlenia.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.DeviceHelper;
import app.fragments.SmsConfirmationFragment;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.sms.SmsConfirmationSourceType;

public class PhoneSmsConfirmationActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupViews();
		
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores it under SmsConfirmationFragment.TAG.
		if (savedInstanceState == null) {
			showConfirmationFragment();
		}
	}
	
	private void setupViews() {
		setContentView(R.layout.activity_phone_sms_confirmation);
		
		ToolbarSettings.newBuilder()
				.setNavigationIconId(R.drawable.ic_arrow_back_dark)
				.setTitleColorId(R.color.on_surface_1)
				.setTitle(getString(R.string.phone_confirmation_title))
				.setup(this);
	}
	
	private void showConfirmationFragment() {
		// The source type may be null, as when ElsBlankActivity passes null, and the cast then
		// yields null.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, SmsConfirmationFragment.newInstance(
						getIntent().getStringExtra("PARAM_PHONE_NUMBER"),
						(SmsConfirmationSourceType) getIntent().getSerializableExtra("PARAM_SOURCE_TYPE")
				), SmsConfirmationFragment.TAG)
				.commit();
	}
	
	public static void startForResult(Activity activity, String phone, SmsConfirmationSourceType source, int requestCode) {
		Intent intent = new SingleTopIntent(activity, PhoneSmsConfirmationActivity.class);
		intent.putExtra("PARAM_PHONE_NUMBER", phone);
		intent.putExtra("PARAM_SOURCE_TYPE", source);
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Starting through the caller fragment delivers the result to that fragment's
	 * onActivityResult; the context is needed only to build the intent.
	 */
	public static void startForResultFromFragment(Context context, Fragment caller, String phone, SmsConfirmationSourceType source, int requestCode) {
		Intent intent = new SingleTopIntent(context, PhoneSmsConfirmationActivity.class);
		intent.putExtra("PARAM_PHONE_NUMBER", phone);
		intent.putExtra("PARAM_SOURCE_TYPE", source);
		caller.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * The keyboard is hidden before finishing so it does not stay open over the calling screen.
	 */
	public void finishWithResult(String phone, String smsUuid) {
		Intent intent = new Intent();
		intent.putExtra("result_param_phone_number", phone);
		intent.putExtra("result_sms_uuid", smsUuid);
		setResult(RESULT_OK, intent);
		
		DeviceHelper.hideKeyboard(this);
		finish();
	}
}
