/*
 * Collects an email address, asks MedApiClient to start password recovery and waits for the result
 * on the default EventBus. The send button is wired in onResume, so invalid input only marks the
 * field with an error, while a valid address sends the request and shows a progress overlay. Both
 * subscribers hide the overlay. An error shows the server message in a toast. Success notifies the
 * RecoverCallback with the trimmed email, shows the returned message and dismisses. Registration
 * lasts from onStart to onStop, so responses posted while the dialog is stopped are not delivered
 * here.
 */
package ru.torlenia.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.RecoverAccountResponseEvent;

import app.ui.dialogs.MaterialDialog;

import app.core.InputValidator;

public class RecoverPasswordDialog extends DialogFragment {

    private EditText emailField;
    private RelativeLayout progressLayout;
    private RecoverCallback callback;

    private void onSendClick(final View v) {
        // Empty text fails at once; otherwise the trimmed text is validated, and the same trimmed
        // text is sent by sendRecoveryRequest.
        if (!TextUtils.isEmpty(emailField.getText()) &&
                InputValidator.isValidEmail(emailField.getText().toString().trim())) {
            sendRecoveryRequest();
        } else {
            emailField.setError(getString(R.string.error_email_incorrect));
        }
    }

    private void onCancelClick(DialogInterface dialogInterface, int button) {
        dismiss();
    }

    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        // Returned as an AlertDialog, so MaterialDialog must be an AlertDialog subclass for
        // onResume's cast to hold.
        final MaterialDialog builder = new MaterialDialog(getActivity(), R.style.DialogStyle);

        LayoutInflater factory = LayoutInflater.from(getContext());
        View view = factory.inflate(R.layout.dialog_recover, null);
        emailField = view.findViewById(R.id.et_recover_email);
        progressLayout = view.findViewById(R.id.layout_progress);

        builder.setTitle(getString(R.string.dialog_recover_title));

        // the positive button gets its click handler in onResume so that the dialog stays open on invalid input
        builder.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_to_send), (DialogInterface.OnClickListener) null);
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_cancel), this::onCancelClick);
        builder.setView(view);
        return builder;
    }

    @Override
    public void onResume() {
        super.onResume();
        AlertDialog dialog = (AlertDialog) getDialog();
        // The dialog has been shown by onStart, so the button exists here; a listener set directly
        // on it replaces the handler that would close the dialog on click.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(this::onSendClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void sendRecoveryRequest() {
        String email = emailField.getText().toString().trim();
        MedApiClient.getInstance().recoverAccountPassword(email);
        // The overlay stays until one of the two subscribers hides it.
        showProgress();
    }
    public void setCallback(final RecoverCallback callback) {
        this.callback = callback;
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        // The dialog stays open on error, so the user can correct the address and send again.
        hideProgress();
        Toast.makeText(getContext(), event.getResponse().getMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onEvent(RecoverAccountResponseEvent event) {
        hideProgress();
        // The callback is optional; the toast and dismissal happen either way.
        if (callback != null) {
            callback.onRecovered(emailField.getText().toString().trim());
        }
        String message = event.getResponse().getData().getMessage();
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

        dismiss();
    }

    public interface RecoverCallback {

        void onRecovered(final String email);

    }
}
