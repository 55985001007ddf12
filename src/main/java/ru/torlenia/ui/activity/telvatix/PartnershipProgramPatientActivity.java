package ru.torlenia.ui.activity.telvatix;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ui.profile.PartnershipProgramPatientView;

import app.databinding.ProgressTimelineBinding;

import java.util.List;

import of.PartnershipProgramPatientRouter;

import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.patient.PartnershipProgramPatient;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;

import app.core.DateFormatter;
import app.core.ResourceHelper;
import app.common.SnackbarUtils;

import xf.PartnershipProgramPatientPresenter;

import zh.ProgressItem;

/**
 * Shows one patient's status, progress timeline, initials and creation date within a partnership
 * program.
 */
public class PartnershipProgramPatientActivity extends MvpBaseActivity implements PartnershipProgramPatientView {

    PartnershipProgramPatientPresenter presenter;

    private ProgressTimelineBinding binding;

    PartnershipProgramPatientPresenter createPresenter() {
        // Both ids come from intent extras and are null when absent.
        return new PartnershipProgramPatientPresenter(getDocumentId(),
                getPartnershipProgramId(),
                TelvaTixApiClient.getInstance(),
                new ResourceHelper(this),
                new PartnershipProgramPatientRouter(this));
    }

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
    public void showPatient(PartnershipProgramPatient patient, List<ProgressItem> progressItemList) {
        // One color, derived from the status code, is used for both the outline and the text so
        // they always match.
        int statusColor = patient.getStatus().getCode().getColor(this);
        // The round stroke drawable is tinted with the status color instead of using a per-status
        // resource.
        Drawable statusBackground = SnackbarUtils.getTintedDrawable(this, R.drawable.bg_round_stroke, statusColor);
        binding.statusText.setBackground(statusBackground);

        binding.statusText.setTextColor(statusColor);
        binding.statusText.setText(patient.getStatus().getTitle());

        binding.statusDescriptionText.setText(patient.getStatus().getDescription());

        binding.progressView.setProgressItems(progressItemList);

        binding.initialsText.setText(patient.getInitials());

        // "dd MMMM yyyy" gives a two-digit day, the full month name and a four-digit year; day 5
        // prints as "05".
        binding.createdAtText.setText(DateFormatter.format(patient.getCreatedAt(), "dd MMMM yyyy"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }
}
