/*
 * Shows the partnership program membership terms as HTML text, with an action button and an error
 * panel that offers a retry. Button and retry taps go to
 * PartnershipProgramMembershipTermsPresenter as closeTerms and retryLoadTerms, and the presenter
 * answers through the TextInputView methods. Both error handlers show the panel with the same
 * retry listener and ignore the error text. Moving to the next step is left to the hosting
 * container activity.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.PresenterFragment;
import app.core.ViewUtils;
import app.databinding.PreloaderBinding;
import app.views.TextInputView;

import org.jetbrains.annotations.NotNull;

import partnership.PartnershipProgramMembershipTermsPresenter;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.PartnershipProgramMembershipContractTermsContainerActivity;
import ru.torlenia.views.RequestErrorView;

public class PartnershipContractFragment extends PresenterFragment
        implements TextInputView {

    private PreloaderBinding binding;

    private RequestErrorView errorView;

    private View.OnClickListener retryClickListener = this::onRetryClick;

    private View.OnClickListener acceptClickListener = this::onAcceptClick;

    PartnershipProgramMembershipTermsPresenter presenter;

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_membership_contract_title))
                .setup(getBaseActivity());
        // The error panel is built inside container_error and needs the inflated view, which is
        // why setup waits for onViewCreated.
        errorView = RequestErrorView.create(getContext(),
                (ViewGroup) findView(R.id.container_error), retryClickListener);
        binding.actionButton.setOnClickListener(acceptClickListener);
    }

    private void onRetryClick(View v) {
        presenter.retryLoadTerms();
    }

    private void onAcceptClick(View v) {
        presenter.closeTerms();
    }

    public static PartnershipContractFragment newInstance() {
        Bundle args = new Bundle();
        PartnershipContractFragment fragment = new PartnershipContractFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTermsText(String termsText) {
        // The terms arrive as HTML and are shown as styled text in contentText.
        ViewUtils.setHtmlTextNoMovement(binding.contentText, termsText);
    }

    @Override
    public void handleNoConnection(String error) {
        // The error string is unused; only which handler runs picks the message, and retry goes to
        // presenter.retryLoadTerms.
        errorView.showNoConnectionError(retryClickListener).show();
    }

    @Override
    public void handleRequestError(String error) {
        errorView.showDefaultError(retryClickListener).show();
    }

    @Override
    public void handleRetry() {
        // Hides the panel shown by either error handler.
        errorView.hide();
    }

    @Override
    public void openScreenPartnershipProgramMembershipContractContactInfo() {
        // Skipped when detached or finishing; otherwise the host must be the terms container
        // activity for the cast to hold.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((PartnershipProgramMembershipContractTermsContainerActivity) getActivity()).showPartnershipFragment();
        }
    }

    PartnershipProgramMembershipTermsPresenter createPresenter() {
        // Uses the shared API client instance rather than creating one.
        return new PartnershipProgramMembershipTermsPresenter(TelvaTixApiClient.getInstance());
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_program_membership_contract_terms, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }
}
