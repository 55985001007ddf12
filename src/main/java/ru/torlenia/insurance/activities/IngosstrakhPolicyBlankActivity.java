/*
 * Policy form screen that collects the holder's data and exchanges it with an
 * InsuranceCreatePresenter in both directions. Field clicks, picked dates, the chosen gender and a
 * picked address go to the presenter, and the buy button sends all text fields at once. The
 * presenter answers through the InsuranceFormView methods, which fill fields, mark a field's error
 * and scroll to it, show the selected options and premium, or open the payment and success
 * screens. The presenter is built by createPresenter from the launching intent and put in the
 * presenter field by the Moxy binder. Results of the payment and address screens return through
 * onActivityResult.
 */
package ru.torlenia.insurance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.screens.InsuranceCreatePresenter;

import app.insurance.view.InsuranceFormView;

import ru.torlenia.R;
import ru.torlenia.models.Gender;
import ru.torlenia.models.PaymentStatus;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.insurance.InsurancePremium;
import ru.torlenia.models.insurance.PaymentParamsResponse;
import ru.torlenia.payment.PaymentActivity;
import ru.torlenia.ui.activity.PresenterActivity;
import ru.torlenia.viewmodel.InsuranceOptionViewModel;
import ru.torlenia.views.ButtonTextInputLayout;
import ru.torlenia.views.NameEditText;
import ru.torlenia.views.PriceTextView;
import ru.torlenia.views.TextInputLayoutExtended;

import app.ui.dialogs.DatePickerDialog;
import app.ui.dialogs.ChoiceDialogFragment;

import ui.adapters.SelectedInsuranceOptionAdapter;

import app.core.AnalyticsHelper;
import app.core.CollectionUtils;
import app.core.DateFormatter;
import app.core.CalendarUtils;
import app.core.ResourceHelper;
import app.common.SnackbarUtils;

import app.data.CycleSettings;

import recycler.RecyclerSetup;
import hirondelle.date4j.DateTime;

/**
 * Policy form for the Ingosstrakh insurance flow. It collects holder data and hands every value
 * and every click to the presenter. It only shows what the presenter asks for through
 * InsuranceFormView.
 */
public class IngosstrakhPolicyBlankActivity extends PresenterActivity implements InsuranceFormView {

    /**
     * Each date dialog is shown under its own tag, so that onCreate can find it again after
     * recreation and reattach the right listener.
     */
    private final static String TAG_START_DATE_SET_DIALOG = "TAG_START_DATE_SET_DIALOG";
    private final static String TAG_BIRTH_DATE_SET_DIALOG = "TAG_BIRTH_DATE_SET_DIALOG";
    private final static String TAG_PASSPORT_ISSUE_DATE_SET_DIALOG = "TAG_PASSPORT_ISSUE_DATE_SET_DIALOG";

    /**
     * Request codes that onActivityResult uses to tell the payment result from the address result.
     */
    private final static int REQ_PAYMENT = 5437;
    private final static int REQ_LOCATION_RESULT = 4680;

    /**
     * Pattern handed to DateFormatter.format for every date this screen displays.
     */
    private final String dateFormat = "DD.MM.YYYY";

    /**
     * Package-private so the binding in IngosstrakhPolicyBlankPresenterProvider can assign it; it
     * is null until Moxy binds, so no handler may run before that.
     */
    InsuranceCreatePresenter presenter;

    /**
     * Created once per activity instance in initViews; setGender keeps its selected id in step
     * with the text in genderLayout.
     */
    private ChoiceDialogFragment genderDialog;

    /**
     * Both adapters are created on the first showSelectedDealInfo call with a non-empty list and
     * reused afterwards; they get the same items but different row layouts.
     */
    private SelectedInsuranceOptionAdapter topOptionsAdapter;
    private SelectedInsuranceOptionAdapter bottomOptionsAdapter;

    private TextView termsTextView;
    private ScrollView scrollView;
    private RecyclerView topOptionsRecycler;
    private RecyclerView bottomOptionsRecycler;
    private PriceTextView bottomSumView;
    private Group bottomPromoGroup;
    private PriceTextView bottomPromoDiscountView;
    private PriceTextView totalSumView;
    private PriceTextView promoDiscountView;
    private Group promoGroup;

    private ButtonTextInputLayout startDateLayout;
    private ButtonTextInputLayout endDateLayout;
    private TextInputLayoutExtended fullNameLayout;
    private ButtonTextInputLayout birthDateLayout;
    private ButtonTextInputLayout genderLayout;
    private TextInputLayoutExtended passportSeriesLayout;
    private TextInputLayoutExtended passportNumberLayout;
    private ButtonTextInputLayout issueDateLayout;
    private ButtonTextInputLayout registrationAddressLayout;
    private TextInputLayoutExtended emailLayout;
    private TextInputLayoutExtended phoneLayout;
    private TextInputLayoutExtended promoCodeLayout;

    private CheckBox termsCheckBox;
    private Button buyButton;
    /**
     * Stays false until the phone watcher reports a valid number. An untouched phone field
     * therefore reaches onBuyClick as invalid.
     */
    private boolean phoneValid;
    /**
     * Listeners live in fields rather than being built at each show, so onCreate can hand the same
     * objects to dialogs restored after recreation.
     */
    private DatePickerDialog.OnDateSelectedListener startDateListener = date -> onStartDateSet(date);
    private DatePickerDialog.OnDateSelectedListener birthDateListener = date -> onBirthDateSet(date);
    private DatePickerDialog.OnDateSelectedListener passportIssueDateListener = date -> onPassportIssueDateSet(date);
    private View.OnClickListener startDateClickListener = view -> onStartDateClick(view);
    private View.OnClickListener birthDateClickListener = view -> onBirthDateClick(view);
    private View.OnClickListener genderClickListener = view -> onGenderClick(view);
    private ChoiceDialogFragment.OnChoiceSelectedListener genderSelectListener = (id, title) -> onGenderSelected(id, title);
    private View.OnClickListener issueDateClickListener = view -> onIssueDateClick(view);
    private View.OnClickListener addressClickListener = view -> onAddressClick(view);
    private View.OnClickListener buyClickListener = view -> onBuyClick(view);

    private void initViews() {
        // The layout must be set before any findViewById below, or the lookups find nothing.
        setContentView(R.layout.activity_ingosstrakh_policy_blank);

        ToolbarSettings toolbarSettings = ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_dark)
                .setTitleColorId(R.color.on_surface_1)
                .setTitle(getString(R.string.title_issue_policy))
                .build();
        setupToolbar(toolbarSettings);

        genderDialog = ChoiceDialogFragment.newInstance(getString(R.string.common_gender), Gender.generateGenderArray(this));

        topOptionsRecycler = findViewById(R.id.rv_selected_options_top);
        bottomOptionsRecycler = findViewById(R.id.rv_selected_options_bottom);
        scrollView = findViewById(R.id.scroll_view);
        totalSumView = findViewById(R.id.tv_sum);
        startDateLayout = findViewById(R.id.til_start_date);
        endDateLayout = findViewById(R.id.til_end_date);
        fullNameLayout = findViewById(R.id.til_full_name);
        birthDateLayout = findViewById(R.id.til_birth_date);
        genderLayout = findViewById(R.id.til_gender);
        passportSeriesLayout = findViewById(R.id.til_passport_series);
        passportNumberLayout = findViewById(R.id.til_passport_number);
        issueDateLayout = findViewById(R.id.til_issue_date);
        registrationAddressLayout = findViewById(R.id.til_registration_address);
        emailLayout = findViewById(R.id.til_email);
        phoneLayout = findViewById(R.id.til_phone_number);
        promoCodeLayout = findViewById(R.id.til_promo_code);
        termsCheckBox = findViewById(R.id.cb_terms);
        termsTextView = findViewById(R.id.tv_check_box_terms_title);
        buyButton = findViewById(R.id.btn_buy_insurance);
        bottomSumView = findViewById(R.id.tv_bottom_sum);
        promoGroup = findViewById(R.id.group_promo_code_discount);
        bottomPromoGroup = findViewById(R.id.group_bottom_promo_code_discount);
        promoDiscountView = findViewById(R.id.tv_promo_code_discount_price);
        bottomPromoDiscountView = findViewById(R.id.tv_bottom_promo_code_discount_price);

        genderDialog.setListener(genderSelectListener);

        startDateLayout.setOnClickListener(startDateClickListener);
        birthDateLayout.setOnClickListener(birthDateClickListener);
        genderLayout.setOnClickListener(genderClickListener);
        issueDateLayout.setOnClickListener(issueDateClickListener);
        registrationAddressLayout.setOnClickListener(addressClickListener);
        buyButton.setOnClickListener(buyClickListener);

        // присваиваем маску и обработчик на валидность номера телефона
        phoneLayout.addTextWatcher(new mask.PhoneMaskWatcher(
                "+7 ([000]) [000]-[00]-[00]",
                true,
                phoneLayout.getEditText(),
                null,
                (valid, masked, raw) -> onPhoneValidityChanged(valid, masked, raw)
        ));

        setupTermsText();
        onViewsReady();
    }

    /**
     * Only the validity flag is kept; the masked and raw strings are dropped, and onBuyClick reads
     * the phone text again through getInputText.
     */
    private void onPhoneValidityChanged(boolean valid, String masked, String raw) {
        this.phoneValid = valid;
    }

    /**
     * A date picked in the start date dialog goes to presenter.setPassportPhoto; this method is
     * the only receiver of startDateListener.
     */
    private void onStartDateSet(DateTime date) {
        presenter.setPassportPhoto(date);
    }

    /**
     * A date from the birth date dialog goes to presenter.setFirstPhoto.
     */
    private void onBirthDateSet(DateTime date) {
        presenter.setFirstPhoto(date);
    }

    /**
     * A date from the passport issue date dialog goes to presenter.setSecondPhoto.
     */
    private void onPassportIssueDateSet(DateTime date) {
        presenter.setSecondPhoto(date);
    }

    /**
     * Tapping the start date field only calls presenter.requestPhotoPath; the start date picker
     * opens only when the presenter calls openStartDatePicker.
     */
    private void onStartDateClick(View view) {
        presenter.requestPhotoPath();
    }

    /**
     * Tapping the birth date field calls presenter.showUserPhoto instead of opening a picker here.
     */
    private void onBirthDateClick(View view) {
        presenter.showUserPhoto();
    }

    private void onGenderClick(View view) {
        genderDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The id arrives as a string and is parsed with Integer.valueOf, so every id in the gender
     * array must be numeric or a NumberFormatException is thrown; the title is not used, and
     * genderLayout text changes only through setGender.
     */
    private void onGenderSelected(String id, String title) {
        presenter.setGender(Integer.valueOf(id));
    }

    private void onIssueDateClick(View view) {
        presenter.showSecondPhoto();
    }

    /**
     * No KEY_REQ_LOCATION_RESULT extra is put, so LocationKladrSelectActivity falls back to type 2
     * and asks for the full address after a settlement; the result comes back under
     * REQ_LOCATION_RESULT.
     */
    private void onAddressClick(View view) {
        Intent intent = new Intent(this, LocationKladrSelectActivity.class);
        startActivityForResult(intent, REQ_LOCATION_RESULT);
    }

    /**
     * Validation is left to the presenter: it gets the full name through
     * NameEditText.getCleanText, the other fields as typed, the watcher's phone validity and the
     * terms checkbox state. The cast requires the full-name layout to hold a NameEditText,
     * otherwise ClassCastException.
     */
    private void onBuyClick(View view) {
        presenter.submitRequest(((NameEditText) fullNameLayout.getEditText()).getCleanText(), passportSeriesLayout.getInputText(), passportNumberLayout.getInputText(), emailLayout.getInputText(), phoneLayout.getInputText(), phoneValid, termsCheckBox.isChecked());
    }

    private void setupTermsText() {
        String termsTitle = "Согласен с <a href='https://files.example/insurance_policies/ingos/liability-doctor-usloviya.pdf'<b>условиями договора</b></a> и <a href='https://files.example/insurance_policies/ingos/liability-doctor-pravila.pdf'<b>правилами страхования</b></a>";
        // fromHtml turns the anchors into link spans inside the checkbox caption.
        termsTextView.setText(SnackbarUtils.fromHtml(termsTitle));
        // Without LinkMovementMethod the link spans are drawn but taps on them do nothing.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onViewsReady() {
        //dummy
    }

    @Override
    public void setInsuranceDurationDates(DateTime startDate, DateTime endDate) {
        startDateLayout.setInputText(DateFormatter.format(startDate, dateFormat));
        endDateLayout.setInputText(DateFormatter.format(endDate, dateFormat));
    }

    @Override
    public void showPassportNumberError() {
        // Each show...Error method marks one field and scrolls to it; if the presenter reports
        // several errors in a row, the view stays at the last one reported.
        passportNumberLayout.setErrorRes(R.string.error_message_invalid_passport_number);
        scrollToView(scrollView, passportNumberLayout);
    }

    @Override
    public void openStartDatePicker(DateTime date, DateTime limitDate) {
        // Here date becomes the earliest selectable day and limitDate only the preselected day.
        DatePickerDialog
                .newInstance()
                .setMinDate(date)
                .setPreselectedDate(limitDate)
                .setListener(startDateListener)
                .show(getSupportFragmentManager(), TAG_START_DATE_SET_DIALOG);
    }

    @Override
    public void showTermsError() {
        showToast(R.string.insurance_terms_must_be_accepted);
    }

    @Override
    public void setGender(Gender gender) {
        // Setting the dialog's selected id along with the text keeps the dialog's selection
        // matching the field the next time it is shown.
        genderDialog.setSelectedId(gender.getId());
        genderLayout.setInputText(gender.getTitle());
    }

    @Override
    public void showNameError() {
        fullNameLayout.setErrorRes(R.string.error_message_empty_name);
        scrollToView(scrollView, fullNameLayout);
    }

    @Override
    public void showGenderError() {
        genderLayout.setErrorRes(R.string.error_message_empty_gender);
        scrollToView(scrollView, genderLayout);
    }

    @Override
    public void showPassportIssueDate(DateTime date) {
        issueDateLayout.setInputText(DateFormatter.format(date, dateFormat));
    }

    @Override
    public void setRegistrationAddress(String text) {
        registrationAddressLayout.setInputText(text);
    }

    @Override
    public void showEmailError() {
        emailLayout.setErrorRes(R.string.common_error_invalid_email);
        scrollToView(scrollView, emailLayout);
    }

    @Override
    public void hideAllErrors() {
        // Nine layouts are cleared; start date, end date and promo code keep any error they had.
        // The ButtonTextInputLayout fields fit in this array, so that type is a
        // TextInputLayoutExtended.
        for (TextInputLayoutExtended layout : new TextInputLayoutExtended[]{fullNameLayout, birthDateLayout, genderLayout,
                passportSeriesLayout, passportNumberLayout, issueDateLayout, registrationAddressLayout, emailLayout, phoneLayout}) {
            layout.clearError();
        }
    }

    public void showError() {
        // Generic failure shown as a snackbar on the root view, tied to no field.
        SnackbarUtils.showErrorSnackbar(getRootView());
    }

    @Override
    public void showPassportSeriesError() {
        passportSeriesLayout.setErrorRes(R.string.error_message_invalid_passport_series);
        scrollToView(scrollView, passportSeriesLayout);
    }

    @Override
    public void openBirthDatePicker(DateTime date, DateTime limitDate) {
        // Here date becomes the latest selectable day and limitDate the preselected one.
        DatePickerDialog
                .newInstance()
                .setMaxDate(date)
                .setPreselectedDate(limitDate)
                .setListener(birthDateListener)
                .show(getSupportFragmentManager(), TAG_BIRTH_DATE_SET_DIALOG);
    }

    @Override
    public void showBirthDate(DateTime date) {
        birthDateLayout.setInputText(DateFormatter.format(date, dateFormat));
    }

    @Override
    public void showPhoneNumberError() {
        phoneLayout.setErrorRes(R.string.error_message_invalid_phone_number);
        scrollToView(scrollView, phoneLayout);
    }

    @Override
    public void showPassportIssueDateError() {
        issueDateLayout.setErrorRes(R.string.error_message_empty_passport_issue_date);
        scrollToView(scrollView, issueDateLayout);
    }

    @Override
    public void openPassportIssueDatePicker(DateTime date) {
        // The issue date can never be later than today; date only sets the preselected day.
        DatePickerDialog
                .newInstance()
                .setMaxDate(CalendarUtils.today())
                .setPreselectedDate(date)
                .setListener(passportIssueDateListener)
                .show(getSupportFragmentManager(), TAG_PASSPORT_ISSUE_DATE_SET_DIALOG);
    }

    @Override
    public void showAddressError() {
        registrationAddressLayout.setErrorRes(R.string.error_message_empty_address);
        scrollToView(scrollView, registrationAddressLayout);
    }

    @Override
    public void openInsurancePaymentSuccessScreen(String agreementId) {
        // The email passed on is read from the field at this moment, and finish removes the form
        // so Back from the success screen does not reopen it.
        AnalyticsHelper.getInstance().logOpenFrom("payment_success", AnalyticsHelper.FromType.INGOSSTRAKH);
        Intent intent = new Intent(this, InsurancePaymentSuccessActivity.class);
        intent.putExtra("KEY_AGREEMENT_ID", agreementId);
        intent.putExtra("KEY_EMAIL", emailLayout.getInputText());
        startActivity(intent);
        finish();
    }

    @Override
    public void openScreenPayment(PaymentParamsResponse paymentParamsResponse) {
        // Started for a result under REQ_PAYMENT; the status comes back through onActivityResult
        // to presenter.handlePaymentStatus.
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("KEY_PAYMENT_PARAMS", paymentParamsResponse);
        startActivityForResult(intent, REQ_PAYMENT);
        AnalyticsHelper.getInstance().logOpenFrom("payment_open", AnalyticsHelper.FromType.INGOSSTRAKH);
    }

    @Override
    public void showPaymentError() {
        showToast(R.string.error_message_payment);
    }

    @Override
    public void showBirthDateError() {
        birthDateLayout.setErrorRes(R.string.error_message_empty_birth_date);
        scrollToView(scrollView, birthDateLayout);
    }

    @Override
    public void showSelectedDealInfo(List<InsuranceOptionViewModel> selectedOptions, InsurancePremium premium) {

        // Option lists are touched only when the list is non-empty: an empty or null list leaves
        // the adapters and their old items as they were. premium is read without a null check, so
        // it must not be null.
        if (CollectionUtils.isNotEmpty(selectedOptions)) {

            if (topOptionsAdapter == null) {
                topOptionsAdapter = new SelectedInsuranceOptionAdapter(this, R.layout.list_item_selected_insurance_option_top);
                RecyclerSetup.setup(topOptionsRecycler, topOptionsAdapter, new LinearLayoutManager(this));
            }
            topOptionsAdapter.setItems(selectedOptions);

            if (bottomOptionsAdapter == null) {
                bottomOptionsAdapter = new SelectedInsuranceOptionAdapter(this, R.layout.list_item_selected_insurance_option_bottom);
                RecyclerSetup.setup(bottomOptionsRecycler, bottomOptionsAdapter, new LinearLayoutManager(this));
            }
            bottomOptionsAdapter.setItems(selectedOptions);
        }

        // Discount and total appear twice, in the top summary and the bottom bar, so each update
        // writes both views; an invalid promo hides both discount groups and leaves their old
        // prices unseen.
        if (premium.isPromoValid()) {
            promoGroup.setVisibility(View.VISIBLE);
            bottomPromoGroup.setVisibility(View.VISIBLE);
            promoDiscountView.setPrice(premium.getDiscount());
            bottomPromoDiscountView.setPrice(premium.getDiscount());
        } else {
            promoGroup.setVisibility(View.GONE);
            bottomPromoGroup.setVisibility(View.GONE);
        }

        totalSumView.setPrice(premium.getTotalPrice());
        bottomSumView.setPrice(premium.getTotalPrice());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled payment or address pick leaves the form
        // unchanged; data is read without a null check, so an OK result must carry an intent.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_PAYMENT) {
                presenter.handlePaymentStatus((PaymentStatus) data.getSerializableExtra("KEY_PAYMENT_STATUS"));
            }  else if (requestCode == REQ_LOCATION_RESULT) {
                // The key matches what LocationKladrSelectActivity.returnResult puts; the
                // RESULT_LOCATION_TYPE extra it also sends is not read here.
                RegistrationAddress address =
                        data.getParcelableExtra("RESULT_LOCATION_OBJECT");
                presenter.setRegistrationAddress(address);
            }
        }
    }

    /**
     * Called by the Moxy binding when a presenter is needed. The caller that starts this activity
     * must supply KEY_TARIFF, KEY_PREMIUM and KEY_SELECTED_OPTION, since the presenter is built
     * from them.
     */
    InsuranceCreatePresenter createPresenter() {
        return new InsuranceCreatePresenter(
                new ResourceHelper(this),
                new CycleSettings(),
                getIntent().getParcelableExtra("KEY_TARIFF"),
                getIntent().getParcelableExtra("KEY_PREMIUM"),
                getIntent().getParcelableArrayListExtra("KEY_SELECTED_OPTION")
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The open event is logged only on a fresh start, so a configuration change does not count
        // it twice.
        if (savedInstanceState == null) {
            AnalyticsHelper.getInstance().logEvent("ingosstrakh_blank_open");
        } else {
            // After recreation the fragment manager restores open date dialogs, but this
            // instance's listener fields are new objects. Setting them again lets a date picked
            // after rotation reach this activity's handlers. Each of the three tags is checked,
            // because any one of the dialogs may be open.
            DatePickerDialog startDateFragment = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(TAG_START_DATE_SET_DIALOG);
            if (startDateFragment != null) {
                startDateFragment.setListener(startDateListener);
            }
            DatePickerDialog dateFragment = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(TAG_BIRTH_DATE_SET_DIALOG);
            if (dateFragment != null) {
                dateFragment.setListener(birthDateListener);
            }
            DatePickerDialog issueDateDialog =
                    (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(TAG_PASSPORT_ISSUE_DATE_SET_DIALOG);
            if (issueDateDialog != null) {
                issueDateDialog.setListener(passportIssueDateListener);
            }
        }

        initViews();
    }


}
