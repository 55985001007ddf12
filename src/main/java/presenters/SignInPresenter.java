/*
 * Signs in by email and password in two requests. signIn validates the input and asks the OAuth
 * client for a token. The token reply stores the token and requests the account. The account reply
 * with this presenter's tag stores the account, marks the token as not temporary, opens the main
 * screen and logs a sign-in event. Every error reply, whatever its tag, hides the loader and puts
 * the server message into the view.
 */
package presenters;

import org.greenrobot.eventbus.Subscribe;

import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.InputValidator;
import app.ui.base.ErrorHandlingPresenter;
import app.views.FormView;

import data.TokenRepository;

import ru.torlenia.models.Account;
import ru.torlenia.network.AccessToken;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.apiclient.OauthApiClient;
import ru.torlenia.network.events.AccountResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.TokenResponseEvent;

public class SignInPresenter extends ErrorHandlingPresenter<FormView> {

    /**
     * Public so that other code can compare reply tags against it; the token tag is created the
     * same way.
     */
    public final String accountRequestTag = createRequestTag("request_get_account");
    public final String tokenRequestTag = createRequestTag("request_get_token");
    private final MedApiClient apiClient;
    private final OauthApiClient oauthClient;
    private final AnalyticsHelper analytics;
    private final AccountPreferences accountStore;
    private final TokenRepository tokenStore;

    public SignInPresenter(MedApiClient apiClient, OauthApiClient oauthClient,
                           AnalyticsHelper analytics, AccountPreferences accountStore,
                           TokenRepository tokenStore) {
        this.apiClient = apiClient;
        this.oauthClient = oauthClient;
        this.analytics = analytics;
        this.accountStore = accountStore;
        this.tokenStore = tokenStore;
    }

    @Subscribe
    public void onEvent(AccountResponseEvent event) {
        if (event.getRequestTag().equals(accountRequestTag)) {
            getViewState().hideLoader();
            final Account account = event.getResponse().getData().getAccount();
            accountStore.saveAccount(account);
            // The token is marked non-temporary only after the account arrives, so a failure in
            // between leaves it temporary.
            tokenStore.setTemporary(false);
            getViewState().openMainScreen();
            // Logged after navigation, with event type "sign_in" and source "login_form".
            analytics.logEventWithType("sign_in", "login_form");
        }
    }

    /**
     * Only the first failure is acted on: an invalid email shows the email error, and a short
     * password the password error.
     */
    public void signIn(String login, String pass) {
        getViewState().resetAllInputErrors();

        if (!InputValidator.isValidEmail(login)) {
            getViewState().showEmailInputError();
        } else if (!InputValidator.hasMinLength(pass)) {
            getViewState().showPasswordInputError();
        } else {
            getViewState().showLoader();
            // The loader stays until the account reply or an error reply hides it.
            oauthClient.getToken(login, pass);
        }
    }

    public void openRecovery(String login) {
        analytics.logEvent("recovery_open");
        getViewState().openRecoverScreen(login);
    }

    public void showLoginError(String message) {
        getViewState().showError(message);
    }

    @Subscribe
    public void onEvent(TokenResponseEvent event) {
        final AccessToken accessToken = event.getResponse();
        // The token is stored before the account request, which runs after it.
        tokenStore.saveToken(accessToken);
        apiClient.getAccount(accountRequestTag);
    }

    @Subscribe
    @Override
    public void onEvent(final ErrorResponseEvent event) {
        // Replaces the base handling entirely: no tag check, just the loader hidden and the
        // message set.
        getViewState().hideLoader();
        getViewState().setValue(event.getResponse().getMessage());
    }
}
