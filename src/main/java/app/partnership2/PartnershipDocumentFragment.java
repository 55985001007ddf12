/*
 * Shows one accounting document for the id and name stored in the fragment arguments by
 * newInstance. The presenter is built from those arguments and services, receives the header
 * (retry), action-button (upload) and file-row taps, and drives the screen back through the view
 * methods. Those methods fill the labels, slide the content container open or closed while turning
 * the arrow icon, and open the SMS confirmation screen or a file dialog. A confirmed SMS comes
 * back through onActivityResult and is passed to the presenter. The binding is inflated in
 * onCreateView, so setupView and every view method need onCreateView to have run first.
 */
package app.partnership2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import ui.profile.PartnershipDocumentView;

import fh.DownloadService;

import app.databinding.ProgressLineBinding;

import java.util.List;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.PartnershipProgramFile;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocument;
import ru.torlenia.models.telvatix.accounting.PartnershipProgramAccountingDocumentStatusCode;
import ru.torlenia.models.sms.SmsConfirmationSourceType;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.PhoneSmsConfirmationActivity;

import wd.PartnershipFilesAdapter;

import app.core.DateFormatter;
import app.core.ResourceHelper;
import app.core.FormatUtils;
import app.common.SnackbarUtils;
import app.core.AccountPreferences;
import app.core.AnimationUtils;

import recycler.RecyclerSetup;

import xf.PartnershipDocumentPresenter;

import listeners.ItemClickListener;

import zh.ProgressItem;

import hf.FileDialog;

import of.FileStorage;

public class PartnershipDocumentFragment extends BaseFragment implements PartnershipDocumentView {

    /**
     * onActivityResult matches this request code to recognise the SMS confirmation result.
     */
    private final int REQUEST_SMS_CODE = 5803;
    private ProgressLineBinding binding;
    private PartnershipFilesAdapter adapter;

    /**
     * Not assigned in this class. Every click handler and callback below dereferences it, so it
     * must be set before any view event arrives.
     */
    PartnershipDocumentPresenter presenter;

    /**
     * Precondition: the fragment was created through newInstance. Otherwise getArguments() returns
     * null and this call throws.
     */
    private String getDocumentId() {
        return getArguments().getString("KEY_DOCUMENT_ID");
    }

    private String getDocumentName() {
        return getArguments().getString("KEY_DOCUMENT_NAME");
    }

    /**
     * Called from onViewCreated, after onCreateView has set binding. The listener fields it wires
     * are already non-null because field initializers run at construction.
     */
    private void setupView() {
        setHasOptionsMenu(true);

        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getDocumentName())
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());

        binding.headerContainer.setOnClickListener(onRetryClick);
        binding.actionButton.setOnClickListener(onUploadClick);

        // The adapter starts with no files. showDocument fills it later with the document's file
        // list.
        adapter = new PartnershipFilesAdapter(getContext(), onFileClick, 0);
        RecyclerSetup.setup(binding.itemsRecycler, adapter, new LinearLayoutManager(getContext()));
    }

    /**
     * Receives the height reported to the listener installed by showLoader and hands it to the
     * presenter unchanged.
     */
    private void onProgressChanged(Integer height) {
        presenter.setProgress(height);
    }

    private void onRetryClicked(View view) {
        presenter.retry();
    }

    private void onUploadClicked(View view) {
        presenter.upload();
    }

    private void onFileClicked(PartnershipProgramFile file, int position) {
        presenter.openFile(file);
    }

    /**
     * The bundle keys must match the ones read by getDocumentId and getDocumentName, or both
     * getters return null.
     */
    public static PartnershipDocumentFragment newInstance(String documentId, String documentName) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DOCUMENT_ID", documentId);
        bundle.putString("KEY_DOCUMENT_NAME", documentName);
        PartnershipDocumentFragment fragment = new PartnershipDocumentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The status code supplies one color, which is used for both the rounded stroke background and
     * the text, so the badge border and label always match.
     */
    private void bindDocumentStatus(PartnershipProgramAccountingDocument document) {
        int color = document.getStatus().getCode().getColor(getContext());
        Drawable background = SnackbarUtils.getStrokeDrawable(getContext(), R.drawable.bg_round_stroke, color);
        binding.descriptionView.setBackground(background);
        binding.descriptionView.setTextColor(color);
        binding.descriptionView.setText(document.getStatus().getTitle());
    }

    /**
     * Method references are stored once, so the same listener instances are reused on every setup
     * and retry.
     */
    private View.OnClickListener onRetryClick = this::onRetryClicked;
    private View.OnClickListener onUploadClick = this::onUploadClicked;
    private ItemClickListener<PartnershipProgramFile> onFileClick = this::onFileClicked;

    @Override
    public void showMessageRes(int resId) {
        // resId must be a string resource, because TextView.setText(int) resolves it as one.
        binding.progressSizeView.setText(resId);
    }

    @Override
    public void showLoader() {
        // Registers onProgressChanged as the progress listener on the content container, so
        // measured heights go to the presenter.
        SnackbarUtils.setProgressListener(binding.contentContainer, this::onProgressChanged);
    }

    @Override
    public void setArrowRotation(int rotation) {
        // Sets an absolute angle. showProgress and hideProgressWithRotation instead rotate
        // relative to the current angle.
        binding.firstIcon.setRotation(rotation);
    }

    /**
     * Builds the presenter from the argument id and name plus singleton API, download and
     * preference instances. It reads arguments, so it carries the same newInstance precondition.
     */
    PartnershipDocumentPresenter createPresenter() {
        return new PartnershipDocumentPresenter(
                getDocumentId(),
                getDocumentName(),
                TelvaTixApiClient.getInstance(),
                new ResourceHelper(getContext()),
                DownloadService.getInstance(getContext()),
                AccountPreferences.getInstance(),
                new FileStorage(getContext())
        );
    }

    @Override
    public void openSmsConfirmation(String phone) {
        // The result comes back to this fragment's onActivityResult under REQUEST_SMS_CODE.
        PhoneSmsConfirmationActivity.startForResult(
                getContext(),
                this,
                phone,
                SmsConfirmationSourceType.PARTNER_PROGRAM_ACCOUNTING_DOCUMENT,
                REQUEST_SMS_CODE);
    }

    @Override
    public void showFileDialog(String filePath) {
        FileDialog.getInstance()
                .setFileName(filePath)
                .show(getFragmentManager());
    }

    @Override
    public void showDownloadComplete() {
        showMessage(R.string.file_downloading_complete, R.string.common_ok);
    }

    @Override
    public void showProgress(int height) {
        // Rotates the arrow 180 degrees and makes the container visible before animating it to the
        // given height. Otherwise the growth would not be visible.
        AnimationUtils.rotateViewBy(binding.firstIcon, 180f);
        binding.contentContainer.setVisibility(View.VISIBLE);
        AnimationUtils.animateAndRun(binding.contentContainer, height, null);
    }

    @Override
    public void showRewardText(String text) {
        binding.subtitleView.setText(text);
    }

    @Override
    public void hideProgress() {
        ViewGroup.LayoutParams layoutParams = binding.contentContainer.getLayoutParams();
        // Collapses the container to zero height at once, without animation, and leaves its
        // visibility unchanged.
        layoutParams.height = 0;
        binding.contentContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void hideProgressWithRotation(int height) {
        // Rotates the arrow by another 180 degrees, so one showProgress followed by this call
        // restores the original angle. The container then animates to height 0.
        AnimationUtils.rotateViewBy(binding.firstIcon, 180f);
        AnimationUtils.animateAndRun(binding.contentContainer, 0, null);
    }

    @Override
    public void hideRewardInfo() {
        binding.stepsContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result with the SMS request code reaches the presenter. Cancelled or
        // other requests are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_SMS_CODE) {
                presenter.onSmsConfirmed(data.getStringExtra("result_sms_uuid"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_program_accounting_document,
                container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView();
    }

    @Override
    public void showDocument(PartnershipProgramAccountingDocument document, List<ProgressItem> items) {
        binding.stageViewTwo.setValue(document.getTitle());
        bindDocumentStatus(document);
        binding.progressLineView.setItems(items);
        binding.percentView.setText(document.getStatus().getDescription());
        // Every date on this screen uses the pattern "dd MMMM yyyy". The period below joins its
        // start and end with " - ".
        binding.stageViewOne.setValue(DateFormatter.format(document.getCreatedAt(), "dd MMMM yyyy"));
        binding.stageViewFour.setValue(DateFormatter.format(document.getPeriodStart(), "dd MMMM yyyy") + " - " + DateFormatter.format(document.getPeriodEnd(), "dd MMMM yyyy"));
        binding.stageViewThree.setValue(String.valueOf(document.getPatientCount()));
        binding.stageViewFive.setValue(FormatUtils.formatAmount(document.getReward()));
        // The upload action is enabled only while the status code equals AWAITING_SIGNATURE. Every
        // other status disables it.
        SnackbarUtils.setViewEnabled(binding.actionButton, document.getStatus().getCode().equals(PartnershipProgramAccountingDocumentStatusCode.AWAITING_SIGNATURE));
        adapter.setFiles(document.getFiles());
    }
}
