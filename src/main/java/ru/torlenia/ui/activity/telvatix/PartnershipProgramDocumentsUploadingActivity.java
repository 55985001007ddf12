/*
 * Builds a personal-data form at runtime from a list of program documents and submits what the
 * user enters through a PartnershipProgramDocumentsPresenter created from the entity id and type
 * in the intent. handleDocuments creates one view per supported document type, tags it with the
 * document's type and key, and stores it in documentViews under that key. That map is the lookup
 * for every presenter callback that names a key and, in insertion order, the source of the data
 * sent on submit. A photo goes through a permission request, the camera intent and its result. The
 * passport issue place and date come from a location picker activity and a date picker dialog,
 * both routed through the presenter back to the passport view.
 */
package ru.torlenia.ui.activity.telvatix;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.views.PartnershipProgramView;

import app.databinding.DocumentsBinding;

import dialogs.InsuranceOptionInfoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.activities.UpdateAppActivity;
import ru.torlenia.insurance.activities.LocationKladrSelectActivity;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.telvatix.PartnershipProgramDocument;
import ru.torlenia.network.apiclient.FileUploadApiClient;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.MvpBaseActivity;
import ru.torlenia.views.RequestErrorView;
import ru.torlenia.views.MarginHelper;
import ru.torlenia.views.DimensionUnit;
import ru.torlenia.views.ViewTreeWalker;
import ru.torlenia.views.personaldata.BasePersonalDataView;
import ru.torlenia.views.personaldata.PersonalDataAgreementView;
import ru.torlenia.views.personaldata.PersonalDataBankView;
import ru.torlenia.views.personaldata.PersonalDataIntegerView;
import ru.torlenia.views.personaldata.PersonalDataPassportView;
import ru.torlenia.views.personaldata.PersonalDataPhotoView;
import ru.torlenia.views.personaldata.PersonalDataStringView;

import app.ui.dialogs.DatePickerDialog;

import hirondelle.date4j.DateTime;

import app.core.CalendarUtils;
import app.core.FileUtils;
import app.core.LinkOpener;
import app.core.ResourceHelper;
import app.core.PermissionUtils;

import partnership.PartnershipProgramDocumentsPresenter;

public class PartnershipProgramDocumentsUploadingActivity extends MvpBaseActivity implements PartnershipProgramView {

    PartnershipProgramDocumentsPresenter presenter;

    private DocumentsBinding binding;

    private RequestErrorView errorView;

    private PersonalDataPassportView passportView;

    private LinkedHashMap<String, BasePersonalDataView> documentViews = new LinkedHashMap<>();

    private DatePickerDialog datePickerDialog;
    private DatePickerDialog.OnDateSelectedListener datePickerListener = (d) -> onIssueDateSelected(d);

    private View.OnClickListener issuePlaceClickListener = (v) -> onIssuePlaceClicked(v);
    private View.OnClickListener issueDateClickListener = (v) -> onIssueDateClicked(v);
    private View.OnClickListener photoClickListener = (v) -> onPhotoClicked(v);
    private View.OnClickListener photoAttachedClickListener = (v) -> onPhotoAttachedClicked(v);
    private View.OnClickListener retryListener = (v) -> onRetryClicked(v);
    private View.OnClickListener sendListener = (v) -> onSendClicked(v);

    PartnershipProgramDocumentsPresenter createPresenter() {
        // Two FileUtils instances are created: one backs the upload client and a separate one goes
        // to the presenter.
        FileUtils downloadStateManager = new FileUtils(this);
        return new PartnershipProgramDocumentsPresenter(getEntityId(),
                getEntityType(),
                MedApiClient.getInstance(),
                FileUploadApiClient.getInstance(downloadStateManager),
                new FileUtils(this),
                new ResourceHelper(this));
    }

    private String getEntityId() {
        return getIntent().getStringExtra("KEY_ENTITY_ID");
    }

    private String getEntityType() {
        return getIntent().getStringExtra("KEY_ENTITY_TYPE");
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_partnership_program_document_uploading);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_program_documents_uploading_title))
                .setup(this);
        errorView = RequestErrorView.create(this, findViewById(R.id.container_error), retryListener);
        binding.btnOk.setOnClickListener(sendListener);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The tag must match the one used in showDatePicker. The restored dialog gets this
        // instance's listener, so a picked date reaches the current presenter.
        datePickerDialog = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag("CustomDatePickerDialog");
        // Null when no picker was open at the time state was saved.
        if (datePickerDialog != null) {
            datePickerDialog.setListener(datePickerListener);
        }
    }

    @Override
    public void handleDocuments(List<PartnershipProgramDocument> documents) {
        // An index loop is used so the last document can get a bottom margin.
        for (int i = 0; i < documents.size(); i++) {
            PartnershipProgramDocument document = documents.get(i);
            // A type not covered by the switch leaves view null. That document is then skipped: no
            // view, no map entry and no data on submit.
            BasePersonalDataView view = null;
            switch (document.getType()) {
                case AGREEMENT:
                    view = createAgreementView(document);
                    break;
                case BANK_DETAILS:
                    view = createBankView();
                    break;
                case INTEGER:
                    view = createIntegerView(document);
                    break;
                case PASSPORT:
                    view = createPassportView();
                    break;
                case PHOTO:
                    view = createPhotoView(document);
                    break;
                case STRING:
                    view = createStringView(document);
                    break;
            }
            if (view != null) {
                view.setDataKey(document.getKey());
                // The id comes from the key's hash. Two documents with the same key get the same
                // id, and the map keeps only the later view while both stay in the layout.
                view.setId(document.getKey().hashCode());
                // setViewTags puts the type and key tags on the views the walker visits. This lets
                // onPhotoClicked and onPhotoAttachedClicked read the key from the view that was
                // clicked.
                ViewTreeWalker.create((v) -> setViewTags(document, v)).walk(view);
                binding.llContent.addView(view);
                documentViews.put(document.getKey(), view);

                // Each field gets 16dp left and right. Only index size − 1 gets 16dp at the
                // bottom: with 4 documents, only i == 3. If the last document is a skipped type,
                // no view gets the bottom margin.
                MarginHelper.Builder marginBuilder = MarginHelper.newBuilder(this, DimensionUnit.DP);
                marginBuilder.left(16);
                marginBuilder.right(16);
                if (i == documents.size() - 1) {
                    marginBuilder.bottom(16);
                }
                marginBuilder.apply(view);
            }
        }
    }

    @Override
    public void handleRetry() {
        errorView.hide();
    }

    @Override
    public void handleNoConnection(String message) {
        errorView.showNoConnectionError(retryListener).show();
    }

    @Override
    public void handleRequestError(String message) {
        errorView.showDefaultError(retryListener).show();
    }

    @Override
    public void openCamera(File file) {
        // 2562 is matched in onActivityResult. FileProvider resolves the URI through the authority
        // built from the package name plus ".fileprovider", so a provider with that authority must
        // be declared for the app.
        LinkOpener.takePhoto(this, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file), 2562);
    }

    @Override
    public void showDatePicker(DateTime date) {
        // The max date of today blocks future issue dates. The listener attached here is attached
        // again in onRestoreInstanceState after recreation.
        datePickerDialog = DatePickerDialog.newInstance()
                .setTitle(getString(R.string.screen_partnership_program_documents_hint_passport_issue_date))
                .setPreselectedDate(date)
                .setMaxDate(CalendarUtils.today())
                .setListener(datePickerListener);
        datePickerDialog.show(getSupportFragmentManager(), "CustomDatePickerDialog");
    }

    @Override
    public void setRegistrationAddress(RegistrationAddress address) {
        passportView.setIssuePlace(address.getFullAddress());
    }

    @Override
    public void openScreenUpdateApp() {
        finish();
        startActivity(new Intent(this, UpdateAppActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1610 comes from onIssuePlaceClicked and 2562 from openCamera. No intent data is read for
        // the photo result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1610:
                    // On RESULT_OK the location picker is expected to put the chosen address under
                    // this extra.
                    RegistrationAddress address = data.getParcelableExtra("RESULT_LOCATION_OBJECT");
                    presenter.showRegistrationAddress(address);
                    break;
                case 2562:
                    presenter.showPhoto();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 3562 pairs with requestPermissions. Otherwise a long toast explains that the
        // permissions are needed.
        if (requestCode == 3562
                && PermissionUtils.hasAllPermissions(this, permissions)) {
            presenter.takePhoto();
        } else {
            Toast.makeText(this, R.string.screen_partnership_program_documents_message_needed_permissions, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setPhotoStateAttached(String key, File photo) {
        // The cast assumes the key belongs to a PHOTO document. findView returns null for an
        // unknown key.
        PersonalDataPhotoView view = (PersonalDataPhotoView) findView(key);
        view.setPhoto(photo);
    }

    @Override
    public void setPhotoStateNotAttached(String key) {
        PersonalDataPhotoView view = (PersonalDataPhotoView) findView(key);
        view.clearPhoto();
    }

    @Override
    public void showDialogDocumentsUploaded(String key) {
        // The key argument is shown as the message. The dialog cannot be dismissed without a
        // button, and confirming clears the photo through the presenter.
        InsuranceOptionInfoDialog.newInstance()
                .setMessage(key)
                .setDismissible(false)
                .setOnConfirmListener((dialog, which) -> onDeleteConfirmed(dialog, which))
                .show(getSupportFragmentManager());
    }

    @Override
    public void setPassportIssueDate(DateTime date) {
        passportView.setIssueDate(date);
    }

    @Override
    public void scrollToInvalidViewComponent(String key) {
        // Each of these key-based callbacks needs a view created for that key, because findView
        // returns null otherwise.
        findView(key).highlightFirstInvalidView();
    }

    @Override
    public void handlePersonalDataViewValidation(String key) {
        findView(key).validate();
    }

    @Override
    public void setLoaderBackgroundColorDefault() {
        binding.shadowPreloader.applyBackgroundColor();
    }

    @Override
    public void closeScreenWithResultOk() {
        finishWithResult(RESULT_OK);
    }

    @Override
    public void requestPermissions() {
        // Returns false when the permissions are already granted
        if (!PermissionUtils.requestMissingPermissions(this,
                3562,
                null,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            presenter.takePhoto();
        }
    }

    @Override
    public void showErrorMessage(int resId) {
        showPlaceholder(resId);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideAllPersonalDataErrors() {
        // Resets every field, not only the ones previously flagged invalid.
        for (BasePersonalDataView view : documentViews.values()) {
            view.showValidState();
        }
    }

    @Override
    public void showLoader() {
        binding.shadowPreloader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        binding.shadowPreloader.setVisibility(View.GONE);
    }

    private BasePersonalDataView findView(String key) {
        // The keys are document keys, so only documents shown by handleDocuments can be found.
        return documentViews.get(key);
    }

    private BasePersonalDataView createStringView(PartnershipProgramDocument document) {
        PersonalDataStringView personalDataStringView = new PersonalDataStringView(this);
        personalDataStringView.setPlaceholder(document.getTitle());
        // The helper text becomes the field's initial value, while the title becomes its
        // placeholder.
        personalDataStringView.setValue(document.getHelperText());
        personalDataStringView.setPattern(document.getRegexp());

        return personalDataStringView;
    }

    private BasePersonalDataView createIntegerView(PartnershipProgramDocument document) {
        PersonalDataIntegerView personalDataIntegerView = new PersonalDataIntegerView(this);
        personalDataIntegerView.setPlaceholder(document.getTitle());
        personalDataIntegerView.setValue(document.getHelperText());
        personalDataIntegerView.setPattern(document.getRegexp());

        return personalDataIntegerView;
    }

    private BasePersonalDataView createBankView() {
        return new PersonalDataBankView(this);
    }

    private BasePersonalDataView createAgreementView(PartnershipProgramDocument document) {
        PersonalDataAgreementView personalDataAgreementView = new PersonalDataAgreementView(this);
        personalDataAgreementView.setAgreementText(document.getTitle());

        return personalDataAgreementView;
    }

    private BasePersonalDataView createPhotoView(PartnershipProgramDocument document) {
        PersonalDataPhotoView personalDataPhotoView = new PersonalDataPhotoView(this);
        personalDataPhotoView.setPhotoTitle(document.getTitle());
        personalDataPhotoView.setOnPhotoClickListener(photoClickListener);
        personalDataPhotoView.setOnAttachedClickListener(photoAttachedClickListener);

        return personalDataPhotoView;
    }

    /**
     * Only the last passport view created is kept. setPassportIssueDate and setRegistrationAddress require a
     * PASSPORT document to have been shown.
     */
    private BasePersonalDataView createPassportView() {
        passportView = new PersonalDataPassportView(this);
        passportView.setIssueDateClickListener(issueDateClickListener);
        passportView.setIssuePlaceClickListener(issuePlaceClickListener);

        return passportView;
    }

    /**
     * Tags are keyed by resource ids, so they do not clash with a view's plain tag.
     */
    private static void setViewTags(PartnershipProgramDocument document, final View view) {
        view.setTag(R.id.key_partnership_program_type, document.getType());
        view.setTag(R.id.key_partnership_program_key, document.getKey());
    }

    private void onIssueDateSelected(DateTime date) {
        presenter.setSelectedItem(date);
    }

    private void onIssuePlaceClicked(View v) {
        Intent intent = new Intent(this, LocationKladrSelectActivity.class);
        startActivityForResult(intent, 1610);
    }

    private void onIssueDateClicked(View v) {
        presenter.showSelectedItem();
    }

    private void onPhotoClicked(View v) {
        // The key comes from the tag set by setViewTags. It is null if the clicked view was not
        // one of the tagged views.
        presenter.setPhotoName((String) v.getTag(R.id.key_partnership_program_key));
    }

    private void onPhotoAttachedClicked(View v) {
        presenter.showMessage((String) v.getTag(R.id.key_partnership_program_key));
    }

    private void onRetryClicked(View v) {
        presenter.retryRequest();
    }

    private void onSendClicked(View v) {
        // Each view builds its own personal-data entry, and the order follows the order in which
        // documents were added to the map.
        List documents = new ArrayList<>();
        for (BasePersonalDataView documentView : documentViews.values()) {
            documents.add(documentView.buildPersonalData());
        }
        presenter.submitDocuments(documents);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        presenter.clearPhoto();
    }
}
