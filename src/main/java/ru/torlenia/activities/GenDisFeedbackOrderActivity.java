/*
 * Collects a patient's name, phone and city and a medical organization's name, address and
 * postcode, validates them, and sends them as a FenneTraFeedback order through MedApiClient.
 * onCreate prefills the name and city fields from ProfileManager. The send button runs
 * validateForm and, only if it passes, buildFeedback and the network call. The answer arrives
 * later as a DiagnosticTestFeedbackOrderResponseEvent on EventBus, which reaches this screen only
 * between onResume and onPause. That event finishes the activity and hands the server message back
 * to the caller.
 */
package ru.torlenia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.data.FenneTraRepository;
import ru.torlenia.models.City;
import ru.torlenia.models.FenneTraFeedback;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.DiagnosticTestFeedbackOrderResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import app.core.AnalyticsHelper;
import ru.torlenia.util.ProfileManager;

public class GenDisFeedbackOrderActivity extends AppCompatActivity {

    /**
     * A diseaseId of -1 leaves the extra out, and onCreate reads it back with -1 as the default,
     * so both cases end up the same. startFrom is stored by enum name and turned back with
     * valueOf, so it must name a FromType constant.
     */
    public static Intent newIntent(Context context, int diseaseId, AnalyticsHelper.FromType startFrom) {
        Intent intent = new Intent(context, GenDisFeedbackOrderActivity.class);
        if (diseaseId != -1) {
            intent.putExtra("param.disease_id", diseaseId);
        }
        intent.putExtra("param.start_from", startFrom.name());
        return intent;
    }

    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout patronymicLayout;
    private TextInputLayout phoneLayout;
    private TextInputLayout cityLayout;
    private TextInputLayout addressLayout;
    private TextInputLayout organizationLayout;
    private TextInputLayout postcodeLayout;
    private int diseaseId;


    /**
     * Falls back to the "unknown" string both for the -1 sentinel and when the repository has no
     * name for the id, so the feedback never carries a null disease.
     */
    private String getDiseaseName() {
        if (diseaseId == -1) {
            return getString(R.string.activity_gen_dis_feedback_order_disease_unknown);
        }
        String diseaseName = FenneTraRepository.getInstance(this).getDiseaseName(diseaseId);
        if (null == diseaseName) {
            diseaseName = getString(R.string.activity_gen_dis_feedback_order_disease_unknown);
        }
        return diseaseName;
    }

    private FenneTraFeedback buildFeedback() {
        FenneTraFeedback feedback = new FenneTraFeedback();

        feedback.setFirstName(getFieldText(firstNameLayout));
        feedback.setLastName(getFieldText(lastNameLayout));
        feedback.setPatronymic(getFieldText(patronymicLayout));
        feedback.setPhone(getPhoneNumber());
        feedback.setCity(getFieldText(cityLayout));
        feedback.setAddress(getFieldText(addressLayout));
        feedback.setOrganization(getFieldText(organizationLayout));
        feedback.setPostcode(getFieldText(postcodeLayout));

        feedback.setDisease(getDiseaseName());

        return feedback;
    }

    /**
     * After the prefix swap, every dash, asterisk, quote, percent sign and whitespace character is
     * removed, which also strips the separators PhoneNumberFormattingTextWatcher inserts while
     * typing; for example "8 912 345-67-89" becomes "+7912 345-67-89" and then "+79123456789".
     */
    private String getPhoneNumber() {
        // A leading "8 " is the domestic prefix and becomes the international "+7"
        return phoneLayout.getEditText().getText().toString().replaceFirst("^8 ", "+7").replaceAll("[-*'\"%\\s]", "");
    }

    /**
     * Returns null rather than an empty string when the layout has no EditText, and buildFeedback
     * passes that null into the feedback.
     */
    private String getFieldText(TextInputLayout layout) {
        EditText editText = layout.getEditText();
        return null != editText ? editText.getText().toString() : null;
    }

    /**
     * Sets the "not filled" error on an empty field and clears any earlier error otherwise, so a
     * corrected field loses its message on the next send.
     */
    private boolean validateFilled(TextInputLayout layout) {
        if (TextUtils.isEmpty(layout.getEditText().getText())) {
            String error = getString(R.string.error_field_not_filled);
            layout.setError(error);

            return false;
        } else {
            layout.setError(null);
        }

        return true;
    }

    /**
     * Each check comes before "&& valid" so it always runs, and every field shows its error in one
     * pass even after an earlier one failed; swapping the operands would short-circuit and leave
     * later fields unchecked.
     */
    private boolean validateForm() {
        boolean valid = true;

        valid = validateFilled(firstNameLayout) && valid;
        valid = validateFilled(lastNameLayout) && valid;
        valid = validateFilled(patronymicLayout) && valid;
        valid = validateFilled(cityLayout) && valid;
        valid = validateFilled(addressLayout) && valid;
        valid = validateFilled(organizationLayout) && valid;
        valid = validatePhone() && valid;
        valid = validatePostcode() && valid;

        return valid;
    }

    private void trackOpen(AnalyticsHelper.FromType startFrom) {
        AnalyticsHelper.getInstance().logOpenFrom("genetic_disease_research_order_open", startFrom);
    }

    /**
     * The cleaned number must be exactly 11 digits with at most one leading plus: "+79123456789"
     * passes, "89123456789" typed without the space also passes and keeps its 8, and "912345678"
     * fails with nine digits.
     */
    private boolean validatePhone() {
        String phone = getPhoneNumber();
        if (!phone.matches("^[+]{0,1}[0-9]{11}$")) {
            phoneLayout.H(getString(R.string.error_phone_field_message));
            return false;
        }
        phoneLayout.setError(null);
        return true;
    }

    /**
     * Only the raw text length is checked, so exactly six characters are required: "101000" passes
     * and "10100" shows the error.
     */
    private boolean validatePostcode() {
        if (postcodeLayout.getEditText().getText().length() != 6) {
            postcodeLayout.H(getString(R.string.error_post_code_field_message));
            return false;
        }
        postcodeLayout.setError(null);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gen_dis_feedback_order);

        diseaseId = getIntent().getIntExtra("param.disease_id", -1);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.q0(R.string.activity_gen_dis_feedback_order_title);
        toolbar.setNavigationIcon(2131230968);
        setSupportActionBar(toolbar);

        // Each prefilled field is set only when the stored value is non-empty, so an empty profile
        // leaves the field as laid out.
        firstNameLayout = (TextInputLayout) findViewById(R.id.til_first_name);
        ProfileManager prefs = ProfileManager.getInstance();
        String firstName = prefs.getFirstName();
        if (!TextUtils.isEmpty(firstName)) {
            firstNameLayout.getEditText().setText(firstName);
        }

        lastNameLayout = (TextInputLayout) findViewById(R.id.ti_last_name);
        String lastName = prefs.getLastName();
        if (!TextUtils.isEmpty(lastName)) {
            lastNameLayout.getEditText().setText(lastName);
        }

        patronymicLayout = (TextInputLayout) findViewById(R.id.ti_patronymic);
        String patronymic = prefs.getPatronymic();
        if (!TextUtils.isEmpty(patronymic)) {
            patronymicLayout.getEditText().setText(patronymic);
        }

        phoneLayout = (TextInputLayout) findViewById(R.id.ti_phone);
        final EditText phoneFieldEditText = phoneLayout.getEditText();
        phoneFieldEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        cityLayout = (TextInputLayout) findViewById(R.id.ti_city);
        City city = prefs.getCity();
        if (null != city) {
            cityLayout.getEditText().setText(city.getTitle());
        }

        organizationLayout = (TextInputLayout) findViewById(R.id.ti_lpu_name);

        addressLayout = (TextInputLayout) findViewById(R.id.ti_lpu_address);

        postcodeLayout = (TextInputLayout) findViewById(R.id.ti_lpu_post_code);

        // On a failed validation nothing is sent and the errors stay on the fields; on success the
        // result comes back later as an event, not from this call.
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            if (validateForm()) {
                FenneTraFeedback feedback = buildFeedback();

                MedApiClient medApiClient = MedApiClient.getInstance();
                medApiClient.sendFenneTraFeedbackOrder(feedback);

                AnalyticsHelper.getInstance().logEvent("genetic_disease_research_order_send");
            }
        });

        // The open is logged only on first creation, so recreation after a configuration change
        // does not count it again, and nothing is logged when the intent has no source extra.
        if (savedInstanceState == null) {
            String trackStartFrom = getIntent().getStringExtra("param.start_from");
            if (null != trackStartFrom) {
                AnalyticsHelper.FromType startFrom = AnalyticsHelper.FromType.valueOf(trackStartFrom);
                trackOpen(startFrom != null ? startFrom : AnalyticsHelper.FromType.DIRECT);
            }
        }
    }

    /**
     * Shows the server's error message as a short toast, but only for errors tagged
     * "request_specializations"; other errors are ignored here.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event.getRequestTag().equals("request_specializations")) {
            final Toast toast = Toast.makeText(GenDisFeedbackOrderActivity.this, event.getResponse().getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so that response events reach this screen only while it is in
        // front.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the server message, or a default text when it is null, under "result.message" with
     * RESULT_OK, the key GeneticDiagnosticsInstructionActivity reads. When the screen was started
     * without startActivityForResult there is no caller to show the message, so it appears here as
     * a toast instead.
     */
    @Subscribe
    public void onEvent(final DiagnosticTestFeedbackOrderResponseEvent event) {
        Intent intent = new Intent();

        String message = event.getMessage();
        if (null == message) {
            message = getString(R.string.activity_gen_dis_order_feedback_send_default_message);
        }
        intent.putExtra("result.message", message);

        setResult(Activity.RESULT_OK, intent);

        if (null == getCallingActivity()) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }

        finish();
    }

}
