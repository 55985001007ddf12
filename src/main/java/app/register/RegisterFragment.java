/*
 * Email-and-password registration screen built on BaseRegisterFragment. It inflates a password
 * field into the base form and adds a minimum-length password check to the base validation. On
 * submit it shows a loader, obtains a device token through registerDeviceToken, and passes it to
 * createAccount together with the email, the password and the base account data. The server's
 * answer arrives as a RegisterResponseEvent through EventBus. onEvent then hides the loader,
 * stores the returned access token and account, logs a create_account analytics event and opens
 * the main activity.
 */
package app.register;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.InputValidator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;

import data.AuthStorage;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.Account;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.RegisterResponseEvent;
import ru.torlenia.network.response.RegisterResponse;

public class RegisterFragment extends BaseRegisterFragment {

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    private TextInputLayout passwordLayout;

    @Override
    protected View createAdditionalView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register, container, false);
        // Kept in a field because validateForm and submitRegistration read the password from it
        // later, so both rely on createAdditionalView having run first.
        passwordLayout = v.findViewById(R.id.etPassword);

        // Specializations are fetched only on first creation; after a state restore the request is
        // not repeated.
        if (savedInstanceState == null) {
            requestSpecializations();
        }

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        welcomeInfo.setText(R.string.fragment_register_title);
        welcomeInfo.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSubmit() {
        submitRegistration();
    }

    @Override
    protected int getButtonTextResId() {
        return R.string.register;
    }

    @Override
    protected boolean validateForm() {
        // Starts from the base form's result, so a failing base field stays failed even when the
        // password passes. The password check still runs, so every field shows its error at once.
        boolean valid = super.validateForm();

        if (!InputValidator.hasMinLength(passwordLayout.getEditText().getText().toString())) {
            passwordLayout.setError(getString(R.string.error_password_incorrect));
            valid = false;
        } else {
            // Clearing the error on success removes a message left over from an earlier failed
            // attempt.
            passwordLayout.setError(null);
        }
        return valid;
    }

    // Public methods
    //---------------------------------------------------------------------------------------------

    public void submitRegistration() {
        showLoading(getString(R.string.fragment_login_sn_loader_registration));
        String password = passwordLayout.getEditText().getText().toString();
        String email = emailLayout.getEditText().getText().toString();
        // Email and password are read before the token request, so the values sent are those
        // present when the user tapped; the lambda runs once the device-token task completes.
        registerDeviceToken((task -> createAccountWithToken(email, password, task)));
    }

    private void createAccountWithToken(String email, String password, Task<String> task) {
        // A failed token task does not block registration: the account is created with a null
        // device token instead.
        String deviceToken = task.isSuccessful() ? task.getResult() : null;
        MedApiClient.getInstance().createAccount(buildAccountDataRequest(), email, password, deviceToken);
    }

    // Events
    //---------------------------------------------------------------------------------------------

    @Subscribe
    public void onEvent(RegisterResponseEvent event) {
        hideLoading();
        handleRegisterResponse(event.getResponse());
    }

    private void handleRegisterResponse(RegisterResponse response) {
        AccessToken tokens = response.getToken();
        // Token and account are saved before openMainActivity, so the next screen finds them
        // already in storage.
        AuthStorage.getInstance().saveToken(tokens);

        Account account = response.getAccount();
        AccountPreferences.getInstance().saveAccount(account);

        AnalyticsHelper.getInstance().logEventWithType(
                "create_account", "login_form");

        openMainActivity(true);
    }
}
