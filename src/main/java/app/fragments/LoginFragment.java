/*
 * Sign-in screen with email and password fields, a login button and a password-recovery link. Both
 * the login button and the keyboard Done action on the password field trim the email field, then
 * pass both texts to the presenter. The presenter reports back through the FormView methods:
 * loader, input errors, a toast, opening recovery or the main screen. Recovery opens a
 * RecoverPasswordDialog under a fixed tag, and its callback is reattached after state restore. On
 * success the main activity starts with an intent built from an optional "KEY_DYNAMIC_LINK"
 * argument, and the host activity finishes.
 */
package app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Collections;

import app.base.PresenterFragment;
import app.core.AccountPreferences;
import app.core.AnalyticsHelper;
import app.core.DeepLinkRouter;
import app.core.ViewUtils;
import app.ui.dialogs.ProgressDialogHelper;
import app.views.FormView;
import data.AuthStorage;
import presenters.SignInPresenter;

import ru.torlenia.R;
import ru.torlenia.fragments.RecoverPasswordDialog;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.apiclient.OauthApiClient;
import ru.torlenia.ui.activity.MainActivity;

public class LoginFragment extends PresenterFragment implements FormView
{
    public static final String TAG = "j2";

    private TextInputLayout emailInput;
    private TextInputLayout passwordInput;
    private ProgressDialogHelper loadingDialog;
    private Button loginButton;

    /**
     * Not assigned in this class, yet every click handler dereferences it, so it must be set
     * before the views can be used.
     */
    SignInPresenter presenter;

    /**
     * Each listener is created once as a field from a method reference and reused wherever it is
     * registered.
     */
    private View.OnClickListener loginClickListener = this::onLoginClicked;
    private View.OnClickListener recoverClickListener = this::onRecoverClicked;
    private RecoverPasswordDialog.RecoverCallback recoverDialogListener = this::onRecoverRequested;
    private TextView.OnEditorActionListener passwordEditorActionListener = this::onPasswordEditorAction;

    public static LoginFragment newInstance()
    {
        return new LoginFragment();
    }

    private void initViews()
    {
        emailInput = findView(R.id.email_input);
        passwordInput = findView(R.id.password_input);
        // Lets the keyboard's Done key on the password field submit the form without pressing the
        // button.
        passwordInput.getEditText().setOnEditorActionListener(passwordEditorActionListener);
        // Built with the host activity; onDestroy dismisses it if it exists.
        loadingDialog = new ProgressDialogHelper(getActivity());

        loginButton = findView(R.id.btnLogin);
        final TextView recoverButton = findView(R.id.btnRecover);

        loginButton.setOnClickListener(loginClickListener);
        recoverButton.setOnClickListener(recoverClickListener);
        afterSetup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    // No additional setup after the views are bound.
    private void afterSetup()
    {
    }

    private void onLoginClicked(final View v)
    {
        trimEmailInput();

        presenter.signIn(emailInput.getEditText().getText().toString(), passwordInput.getEditText().getText().toString());
    }

    private void onRecoverClicked(View v)
    {
        // Unlike sign-in, the email text passed here is not trimmed first.
        presenter.openRecovery(emailInput.getEditText().getText().toString());
    }

    private void onRecoverRequested(final String value)
    {
        presenter.showLoginError(value);
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent keyEvent)
    {
        // Only IME_ACTION_DONE is handled; returning false for other actions leaves them to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            trimEmailInput();
            presenter.signIn(emailInput.getEditText().getText().toString(), passwordInput.getEditText().getText().toString());
            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // After a restore, the fragment manager recreates the recovery dialog without its
        // callback, so the callback is reattached here. The tag must match the one used in
        // openRecoverScreen.
        if (savedInstanceState != null)
        {
            final RecoverPasswordDialog fragment = (RecoverPasswordDialog) getFragmentManager()
                    .findFragmentByTag("RecoverDialogFragment");

            if (fragment != null)
            {
                fragment.setCallback(recoverDialogListener);
            }
        }
    }

    private void trimEmailInput()
    {
        emailInput.getEditText().setText(emailInput.getEditText().getText().toString().trim());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The null check covers a fragment destroyed before initViews created the dialog.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoader()
    {
        loadingDialog.show(getString(R.string.fragment_login_loader_message), false);
    }

    @Override
    public void showError(String error)
    {
        emailInput.getEditText().setText(error);
    }

    @Override
    public void openMainScreen()
    {
        Uri link = null;
        // Without arguments the link stays null and is still passed to DeepLinkRouter.
        if (getArguments() != null)
            link = getArguments().getParcelable("KEY_DYNAMIC_LINK");
        MainActivity.startWithStack(getContext(), Collections.singletonList(DeepLinkRouter.buildIntent(getContext(), link)));
        // Finishing the activity keeps the back button from returning to the login screen.
        getActivity().finish();
    }

    @Override
    public void hideLoader()
    {
        loadingDialog.dismiss();
    }

    @Override
    public void showEmailInputError()
    {
        emailInput.setError(getString(R.string.error_email_incorrect));
    }

    @Override
    public void resetAllInputErrors()
    {
        ViewUtils.clearTextInputError(getView());
    }

    @Override
    public void openRecoverScreen(String text)
    {
        // A new dialog is created on each request; the tag passed to show is the one
        // onActivityCreated searches for.
        RecoverPasswordDialog dialog = new RecoverPasswordDialog();
        dialog.setCallback(recoverDialogListener);
        dialog.show(getFragmentManager(), "RecoverDialogFragment");
    }

    @Override
    public void showPasswordInputError()
    {
        passwordInput.setError(getString(R.string.error_password_incorrect));
    }

    @Override
    public void setValue(String text)
    {
        // Messages from the presenter appear as a long toast.
        showLongToastText(text);
    }

    SignInPresenter createPresenter()
    {
        // The presenter receives app-wide singleton instances of the API clients, analytics,
        // account preferences and auth storage.
        return new SignInPresenter(MedApiClient.getInstance(), OauthApiClient.getInstance(),
                AnalyticsHelper.getInstance(), AccountPreferences.getInstance(), AuthStorage.getInstance());
    }
}
