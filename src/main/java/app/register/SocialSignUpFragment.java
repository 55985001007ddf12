/*
 * Completes sign-up after a social network login. The fragment receives the network credentials
 * and the person's profile, and on first view creation exchanges them for an OAuth access token.
 * It stores that token as temporary and then fetches the account. If the account already has user
 * data, the user is signed in and sent to the main activity. Otherwise the form is prefilled with
 * the person's first name and email, specializations are requested and the form is revealed;
 * submitting it updates the account with a device token. Network results arrive as EventBus events
 * handled by the onEvent methods.
 */
package app.register;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import data.AuthStorage;

import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.models.Account;
import ru.torlenia.models.SocialNetworkData;
import ru.torlenia.models.SocialPersonData;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.apiclient.OauthApiClient;
import ru.torlenia.network.events.AccountResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.TokenResponseEvent;

public class SocialSignUpFragment extends BaseRegisterFragment {

    private SocialNetworkData socialNetwork;
    private SocialPersonData person;

    /**
     * Both data objects go into the arguments as Serializable and are read back in onCreate under
     * the same keys, so the key strings must match there.
     */
    public static SocialSignUpFragment newInstance(SocialNetworkData snData, SocialPersonData person, Parcelable dynamicLink) {
        SocialSignUpFragment fragment = new SocialSignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param.socialData", snData);
        bundle.putSerializable("param.socialPerson", person);
        bundle.putParcelable("KEY_DYNAMIC_LINK", dynamicLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment is built through
        // newInstance.
        socialNetwork = (SocialNetworkData) getArguments().getSerializable("param.socialData");
        person = (SocialPersonData) getArguments().getSerializable("param.socialPerson");
        // Retaining the instance keeps these fields across configuration changes without
        // rebuilding the fragment from its arguments.
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        welcomeInfo.setText(R.string.fragment_login_sn_header_text);
        welcomeInfo.setVisibility(View.VISIBLE);
        // The loader, hidden form and token request run only on first creation; a recreated view
        // keeps the retained fields and the form the user has filled in.
        if (savedInstanceState == null) {
            showLoading(getString(R.string.fragment_login_sn_loader_loading));
            // INVISIBLE hides the form but keeps its layout space; the form stays hidden until
            // handleAccountResponse finds an account with no user data.
            formLayout.setVisibility(View.INVISIBLE);
            requestOauthToken();
        }
    }

    @Override
    protected int getButtonTextResId() {
        return R.string.complete_registration;
    }

    private void showLoader() {
        // Makes the form hidden in onViewCreated visible; the loader overlay itself is removed
        // separately by hideLoading.
        formLayout.setVisibility(View.VISIBLE);
    }

    private void fillFormFields() {
        if (socialNetwork != null) {
            firstNameLayout.getEditText().setText(person.getFirstName());
            emailLayout.getEditText().setText(person.getEmail());
        }
    }

    @Override
    protected void onSubmit() {
        showLoading(getString(R.string.fragment_login_sn_loader_registration));
        // The method reference runs once the device-token task completes and then sends the
        // account update.
        registerDeviceToken(this::updateAccountWithToken);
    }

    private void updateAccountWithToken(Task<String> task) {
        // A failed token task yields a null token, and the account update is still sent.
        String deviceToken = task.isSuccessful() ? task.getResult() : null;
        MedApiClient.getInstance().updateAccount(buildAccountDataRequest(), getEmailText(), deviceToken);
    }

    private void requestOauthToken() {
        // Only networks that carry a secret send one; the others pass null.
        String secret = (socialNetwork.hasSecret()) ? socialNetwork.getSecret() : null;
        OauthApiClient.getInstance().getToken(socialNetwork.getSocialNetwork().getName(), person.getUid(), socialNetwork.getToken(), secret);
    }

    @Subscribe
    public void onEvent(TokenResponseEvent event) {
        AccessToken token = event.getResponse();
        AuthStorage.getInstance().saveToken(token);
        // The stored token is marked temporary until handleAccountResponse finds an account with
        // user data and clears the flag.
        AuthStorage.getInstance().setTemporary(true);
        // The request_get_account tag lets handleAccountResponse tell this fetch, which means an
        // existing user is signing in, from any other account response, which it treats as a
        // finished registration.
        MedApiClient.getInstance().getAccount("request_get_account");
    }

    @Override
    public void onEvent(ErrorResponseEvent event) {
        super.onEvent(event);
        // When the token request fails there is nothing to fill the form with, so the screen is
        // left through back navigation. Other errors get only the base handling.
        if (event.getRequestTag().equals("request_get_token")) {
            getActivity().onBackPressed();
        }
    }

    @Subscribe
    public void onEvent(AccountResponseEvent event) {
        handleAccountResponse(event);
    }

    private void handleAccountResponse(AccountResponseEvent event) {
        Account account = event.getResponse().getData().getAccount();
        // hasUserData decides between an existing user and one who still has to complete the form.
        if (account.hasUserData()) {
            AccountPreferences.getInstance().saveAccount(account);
            AuthStorage.getInstance().setTemporary(false);

            hideLoading();
            if (event.getRequestTag().equals("request_get_account")) {
                trackSignIn("sign_in");
                openMainActivity(false);
            } else {
                trackSignIn("create_account");
                openMainActivity(true);
            }
        }
        else {
            // The order is: fill the fields, request specializations, reveal the form, then drop
            // the loader.
            fillFormFields();
            requestSpecializations();
            showLoader();
            hideLoading();
        }
    }

    private void trackSignIn(String actionName) {
        AnalyticsHelper.getInstance().logEventWithType(actionName, "social");
    }

}
