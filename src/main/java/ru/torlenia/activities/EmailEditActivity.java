/*
 * Form for entering a new account email or changing the current one. The mode comes from the
 * intent: CHANGE shows the current email, and any other value uses the input texts. A password is
 * required only when the account provider is "email". Save validates the form and calls
 * changeEmail. An AccountResponseEvent on the bus opens EmailConfirmActivity in the matching mode
 * and finishes with RESULT_OK, and an ErrorResponseEvent shows a toast.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.core.InputValidator;
import app.core.AccountPreferences;

import ru.torlenia.R;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.AccountResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;

public class EmailEditActivity extends AppCompatActivity {

    public enum EditMode {
        CHANGE,
        INPUT;
    }

    private TextInputLayout newEmailLayout;
    private TextInputLayout passwordLayout;
    /**
     * True when the provider is "email"; it controls whether the password is shown, validated and
     * sent.
     */
    private boolean hasPasswordField;
    private EditMode mode;

    public static Intent createIntent(Context context, EditMode mode) {
        Intent intent = new Intent(context, EmailEditActivity.class);
        intent.putExtra("param.mode", mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_change);
        // Only CHANGE is checked below, so a missing extra takes the INPUT layout and later maps
        // to ConfirmMode.CONFIRM.
        mode = (EditMode) getIntent().getSerializableExtra("param.mode");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);

        passwordLayout = findViewById(R.id.password_input_layout);
        newEmailLayout = findViewById(R.id.new_email_input_layout);
        Button btnSave = findViewById(R.id.btn_save_changes);

        // CHANGE shows the stored current email; other modes hide that row.
        if (mode == EditMode.CHANGE) {
            btnSave.setText(R.string.activity_email_change_btn_save_mode_change);
            toolbar.setTitle(R.string.activity_email_change_title_mode_change);
            TextView tvCurrentEmail = findViewById(R.id.current_email_text_view);
            tvCurrentEmail.setText(AccountPreferences.getInstance().getAccountEmail());
        } else {
            findViewById(R.id.ll_current_email).setVisibility(View.GONE);
            btnSave.setText(R.string.activity_email_change_btn_save_mode_input);
            toolbar.setTitle(R.string.activity_email_change_title_mode_input);
        }

        btnSave.setOnClickListener(this::onSaveClick);

        // Accounts from other providers send no password.
        hasPasswordField = AccountPreferences.getInstance().getAccountProvider().equals("email");

        if (!hasPasswordField) {
            findViewById(R.id.password_input_layout).setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
    }

    /**
     * The toolbar is the action bar, so its back arrow arrives as android.R.id.home and closes the
     * form.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The bus is active only while resumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Reacts to any account response, since there is no tag check. It forwards the trimmed field
     * email, maps CHANGE to CHANGE and everything else to CONFIRM, and then closes with RESULT_OK.
     */
    @Subscribe
    public void onEvent(AccountResponseEvent event) {
        EmailConfirmActivity.ConfirmMode confirmMode = mode == EditMode.CHANGE
                ? EmailConfirmActivity.ConfirmMode.CHANGE : EmailConfirmActivity.ConfirmMode.CONFIRM;
        EmailConfirmActivity.start(this, getEmail(), confirmMode);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Every error event on the bus becomes a toast while this screen is resumed.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        Toast.makeText(this, event.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The request is sent only after validation; the password is null when there is no password
     * field.
     */
    private void onSaveClick(View view) {
        if (validate()) {
            String password = hasPasswordField ? passwordLayout.getEditText().getText().toString() : null;
            MedApiClient.getInstance().changeEmail(getEmail(), password);
        }
    }

    /**
     * Checks every field without stopping early so each one shows its own error, and returns false
     * if any check fails.
     */
    private boolean validate() {
        String email = getEmail();
        boolean result = true;

        if (email == null || !InputValidator.isValidEmail(email)) {
            result = false;
            newEmailLayout.setError(getString(R.string.error_field_incorrect));
        } else {
            newEmailLayout.setError(null);
        }

        if (email != null && mode == EditMode.CHANGE) {
            if (email.equals(AccountPreferences.getInstance().getAccountEmail())) {
                result = false;
                newEmailLayout.setError(getString(R.string.error_email_as_current));
            }
        }

        // The password is checked only when the field is shown.
        if (hasPasswordField) {
            String password = getTextOrNull(passwordLayout);
            // getTextOrNull already returns null for empty text. A password of only spaces passes.
            if (password == null || password.length() <= 0) {
                result = false;
                passwordLayout.setError(getString(R.string.error_field_not_filled));
            } else {
                passwordLayout.setError(null);
            }
        }

        return result;
    }

    /**
     * Returns the trimmed text, or null when the field is empty; text of only spaces becomes an
     * empty string, not null.
     */
    private String getEmail() {
        String email = getTextOrNull(newEmailLayout);
        return email != null ? email.trim() : email;
    }

    /**
     * Null for a null layout or empty text; otherwise the raw, untrimmed text.
     */
    private String getTextOrNull(TextInputLayout textInputLayout) {
        return textInputLayout == null || TextUtils.isEmpty(textInputLayout.getEditText().getText()) ? null : textInputLayout.getEditText().getText().toString();
    }

    public static void start(Context context, EditMode mode) {
        Intent intent = createIntent(context, mode);
        context.startActivity(intent);
    }

}
