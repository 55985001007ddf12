/*
 * Shows an Apple sign-in authorization page in a web view on first attach and closes the screen
 * with the returned ID token and code. A random state value, created once per presenter, is
 * embedded in the request and must come back unchanged.
 */
package presenters;

import app.core.UuidGenerator;
import app.ui.base.ErrorHandlingPresenter;
import app.views.ScreenView;

public class AppleSignInPresenter extends ErrorHandlingPresenter<ScreenView> {
    private final String authState;
    private final String authorizeUrl;

    public AppleSignInPresenter() {
        this.authState = UuidGenerator.generateUuid();
        this.authorizeUrl = "https://appleid.apple.com/auth/authorize?state=" + authState
                + "&response_type=id_token+code&client_id=YOUR_CLIENT_ID&response_mode=fragment"
                + "&redirect_uri=https://auth.example/auth/apple/callback";
    }

    private boolean isStateValid(String state) {
        return this.authState.equals(state);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        getViewState().showWebView(authorizeUrl);
    }

    /**
     * A result whose state differs from the generated one is ignored, and the screen stays open.
     */
    public void onAuthResult(String idToken, String authCode, String state) {
        if (isStateValid(state)) {
            getViewState().closeScreenWithParams(idToken, authCode);
        }
    }
}
