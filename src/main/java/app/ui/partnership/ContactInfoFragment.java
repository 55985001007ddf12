/*
 * Shows the account's email and phone for confirmation before a membership contract is created,
 * and turns button taps and a link in the header text into presenter calls.
 * ContactInfoPresenterProvider fills the presenter field from createPresenter. The presenter
 * drives the screen back through the view callbacks: setupAccountInfo fills the rows, the handle
 * methods show or hide the error view, and closeContainerWithResult hands the created contract
 * back to the calling activity. The layout is inflated in onCreateView and wired in onViewCreated,
 * so binding exists before setupViews touches it.
 */
package app.ui.partnership;

import app.base.PresenterFragment;
import app.core.AccountPreferences;
import app.core.StringUtils;
import app.databinding.BaseContactConfirmBinding;
import app.views.PartnershipProgramMembershipContractCreateView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import partnership.PartnershipProgramMembershipContractCreatePresenter;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.ProfileContainerActivity;
import ru.torlenia.views.RequestErrorView;

public class ContactInfoFragment extends PresenterFragment implements PartnershipProgramMembershipContractCreateView {
	/**
	 * Package-private so the provider in this package can assign it; it stays null until Moxy
	 * binds the presenter.
	 */
	PartnershipProgramMembershipContractCreatePresenter presenter;

	private BaseContactConfirmBinding binding;

	private RequestErrorView errorView;

	/**
	 * Kept in a field so the same listener goes to RequestErrorView.create and to each later
	 * showNoConnectionError or showDefaultError call; a tap calls presenter.retryCreate.
	 */
	private View.OnClickListener retryClickListener = view -> {
		onRetry(view);
	};

	private View.OnClickListener saveClickListener = view -> {
		onSave(view);
	};

	/**
	 * Attached only to email or phone rows whose value is blank, so tapping a row that still needs
	 * filling calls presenter.onDismiss.
	 */
	private View.OnClickListener editClickListener = view -> {
		onEdit(view);
	};

	private void setupViews() {
		ToolbarSettings.newBuilder()
				.setNavigationIconId(R.drawable.ic_arrow_back_white)
				.setTitle(getString(R.string.screen_partnership_program_membership_contract_contact_info_title))
				.setup(getBaseActivity());
		// errorView is created only here, so the handle callbacks that use it work only after
		// onViewCreated has run.
		errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);
		binding.btnConfirm.setOnClickListener(saveClickListener);
		setupContactLink();
	}

	private void onRetry(View view) {
		presenter.retryCreate();
	}

	private void onSave(View view) {
		presenter.onCreateClicked();
	}

	private void onEdit(View view) {
		presenter.onDismiss();
	}

	public ContactInfoFragment() {
	}

	/**
	 * The fragment reads no arguments; the empty Bundle only makes getArguments() non-null.
	 */
	public static ContactInfoFragment newInstance() {
		Bundle args = new Bundle();
		ContactInfoFragment fragment = new ContactInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	// Characters 180..187 of the text are shown as a clickable link.
	private void setupContactLink() {
		CharSequence str = getString(R.string.screen_partnership_program_membership_contract_contact_info);
		SpannableString spannableString = new SpannableString(str);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getCompatColor(R.color.colorAccent));
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				presenter.closeCreateDialog();
			}
		};

		// setSpan throws IndexOutOfBoundsException if the resource text is shorter than 187
		// characters, so every translation of this string must keep the link at this range; the
		// end index is exclusive, so the span covers 7 characters.
		spannableString.setSpan(colorSpan, 180, 187, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(clickableSpan, 180, 187, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
		// link would never call presenter.closeCreateDialog.
		binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
		binding.titleText.setText(spannableString);
	}

	@Override
	public void handleNoConnection(String message) {
		// The message text is ignored; only the kind of error picks the no-connection or the
		// default layout.
		errorView.showNoConnectionError(retryClickListener).show();
	}

	@Override
	public void handleRequestError(String message) {
		errorView.showDefaultError(retryClickListener).show();
	}

	@Override
	public void handleRetry() {
		// Hides the error overlay that either of the two handlers above put up.
		errorView.hide();
	}

	@Override
	public void closeContainerWithResult(PartnershipProgramMembershipContract membershipContract) {
		// The result is set only while the host activity exists and is not finishing; otherwise
		// the call does nothing, so a late callback after the screen closed is dropped.
		if (getActivity() != null && !getActivity().isFinishing()) {
			Intent data = new Intent();
			// The contract travels under this key together with RESULT_OK.
			data.putExtra("KEY_MEMBERSHIP_CONTRACT", membershipContract);
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	}

	/**
	 * Package-private factory called by ContactInfoPresenterProvider.providePresenter; it wires in
	 * the shared API client and account preferences instances.
	 */
	PartnershipProgramMembershipContractCreatePresenter createPresenter() {
		return new PartnershipProgramMembershipContractCreatePresenter(
				TelvaTixApiClient.getInstance(),
				AccountPreferences.getInstance()
		);
	}

	@Override
	public void setupAccountInfo(String email, String phone) {
		binding.btnConfirm.setEnabled(true);

		if (StringUtils.isNotBlank(email)) {
			binding.itsEmail.setTitle(email);
			binding.itsEmail.setTitleColor(R.color.on_surface_1);
			// Clearing the listener matters: a row that was blank on an earlier call would
			// otherwise keep editClickListener after it has been filled.
			binding.itsEmail.setTitleClickListener(null);
		} else {
			binding.itsEmail.setTitleColor(R.color.warning);
			binding.itsEmail.setTitleResource(R.string.screen_partnership_program_membership_contract_contact_info_needs_to_be_filled);
			binding.btnConfirm.setEnabled(false);
			binding.itsEmail.setTitleClickListener(editClickListener);
		}

		if (StringUtils.isNotBlank(phone)) {
			binding.itsPhone.setTitle(phone);
			binding.itsPhone.setTitleColor(R.color.on_surface_1);
			binding.itsPhone.setTitleClickListener(null);
		} else {
			binding.itsPhone.setTitleColor(R.color.warning);
			binding.itsPhone.setTitleResource(R.string.screen_partnership_program_membership_contract_contact_info_needs_to_be_filled);
			binding.btnConfirm.setEnabled(false);
			binding.itsPhone.setTitleClickListener(editClickListener);

		}
	}

	@Override
	public void openScreenProfile() {
		startActivity(new SingleTopIntent(getContext(), ProfileContainerActivity.class));
	}

	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_program_membership_contract_contact_info, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews();
	}
}
