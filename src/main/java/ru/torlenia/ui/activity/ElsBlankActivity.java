/*
 * Collects the holder's last, first and middle names, email and phone for a tariff purchase, hands
 * them to an ElsPaymentPresenter, and renders what the presenter reports back through the
 * ElsPolicyView callbacks. Phone confirmation is a round trip. The presenter can call
 * openScreenConfirmPhone, which starts PhoneSmsConfirmationActivity, and the returned SMS id comes
 * back through onActivityResult into setConfirmationCode. Payment follows the same pattern with
 * PaymentActivity and onPaymentStatus. The phone action button swaps between the send-code and
 * change-phone listeners as confirmation is gained or cancelled, so its label and handler are
 * always changed together.
 */
package ru.torlenia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.CollectionUtils;
import app.common.SnackbarUtils;
import app.core.DeviceHelper;

import mask.PhoneMaskWatcher;

import presenters.ElsPaymentPresenter;

import app.views.ElsPolicyView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.ElsPaymentSuccessActivity;
import ru.torlenia.models.ElsTariff;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.network.apiclient.InsuranceApiClient;
import ru.torlenia.payment.PaymentActivity;
import ru.torlenia.viewmodel.ElsOptionViewModel;
import ru.torlenia.views.NameEditText;

import adapters.OptionsAdapter;

import recycler.RecyclerSetup;

public class ElsBlankActivity extends PresenterActivity implements ElsPolicyView {
	
	/**
	 * Holds view references from activity_els_blank; it is assigned in setupViews right after
	 * setContentView, so it is null before that.
	 */
	private ElsBlankViews binding;
	
	/**
	 * Receives every user action and drives the view; it has no initializer here, and
	 * createPresenter builds one from the launching intent.
	 */
	ElsPaymentPresenter presenter;
	
	/**
	 * Created lazily on the first showOptions call that has items, then reused, so each
	 * RecyclerView is set up only once.
	 */
	private OptionsAdapter topOptionsAdapter;
	private OptionsAdapter bottomOptionsAdapter;
	/**
	 * Kept in a field so setStatePhoneConfirmationCancelled can detach and reattach the same
	 * watcher around its text reset.
	 */
	private PhoneMaskWatcher phoneMaskWatcher;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Logged only on a fresh start, not when the activity is recreated from saved state.
		if (savedInstanceState == null) {
			AnalyticsHelper.getInstance().logEvent("els_blank_open");
		}
		setupViews();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results other than RESULT_OK, such as a cancelled payment or confirmation, are ignored,
		// and data is read only in this branch.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// 1234 is the request code used in openScreenPayment.
				case 1234 -> {
					PaymentStatus paymentStatus = (PaymentStatus) data.getSerializableExtra("KEY_PAYMENT_STATUS");
					presenter.onPaymentStatus(paymentStatus);
				}
				
				// 2345 is the request code passed in openScreenConfirmPhone, and the SMS id is
				// read under the key that PhoneSmsConfirmationActivity.finishWithResult writes.
				case 2345 -> {
					String smsUuid = data.getStringExtra("result_sms_uuid");
					presenter.setConfirmationCode(smsUuid);
				}
			}
		}
	}
	
	/**
	 * Reads KEY_TARIFF and KEY_PREMIUM from the launching intent; if either extra is absent, the
	 * presenter receives null for it.
	 */
	ElsPaymentPresenter createPresenter() {
		return new ElsPaymentPresenter((ElsTariff) getIntent().getParcelableExtra("KEY_TARIFF"),
				(InsurancePremium) getIntent().getParcelableExtra("KEY_PREMIUM"),
				InsuranceApiClient.getInstance());
	}
	
	private void initPlaceholder() {
	}
	
	private void setupViews() {
		// The layout must be inflated before ElsBlankViews looks up its views and before any
		// listener is attached.
		setContentView(R.layout.activity_els_blank);
		binding = new ElsBlankViews(this);
		
		ToolbarSettings.newBuilder()
				.setNavigationIconId(R.drawable.ic_arrow_back_dark)
				.setTitleColorId(R.color.on_surface_1)
				.setTitle(getString(R.string.screen_els_blank_title))
				.setup(this);
		
		binding.payButton.setOnClickListener(onPayClickListener);
		binding.phoneActionButton.setOnClickListener(onSendCodeClickListener);
		
		phoneMaskWatcher = new PhoneMaskWatcher("+7 ([000]) [000]-[00]-[00]", true, binding.phoneInput.getEditText(),
				null, this::onPhoneValidityChanged);
		binding.phoneInput.addTextWatcher(phoneMaskWatcher);
		
		setupTermsText();
		
		initPlaceholder();
	}
	
	/**
	 * The mask watcher reports validity plus masked and unmasked text on each change; only the
	 * validity flag is passed to the presenter.
	 */
	private void onPhoneValidityChanged(boolean valid, String phone, String unmaskedPhone) {
		presenter.setPhoneConfirmed(valid);
	}
	
	/**
	 * Sends the text as typed, mask included, and leaves it to the presenter to decide whether
	 * confirmation opens.
	 */
	private void onSendCodeClick(View v) {
		presenter.showPhone(binding.phoneInput.getInputText());
	}
	
	private void onChangePhoneClick(View v) {
		presenter.resetConfirmation();
	}
	
	/**
	 * Names are read through NameEditText.getCleanText, so each name input must wrap a
	 * NameEditText or the cast fails. The terms checkbox state is sent along with the fields.
	 */
	private void onPayClick(View v) {
		presenter.submitEls(
				((NameEditText) binding.lastNameInput.getEditText()).getCleanText(),
				((NameEditText) binding.firstNameInput.getEditText()).getCleanText(),
				((NameEditText) binding.middleNameInput.getEditText()).getCleanText(),
				binding.emailInput.getInputText(),
				binding.phoneInput.getInputText(),
				binding.termsCheckBox.isChecked());
	}
	
	/**
	 * The HTML is turned into spans, and LinkMovementMethod makes the embedded link respond to
	 * taps; without it the link text would show but do nothing.
	 */
	private void setupTermsText() {
		CharSequence spanString = SnackbarUtils.fromHtml(
				"Согласен с <a href='https://files.example/insurance_policies/els/service_agreement.pdf'>" +
						"<b>правилами абонентского обслуживания</b></a>"
		);
		binding.termsText.setText(spanString);
		binding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	// view
	
	@Override
	public void showErrorFirstName() {
		// Each showError method marks its field and scrolls to it, so when several are called in a
		// row, the last one decides where the view ends up.
		binding.firstNameInput.setErrorRes(R.string.common_error_mandatory_field);
		scrollToView(binding.scrollView, binding.firstNameInput);
	}
	
	@Override
	public void showErrorLastName() {
		binding.lastNameInput.setErrorRes(R.string.common_error_mandatory_field);
		scrollToView(binding.scrollView, binding.lastNameInput);
	}
	
	@Override
	public void showErrorPatronymic() {
		binding.middleNameInput.setErrorRes(R.string.common_error_mandatory_field);
		scrollToView(binding.scrollView, binding.middleNameInput);
	}
	
	@Override
	public void showErrorEmail() {
		binding.emailInput.setErrorRes(R.string.common_error_invalid_email);
		scrollToView(binding.scrollView, binding.emailInput);
	}
	
	@Override
	public void openScreenConfirmPhone(String phone) {
		// Passes no source type; the result comes back under request code 2345.
		PhoneSmsConfirmationActivity.startForResult(this, phone,
				null, 2345);
	}
	
	@Override
	public void setStatePhoneConfirmed() {
		// Locks the phone field and rewires the action button to the change-phone handler, which
		// asks the presenter to reset confirmation.
		binding.phoneInput.setEnabled(false);
		binding.phoneInput.setHelperTextRes(R.string.screen_els_blank_message_phone_confirmed);
		binding.phoneInput.setEndDrawableRes(R.drawable.ic_check_mark);
		
		binding.phoneActionButton.setOnClickListener(onChangePhoneClickListener);
		binding.phoneActionButton.setText(R.string.common_to_change);
	}
	
	@Override
	public void setStatePhoneConfirmationCancelled() {
		binding.phoneInput.setEnabled(true);
		binding.phoneInput.clearHelperText();
		binding.phoneInput.clearCompoundDrawables();
		// The watcher is detached so that writing the +7 prefix is not processed by the mask and
		// its validity callback, then attached again for further typing.
		binding.phoneInput.removeTextWatcher(phoneMaskWatcher);
		binding.phoneInput.setInputText("+7");
		binding.phoneInput.moveCursorToEnd();
		binding.phoneInput.addTextWatcher(phoneMaskWatcher);
		
		binding.phoneActionButton.setOnClickListener(onSendCodeClickListener);
		binding.phoneActionButton.setText(R.string.common_confirm);
		// The button stays disabled until setStatePhoneValid(true) is called.
		binding.phoneActionButton.setEnabled(false);
	}
	
	@Override
	public void openScreenPayment(PaymentParamsResponse paymentParams) {
		AnalyticsHelper.getInstance().logOpenFrom("payment_open", FromType.ELS);
		
		// Request code 1234 lets onActivityResult route the returned PaymentStatus to the
		// presenter.
		Intent payment = new Intent(this, PaymentActivity.class);
		payment.putExtra("KEY_PAYMENT_PARAMS", paymentParams);
		startActivityForResult(payment, 1234);
	}
	
	@Override
	public void showOptions(List<ElsOptionViewModel> selectedOptions, InsurancePremium premium) {
		// When the list has no items, the adapters are left untouched and keep what they showed
		// before. The premium is still read, so it must not be null.
		if (CollectionUtils.isNotEmpty(selectedOptions)) {
			
			if (topOptionsAdapter == null) {
				topOptionsAdapter = new OptionsAdapter(this, R.layout.list_item_selected_insurance_option_top);
				RecyclerSetup.setup(binding.topOptionsList, topOptionsAdapter,
						new LinearLayoutManager(this));
			}
			// Both lists get the same items and differ only in their item layout.
			topOptionsAdapter.setItems(selectedOptions);
			
			if (bottomOptionsAdapter == null) {
				bottomOptionsAdapter = new OptionsAdapter(this, R.layout.list_item_selected_insurance_option_bottom);
				RecyclerSetup.setup(binding.bottomOptionsList, bottomOptionsAdapter,
						new LinearLayoutManager(this));
			}
			bottomOptionsAdapter.setItems(selectedOptions);
		}
		
		// The two discount rows are shown or hidden together, and the two total fields always
		// receive the same price.
		if (premium.isPromoValid()) {
			binding.discountRow.setVisibility(View.VISIBLE);
			binding.discountSummaryRow.setVisibility(View.VISIBLE);
			binding.discount.setPrice(premium.getDiscount());
			binding.discountSummary.setPrice(premium.getDiscount());
		} else {
			binding.discountRow.setVisibility(View.GONE);
			binding.discountSummaryRow.setVisibility(View.GONE);
		}
		binding.totalPrice.setPrice(premium.getTotalPrice());
		binding.totalPriceSummary.setPrice(premium.getTotalPrice());
	}
	
	@Override
	public void showErrorTerms() {
		showToast(R.string.screen_els_blank_error_terms_not_accepted);
	}
	
	@Override
	public void setStatePhoneValid(boolean enabled) {
		binding.phoneActionButton.setEnabled(enabled);
	}
	
	@Override
	public void showErrorPayment() {
		showToast(R.string.error_message_payment);
	}
	
	@Override
	public void openScreenInsurancePaymentSuccess(String email) {
		AnalyticsHelper.getInstance().logOpenFrom("payment_success", FromType.ELS);
		
		Intent intent = new Intent(this, ElsPaymentSuccessActivity.class);
		// The success screen gets the email field's current text, and finish removes this form
		// from the back stack.
		intent.putExtra("KEY_EMAIL", binding.emailInput.getInputText());
		startActivity(intent);
		finish();
	}
	
	@Override
	public void handleNoConnection(String message) {
		SnackbarUtils.showConnectionErrorSnackbar(getRootView());
	}
	
	@Override
	public void hideKeyboard() {
		DeviceHelper.hideKeyboard(this);
	}
	
	// error handling
	
	@Override
	public void showErrorPhoneNumber(int errorStringId) {
		// Unlike the other field errors, the message resource is chosen by the caller.
		binding.phoneInput.setErrorRes(errorStringId);
		scrollToView(binding.scrollView, binding.phoneInput);
	}
	
	// clicks
	
	private View.OnClickListener onSendCodeClickListener = v -> onSendCodeClick(v);
	private View.OnClickListener onChangePhoneClickListener = this::onChangePhoneClick;
	private View.OnClickListener onPayClickListener = this::onPayClick;
}
