/*
 * Shows the contact-info step of a membership contract: an email field, a phone field, a save
 * button and a text with a tappable link. Every tap goes to
 * MembershipContractContactInfoPresenter, which drives the screen back through the
 * MembershipContractContactInfoView methods. The binding is inflated in onCreateView and errorView
 * is built in onViewCreated, so the view methods depend on both of those having run.
 * ContactInfoPresenterLoader sets the presenter field from outside, using createPresenter(). When
 * the step ends, the screen either opens the profile or hands the contract back to the calling
 * activity with RESULT_OK.
 */
package app.ui.telvatix;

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
import androidx.fragment.app.FragmentActivity;

import app.databinding.FragmentPartnershipProgramMembershipContractContactInfoBinding;

import ui.base.BaseFragment;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.ProfileContainerActivity;
import ru.torlenia.views.RequestErrorView;

import app.common.StringUtils;
import app.core.AccountPreferences;

import ui.profile.MembershipContractContactInfoView;

import app.mvp.partnership.MembershipContractContactInfoPresenter;

public class ContactInfoFragment extends BaseFragment implements MembershipContractContactInfoView {

    /**
     * Package-private and never assigned in this class: ContactInfoPresenterLoader stores the
     * presenter here in bind(), which works only because both classes share a package.
     */
    MembershipContractContactInfoPresenter presenter;

    private RequestErrorView errorView;
    private FragmentPartnershipProgramMembershipContractContactInfoBinding binding;

    /**
     * The listeners are fields so that errorView gets the same retry instance at creation and on
     * every state switch in showError and showNoConnectionError.
     */
    private View.OnClickListener retryListener = view -> onRetryClicked(view);
    private View.OnClickListener saveListener = view -> onSaveClicked(view);
    private View.OnClickListener editListener = view -> onEditClicked(view);

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_membership_contract_contact_info_title))
                .setup(getToolbar());

        // errorView is created here, after the binding exists, so showError, showNoConnectionError
        // and hideLoading must not run before onViewCreated.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryListener);
        binding.saveButton.setOnClickListener(saveListener);
        setupContactLink();
    }

    private void onRetryClicked(View view) {
        presenter.onRetryClick();
    }

    private void onSaveClicked(View view) {
        presenter.onSaveClick();
    }

    private void onEditClicked(View view) {
        presenter.onEditClick();
    }

    public static ContactInfoFragment newInstance() {
        Bundle args = new Bundle();

        ContactInfoFragment fragment = new ContactInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupContactLink() {
        String text = getString(R.string.screen_partnership_program_membership_contract_contact_info);
        Spannable spannable = new SpannableString(text);
        // The colour span and the click span both cover characters 180 to 186, because the end
        // index is exclusive. setSpan throws if the resource string is shorter than 187
        // characters.
        int linkStart = 180;
        int linkEnd = 187;
        spannable.setSpan(new ForegroundColorSpan(getColorCompat(R.color.colorAccent)), linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span does nothing itself: it forwards the tap to presenter.onLinkClick().
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.onLinkClick();
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not deliver taps to a ClickableSpan, so the
        // link would show in colour but could not be tapped.
        binding.contactInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.contactInfoText.setText(spannable);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_program_membership_contract_contact_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showError(String message) {
        errorView.setErrorState(retryListener).show();
    }

    @Override
    public void showNoConnectionError(String message) {
        errorView.setNoConnectionState(retryListener).show();
    }

    @Override
    public void showContactInfo(String email, String phoneNumber) {
        binding.saveButton.setEnabled(true);
        if (StringUtils.isNotBlank(email)) {
            binding.emailField.setValue(email);
            binding.emailField.setValueColor(R.color.on_surface_1);
            // Clearing the action listener stops a filled field from still opening the edit flow
            // after an earlier blank state.
            binding.emailField.setActionClickListener(null);
        } else {
            binding.emailField.setValueColor(R.color.warning);
            binding.emailField.setValueResource(R.string.screen_partnership_program_membership_contract_contact_info_needs_to_be_filled);
            binding.saveButton.setEnabled(false);
            // A blank field gets the warning colour, the needs-to-be-filled text, and an action
            // that calls presenter.onEditClick().
            binding.emailField.setActionClickListener(editListener);
        }

        if (StringUtils.isNotBlank(phoneNumber)) {
            binding.phoneField.setValue(phoneNumber);
            binding.phoneField.setValueColor(R.color.on_surface_1);
            binding.phoneField.setActionClickListener(null);
        } else {
            binding.phoneField.setValueColor(R.color.warning);
            binding.phoneField.setValueResource(R.string.screen_partnership_program_membership_contract_contact_info_needs_to_be_filled);
            binding.saveButton.setEnabled(false);
            binding.phoneField.setActionClickListener(editListener);
        }
    }

    @Override
    public void openProfile() {
        // Opens ProfileContainerActivity through SingleTopIntent; this fragment's activity is left
        // running.
        startActivity(new SingleTopIntent(getContext(), ProfileContainerActivity.class));
    }

    @Override
    public void hideLoading() {
        errorView.hide();
    }

    @Override
    public void finishWithContract(PartnershipProgramMembershipContract membershipContract) {
        FragmentActivity activity = getActivity();
        // Skips setResult and finish when the fragment is detached or the activity is already
        // closing.
        if (activity != null && !activity.isFinishing()) {
            Intent result = new Intent();
            // The caller reads the contract under KEY_MEMBERSHIP_CONTRACT, so the model has to fit
            // into an Intent extra.
            result.putExtra("KEY_MEMBERSHIP_CONTRACT", membershipContract);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }

    /**
     * Package-private so that ContactInfoPresenterLoader.providePresenter() can call it. It builds
     * the presenter from the shared API client and account preferences singletons.
     */
    MembershipContractContactInfoPresenter createPresenter() {
        return new MembershipContractContactInfoPresenter(
                TelvaTixApiClient.getInstance(),
                AccountPreferences.getInstance()
        );
    }
}
