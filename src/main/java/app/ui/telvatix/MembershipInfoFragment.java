/*
 * Shows a membership contract: a status badge, a progress view, a status description, and a
 * collapsible list of attached files with upload, add and download buttons. Every tap goes to
 * MembershipContractInfoPresenter, which answers through the MembershipContractInfoView methods.
 * MembershipInfoPresenterLoader sets the presenter using createPresenter(), and its first argument
 * is the flag passed to newInstance(). The screen starts two activities for result, SMS
 * confirmation and document upload, and passes their RESULT_OK outcomes back to the presenter by
 * request code. The documents section opens and closes by animating its container between 0 and a
 * height that bindProgress() measures for the presenter.
 */
package app.ui.telvatix;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.profile.MembershipContractInfoView;

import app.download.DownloadService;

import app.databinding.FragmentTelvaTixMembershipContractInfoBinding;

import java.util.List;

import javax.annotation.Nullable;

import ui.base.BaseFragment;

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

import app.mvp.membership.MembershipContractInfoPresenter;

import app.adapters.PartnershipProgramFilesAdapter;

import app.core.AnalyticsHelper;
import app.core.AnimationUtils;
import app.core.ResourceHelper;
import app.core.AccountPreferences;
import app.core.ViewUtils;

import app.files.FileStorage;

import app.ui.dialogs.ConfirmationDialog;

import recycler.RecyclerSetup;

import app.ui.progress.ProgressItem;

import listeners.ItemClickListener;

public class MembershipInfoFragment extends BaseFragment implements MembershipContractInfoView {

    /**
     * Package-private and assigned only by MembershipInfoPresenterLoader.bind(); it is null until
     * Moxy binds it.
     */
    MembershipContractInfoPresenter presenter;

    /**
     * Both codes are final ints with constant initialisers, which makes them constants that can
     * serve as case labels in onActivityResult. They must stay different from each other.
     */
    private final int documentsRequestCode = 9711;
    private final int smsRequestCode = 5803;

    private RequestErrorView errorView;
    private PartnershipProgramFilesAdapter documentsAdapter;

    private FragmentTelvaTixMembershipContractInfoBinding binding;

    /**
     * The upload button's listener ends in presenter.onAddClick() and the add button's in
     * presenter.onDownloadClick(); the retry listener calls presenter.onRetryClick(). Each chain
     * runs through the private method it names.
     */
    private View.OnClickListener retryListener = view -> onUploadClicked(view);
    private View.OnClickListener uploadListener = view -> onAddClicked(view);
    private View.OnClickListener addListener = view -> onDownloadClicked(view);
    private ItemClickListener<PartnershipProgramFile> fileClickListener = (file, i) -> onFileClicked(file, i);

    private boolean isOpenDocumentUploading() {
        // getArguments() is non-null only when the fragment was made through newInstance(). It is
        // read when createPresenter() runs.
        return getArguments().getBoolean("KEY_OPEN_DOCUMENT_UPLOADING", false);
    }

    private void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.screen_partnership_program_membership_contract_info_title))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getToolbar());

        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryListener);
        binding.uploadButton.setOnClickListener(uploadListener);
        binding.addButton.setOnClickListener(addListener);
        //noinspection ConstantConditions
        documentsAdapter = new PartnershipProgramFilesAdapter(getContext(), fileClickListener, 0);
        RecyclerSetup.setup(binding.documentsList, documentsAdapter, new LinearLayoutManager(getContext()));
    }

    private void onProgressChanged(Integer result) {
        // Hands the measured documents-container height to the presenter, which later passes it
        // back to showExpandedDocuments.
        presenter.onDocumentsHeightMeasured(result);
    }

    private void onUploadClicked(View view) {
        presenter.onRetryClick();
    }

    private void onAddClicked(View view) {
        presenter.onAddClick();
    }

    private void onDownloadClicked(View view) {
        presenter.onDownloadClick();
    }

    private void onFileClicked(PartnershipProgramFile file, int position) {
        presenter.onFileClick(file);
    }

    private void onDialogConfirmed(DialogInterface dialogInterface, int id) {
        presenter.onDialogConfirmed();
    }

    public static MembershipInfoFragment newInstance(boolean needOpenDocumentUploading) {
        Bundle args = new Bundle();
        args.putBoolean("KEY_OPEN_DOCUMENT_UPLOADING", needOpenDocumentUploading);
        MembershipInfoFragment fragment = new MembershipInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showStatus(PartnershipProgramMembershipContract membershipContract) {
        // The status code supplies one colour for both the tinted round-stroke background and the
        // text, so the badge border and label always match.
        int color = membershipContract.getStatus().getCode().getColor(getContext());
        Drawable drawable = ViewUtils.getTintedDrawable(getContext(), R.drawable.bg_round_stroke, color);
        binding.statusText.setBackground(drawable);
        binding.statusText.setTextColor(color);
        binding.statusText.setText(membershipContract.getStatus().getTitle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes fall through untouched, and results other than RESULT_OK are ignored
        // for both known codes.
        switch (requestCode) {
            case smsRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // The SMS screen returns the id of the sent message under result_sms_uuid; it
                    // is passed on as is to presenter.onSmsConfirmed().
                    String smsSentUuid = data.getStringExtra("result_sms_uuid");
                    presenter.onSmsConfirmed(smsSentUuid);
                }
                break;

            case documentsRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onDocumentsUploaded();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs_membership_contract_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void showNoConnectionError(String message) {
        errorView.setNoConnectionState(retryListener).show();
    }

    @Override
    public void showError(String message) {
        errorView.setErrorState(retryListener).show();
    }

    @Override
    public void setCountText(int count) {
        binding.countText.setText(String.valueOf(count));
    }

    @Override
    public void setTitleText(String string) {
        binding.hintText.setText(string);
    }

    @Override
    public void setAddVisible(boolean visible) {
        ViewUtils.setVisible(binding.addContainer, visible);
    }

    @Override
    public void setUploadVisible(boolean visible) {
        ViewUtils.setVisible(binding.uploadButton, visible);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        ViewUtils.setVisible(binding.progressContainer, visible);
    }

    @Override
    public void showContract(PartnershipProgramMembershipContract membershipContract, List<ProgressItem> progressItem) {
        showStatus(membershipContract);
        binding.progressView.setItems(progressItem);
        binding.statusDescriptionText.setText(membershipContract.getStatus().getDescription());
        // The adapter gets the contract's file list directly; the progress view and description
        // come from the same contract object.
        documentsAdapter.setItems(membershipContract.getFiles());
    }

    @Override
    public void hideLoading() {
        errorView.hide();
    }

    @Override
    public void bindProgress() {
        // Measures documentsContainer and forwards the height through onProgressChanged to
        // presenter.onDocumentsHeightMeasured().
        ViewUtils.postHeightResult(binding.documentsContainer, result -> onProgressChanged(result));
    }

    @Override
    public void setUploadText(int resId) {
        binding.addButton.setText(resId);
    }

    @Override
    public void finishWithResult() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Sets RESULT_OK with no data Intent and, unlike ContactInfoFragment, does not call
            // finish().
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void openSmsConfirmation(String phoneNumber) {
        // The fragment is passed in so the SMS result returns to this fragment's onActivityResult
        // under smsRequestCode.
        PhoneSmsConfirmationActivity.startForResult(getContext(), this, phoneNumber, SmsConfirmationSourceType.PARTNER_PROGRAM_MEMBERSHIP_CONTRACT, smsRequestCode);
    }

    @Override
    public void showDownloadComplete() {
        showSnackbar(R.string.file_downloading_complete, R.string.common_ok);
    }

    @Override
    public void openDocumentsUpload(String uuid) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramDocumentsUploadingActivity.class);
        // The upload screen gets the contract uuid together with the fixed entity type
        // membership_contract; on RESULT_OK the presenter reloads through onDocumentsUploaded().
        intent.putExtra("KEY_ENTITY_ID", uuid);
        intent.putExtra("KEY_ENTITY_TYPE", "membership_contract");
        startActivityForResult(intent, documentsRequestCode);
    }

    @Override
    public void showDeleteDialog(String title) {
        // The dialog cannot be cancelled, so it closes only through its buttons. Only the positive
        // button reaches the presenter, through onDialogConfirmed().
        ConfirmationDialog.builder()
                .message(title)
                .cancelable(false)
                .onPositive((dialogInterface, id) -> onDialogConfirmed(dialogInterface, id))
                .show(getFragmentManager());
    }

    @Override
    public void showExpandedDocuments(int height) {
        // Both expand and collapse rotate the arrow by 180 degrees, so it flips each time.
        // setArrowRotation sets an absolute angle when the state has to be restored.
        AnimationUtils.rotateViewBy(binding.arrowIcon, 180f);
        // The container is made visible before it animates, so the growth from height 0 to the
        // measured height can be seen.
        binding.documentsContainer.setVisibility(View.VISIBLE);
        AnimationUtils.animateAndRun(binding.documentsContainer, height, null);
    }

    @Override
    public void showCollapsedDocuments(int height) {
        AnimationUtils.rotateViewBy(binding.arrowIcon, 180f);
        // Collapsing animates the container back to 0 and leaves it VISIBLE. The height argument
        // is not used here.
        AnimationUtils.animateAndRun(binding.documentsContainer, 0, null);
    }

    @Override
    public void setArrowRotation(int rotation) {
        binding.arrowIcon.setRotation(rotation);
    }

    @Override
    public void hideDocuments() {
        ViewGroup.LayoutParams layoutParams = binding.documentsContainer.getLayoutParams();
        // Sets the container height to 0 at once, with no animation, giving the collapsed layout
        // without moving the arrow.
        layoutParams.height = 0;
        binding.documentsContainer.setLayoutParams(layoutParams);
    }

    MembershipContractInfoPresenter createPresenter() {
        // isOpenDocumentUploading() reads the fragment arguments here, so this needs a fragment
        // made by newInstance(). The other dependencies are singletons or new helpers built on the
        // fragment's context.
        return new MembershipContractInfoPresenter(
                isOpenDocumentUploading(),
                TelvaTixApiClient.getInstance(),
                new ResourceHelper(getContext()),
                DownloadService.getInstance(getContext()),
                AccountPreferences.getInstance(),
                AnalyticsHelper.getInstance(),
                new FileStorage(getContext())
        );
    }
}
