/*
 * Shows one patient's progress in a partnership program: a status badge colored by the status
 * code, the status description, the patient's initials, the creation date and a progress timeline.
 * The presenter is built from the document and program ids in the intent, together with a
 * ResourceHelper and a StatusTimelineBuilder. It returns the patient and the timeline items
 * through showPatientPrograms. Loader and error callbacks delegate to the base activity's helpers.
 */
package ru.torlenia.ui.activity.telvatix;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.views.PartnershipProgramPatientsView;

import app.databinding.ProgressTimelineBinding;

import java.util.List;

import mappers.StatusTimelineBuilder;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;

import app.core.DateFormatter;
import app.core.ResourceHelper;
import app.common.SnackbarUtils;

import partnership.PartnershipProgramPatientPresenter;

import items.PartnershipDocumentItem;

public class PartnershipProgramPatientActivity extends MvpBaseActivity implements PartnershipProgramPatientsView {

    PartnershipProgramPatientPresenter presenter;

    private ProgressTimelineBinding binding;

    PartnershipProgramPatientPresenter createPresenter() {
        return new PartnershipProgramPatientPresenter(getDocumentId(),
                getPartnershipProgramId(),
                TelvaTixApiClient.getInstance(),
                new ResourceHelper(this),
                new StatusTimelineBuilder(this));
    }

    /**
     * Both getters return null when the extra is missing, and that null is passed to the presenter
     * unchanged.
     */
    private String getPartnershipProgramId() {
        return getIntent().getStringExtra("KEY_PARTNERSHIP_PROGRAM_ID");
    }

    private String getDocumentId() {
        return getIntent().getStringExtra("KEY_DOCUMENT_ID");
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_patient);
        ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.screen_partnership_program_patient_title))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(this);
    }

    @Override
    public void showPatientPrograms(PartnershipProgramPatient patient, List<PartnershipDocumentItem> progressItemList) {
        // One color taken from the status code tints both the rounded-stroke background and the
        // label text, so the outline and the text always match.
        int statusColor = patient.getStatus().getCode().getColor(this);
        Drawable statusBackground = SnackbarUtils.getTintedDrawable(this, R.drawable.bg_round_stroke, statusColor);
        binding.label1.setBackground(statusBackground);

        binding.label1.setTextColor(statusColor);
        binding.label1.setText(patient.getStatus().getTitle());

        binding.label4.setText(patient.getStatus().getDescription());

        // The timeline items arrive ready-made from the presenter and are only handed to the view
        // here.
        binding.progressLineView.setItems(progressItemList);

        binding.label3.setText(patient.getInitials());

        // The pattern gives a two-digit day, the full month name and a four-digit year.
        binding.label2.setText(DateFormatter.format(patient.getCreatedAt(), "dd MMMM yyyy"));
    }

    @Override
    public void showLoader() {
        showPreloader();
    }

    @Override
    public void hideLoader() {
        hidePreloader();
    }

    @Override
    public void handleRetry() {
        hideError();
    }

    @Override
    public void handleNoConnection(String message) {
        showNetworkError(message);
    }

    @Override
    public void handleRequestError(String message) {
        showServerError(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creates the binding that showPatientPrograms writes into, so it has to run before the
        // presenter delivers data.
        initViews();
    }
}
