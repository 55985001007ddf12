/*
 * Tells the user to confirm an email address or a changed one. Callers go through start or
 * createIntent with the email and a mode, and CONFIRM is used when no mode is given. In CONFIRM
 * mode the resend button calls the API with this screen's request tag, and only bus responses
 * carrying that tag turn into toasts. A local "action_email_confirmed" broadcast shows a toast and
 * closes the screen. The bus is registered in onResume and unregistered in onPause, while the
 * receiver is registered in onResume and removed in onDestroy.
 */
package ru.torlenia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.events.ResendEmailConfirmationResponseEvent;

public class EmailConfirmActivity extends BaseActivity {

    public final String logTag = "EmailConfirmActivity";

    /**
     * Tags resend requests so responses to other requests on the shared bus can be told apart.
     */
    private final String resendRequestTag = logTag + "REQUEST_RESEND_EMAIl_CONFIRMATION";

    public enum ConfirmMode {
        CHANGE,
        CONFIRM
    }

    private ConfirmMode mode;

    /**
     * The mode travels as a Serializable enum extra.
     */
    public static Intent createIntent(Context context, String email, ConfirmMode mode) {
        Intent intent = new Intent(context, EmailConfirmActivity.class);
        intent.putExtra("param.email", email);
        intent.putExtra("param.mode", mode);
        // SINGLE_TOP reuses this screen if it is already on top instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onResendClick(View view) {
        MedApiClient.getInstance().resendEmailConfirmation(resendRequestTag);
    }

    public static void start(Context context, String email, ConfirmMode mode) {
        Intent intent = createIntent(context, email, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_confirm);
        String email = getIntent().getStringExtra("param.email");
        // Defaults to CONFIRM when the extra is absent.
        mode = (ConfirmMode) getIntent().getSerializableExtra("param.mode");

        if (mode == null)
            mode = ConfirmMode.CONFIRM;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cross_close);
        toolbar.setNavigationOnClickListener(this::onCloseClick);

        ((TextView)findViewById(R.id.tv_email)).setText(email);

        Button btnResend = findViewById(R.id.email_confirm_btn_resend);
        TextView tvHeader = findViewById(R.id.email_confirm_tv_header);
        TextView tvInstructions = findViewById(R.id.email_confirm_tv_instructions);

        // Only CONFIRM mode offers resending; CHANGE hides the button and swaps in the change
        // texts.
        if (mode == ConfirmMode.CONFIRM) {
            btnResend.setOnClickListener(this::onResendClick);
            tvInstructions.setText(R.string.activity_email_confirm_instractions_text);
            tvHeader.setText(R.string.activity_email_confirm_header);
        } else {
            btnResend.setVisibility(View.GONE);
            tvHeader.setText(R.string.activity_email_confirm_change_header);
            tvInstructions.setText(R.string.activity_email_confirm_instractions_change_text);
        }
    }

    /**
     * Any matching broadcast shows the confirmed toast and finishes the screen.
     */
    private BroadcastReceiver confirmedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, R.string.email_confirmed_message, Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    /**
     * Removes the receiver that onResume registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(confirmedReceiver);
    }

    /**
     * Acknowledges the resend only for this screen's own tag.
     */
    @Subscribe
    public void onEvent(ResendEmailConfirmationResponseEvent event) {
        if (event.getRequestTag().equals(resendRequestTag))
            showToast(R.string.activity_email_confirm_sended_message);
    }

    /**
     * Stops bus delivery while paused, so events posted in that time do not reach this screen.
     */
    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(confirmedReceiver, new IntentFilter("action_email_confirmed"));
    }

    /**
     * Shows the server's error message only for failures of this screen's resend request.
     */
    @Subscribe
    public void onEvent(ErrorResponseEvent event) {
        if (event.getRequestTag().equals(resendRequestTag))
            showToast(event.getResponse().getMessage());
    }
}
