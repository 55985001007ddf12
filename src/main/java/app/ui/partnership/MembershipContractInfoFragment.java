/*
 * Shows one partnership membership contract: its status badge, a timeline of document items, a
 * list of attached files and a collapsible block toggled by the more button. Each tap is forwarded
 * to PartnershipContractPresenter, which MembershipInfoPresenterProvider obtains from
 * createPresenter and stores in the presenter field. The presenter drives the screen back through
 * the MembershipView callbacks. Signing goes through the SMS confirmation screen and uploading
 * through the documents screen; both are started for a result, and onActivityResult turns each
 * successful result into a presenter call. The KEY_OPEN_DOCUMENT_UPLOADING argument set by
 * newInstance is read only when the presenter is built.
 */
package app.ui.partnership;

import ui.adapters.PartnershipFileAdapter;

import app.base.PresenterFragment;
import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.AnimationUtils;
import app.core.ResourceHelper;
import app.core.ViewUtils;
import app.databinding.DocumentSignBinding;
import app.downloads.DownloadController;
import app.views.MembershipView;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseHolderAdapter;

import dialogs.InsuranceOptionInfoDialog;

import items.PartnershipDocumentItem;

import java.util.List;

import javax.annotation.Nullable;

import mappers.StatusTimelineBuilder;

import listeners.ItemClickListener;

import presenters.PartnershipContractPresenter;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.PartnershipProgramFile;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramDocumentsUploadingActivity;
import ru.torlenia.views.RequestErrorView;

public class MembershipContractInfoFragment extends PresenterFragment implements MembershipView {

    /**
     * Both request codes are compile-time constants so they can serve as case labels in
     * onActivityResult; they must differ, or the switch no longer compiles.
     */
    private final int documentsRequestCode = 9711;
    private final int smsRequestCode = 5803;

    private PartnershipFileAdapter adapter;

    private DocumentSignBinding binding;

    private RequestErrorView errorView;

    private View.OnClickListener retryClickListener = view -> {
        onRetry(view);
    };

    private View.OnClickListener uploadClickListener = view -> {
        onUploadClick(view);
    };

    private View.OnClickListener downloadClickListener = view -> {
        onDownloadClick(view);
    };

    /**
     * Only the file is used; the position is dropped and the tap starts presenter.downloadFile.
     */
    private ItemClickListener<PartnershipProgramFile> documentClickListener = (file, position) -> {
        onDocumentClick(file, position);
    };

    /**
     * Package-private so MembershipInfoPresenterProvider can assign it; null until Moxy binds the
     * presenter.
     */
    PartnershipContractPresenter presenter;

    /**
     * Requires the arguments that newInstance sets; getArguments() returns null on an instance
     * built otherwise, and this call would then throw NullPointerException.
     */
    private boolean hasOpenUploadingArg() {
        return getArguments().getBoolean("KEY_OPEN_DOCUMENT_UPLOADING", false);
    }

    private void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.screen_partnership_program_membership_contract_info_title))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);

        // btnMore toggles the collapsible block through presenter.toggleExpanded; btnAction goes
        // to presenter.onContractActionClick.
        binding.btnMore.setOnClickListener(uploadClickListener);
        binding.btnAction.setOnClickListener(downloadClickListener);
        adapter = new PartnershipFileAdapter(getContext(), documentClickListener, 0);
        BaseHolderAdapter.setup(binding.rvAttachments, adapter, new LinearLayoutManager(getContext()));
    }

    private void onNumberPicked(Integer integer) {
        presenter.setExpandedPosition(integer);
    }

    private void onRetry(View view) {
        presenter.retry();
    }

    private void onUploadClick(View view) {
        presenter.toggleExpanded();
    }

    private void onDownloadClick(View view) {
        presenter.onContractActionClick();

    }

    private void onDocumentClick(PartnershipProgramFile file, int position) {
        presenter.downloadFile(file);
    }

    /**
     * Runs when the success dialog is confirmed and asks the presenter for onDetailsRetry.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.onDetailsRetry();
    }

    public static MembershipContractInfoFragment newInstance(boolean outOptUpload) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_OPEN_DOCUMENT_UPLOADING", outOptUpload);
        MembershipContractInfoFragment fragment = new MembershipContractInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindStatus(PartnershipProgramMembershipContract contract) {
        // The status code maps to one color that tints both the rounded stroke background and the
        // text, so the badge border and label match.
        int color = contract.getStatus().getCode().getColor(getContext());
        Drawable drawable = ViewUtils.getTintedDrawable(getContext(), R.drawable.bg_round_stroke, color);
        binding.tvStatus.setBackground(drawable);
        binding.tvStatus.setTextColor(color);
        binding.tvStatus.setText(contract.getStatus().getTitle());
    }

    @Override
    public void handleNoConnection(String message) {
        errorView.showNoConnectionError(retryClickListener).show();
    }

    @Override
    public void setBtnMoreTitle(int resId) {
        binding.tvTitleMore.setText(resId);
    }

    @Override
    public void setActionButtonHelperTextVisible(boolean visible) {
        ViewUtils.setVisible(binding.tvSignHelperText, visible);
    }

    @Override
    public void showDialogSuccess(String message) {
        // Confirming runs onDeleteConfirmed, so acknowledging the success message also triggers
        // presenter.onDetailsRetry.
        InsuranceOptionInfoDialog
                .newInstance()
                .setMessage(message)
                .setDismissible(false)
                .setOnConfirmListener((dialog, which) -> onDeleteConfirmed(dialog, which))
                .show(getFragmentManager());
    }

    @Override
    public void calculateContainerStatusHeight() {
        // The Integer handed to the callback goes to presenter.setExpandedPosition through
        // onNumberPicked.
        ViewUtils.postHeightResult(binding.containerCollapsing, integer -> {
            onNumberPicked(integer);
        });
    }

    @Override
    public void setAttachmentsBlockVisible(boolean visible) {
        ViewUtils.setVisible(binding.groupAttachments, visible);
    }

    @Override
    public void handleRequestError(String message) {
        errorView.showDefaultError(retryClickListener).show();
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void setRotation(int rotation) {
        // Sets an absolute angle, unlike the relative rotateViewBy used by the animated toggles,
        // so it can put the arrow in a known position.
        binding.ivArrow.setRotation(rotation);
    }

    @Override
    public void setActionButtonTitle(int resId) {
        binding.btnAction.setText(resId);
    }

    @Override
    public void setResultOk() {
        // Sets RESULT_OK without finishing, so the caller sees success whenever this screen later
        // closes; skipped when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void setActionButtonHelperText(String text) {
        binding.tvSignHelperText.setText(text);
    }

    /**
     * Called through MembershipInfoPresenterProvider.providePresenter; it reads the arguments and
     * getContext(), so it expects a fragment created by newInstance and attached to its activity.
     */
    PartnershipContractPresenter createPresenter() {
        return new PartnershipContractPresenter(
                hasOpenUploadingArg(),
                TelvaTixApiClient.getInstance(),
                new ResourceHelper(getContext()),
                DownloadController.create(getContext()),
                AccountPreferences.getInstance(),
                AnalyticsHelper.getInstance(),
                new StatusTimelineBuilder(getContext())
        );

    }

    @Override
    public void openScreenPhoneConfirmation(String phone) {
        // smsRequestCode is the code onActivityResult matches to forward the confirmed SMS id to
        // presenter.onSignCodeEntered.
        PhoneSmsConfirmationActivity.startForResultFromFragment(getContext(), this, phone, SmsConfirmationSourceType.PARTNER_PROGRAM_MEMBERSHIP_CONTRACT, smsRequestCode);
    }

    @Override
    public void showMessageDownloadCompleted() {
        showSnackbarWithAction(R.string.file_downloading_complete, R.string.common_ok);
    }

    @Override
    public void expandAnimated(int newHeight) {
        // Each toggle adds 180 degrees to the current angle, so one expand followed by one
        // collapse returns the arrow to where it started.
        AnimationUtils.rotateViewBy(binding.ivArrow, 180.0F);
        // The block is made visible before the height animation so it grows on screen;
        // collapseAnimated does not hide it again and only shrinks it to height 0.
        binding.containerCollapsing.setVisibility(View.VISIBLE);
        AnimationUtils.animateAndRun(binding.containerCollapsing, newHeight, null);
    }

    @Override
    public void showInfo(PartnershipProgramMembershipContract contract, List<PartnershipDocumentItem> items) {
        bindStatus(contract);
        binding.viewProgressLine.setItems(items);
        binding.tvStatusDescription.setText(contract.getStatus().getDescription());
        adapter.setItems(contract.getFiles());

    }

    @Override
    public void setCollapsed() {
        ViewGroup.LayoutParams params = binding.containerCollapsing.getLayoutParams();
        // Changing the height field alone does not trigger a relayout; passing the params back
        // through setLayoutParams applies the zero height.
        params.height = 0;
        binding.containerCollapsing.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unknown codes and any result other than RESULT_OK are ignored.
        switch (requestCode) {
            case smsRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the intent must carry the "result_sms_uuid" extra; a null data
                    // intent here would throw NullPointerException.
                    presenter.onSignCodeEntered(data.getStringExtra("result_sms_uuid"));
                }
                break;
            case documentsRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful upload makes the presenter refresh the contract data.
                    presenter.refresh();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs_membership_contract_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void collapseAnimated(int newHeight) {
        AnimationUtils.rotateViewBy(binding.ivArrow, 180.0F);
        // newHeight is ignored here; the block always animates to height 0.
        AnimationUtils.animateAndRun(binding.containerCollapsing, 0, null);

    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        ViewUtils.setVisible(binding.groupActionButton, visible);
    }

    @Override
    public void openScreenUploadDocuments(String membershipContractId) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramDocumentsUploadingActivity.class);
        // The uploading screen gets the contract id and the entity type "membership_contract"; its
        // RESULT_OK comes back under documentsRequestCode and triggers presenter.refresh.
        intent.putExtra("KEY_ENTITY_ID", membershipContractId);
        intent.putExtra("KEY_ENTITY_TYPE", "membership_contract");
        startActivityForResult(intent, documentsRequestCode);
    }
}
