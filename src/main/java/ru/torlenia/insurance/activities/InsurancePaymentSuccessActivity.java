/*
 * Confirmation screen shown after payment. It reads the agreement id and email from its intent
 * extras and formats each into a string resource. It then styles fixed character ranges of each
 * text with a text appearance span. The open event is logged only on first creation, not after
 * recreation.
 */
package ru.torlenia.insurance.activities;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import app.core.AnalyticsHelper;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;

public class InsurancePaymentSuccessActivity extends BaseActivity {

    private TextView policyPaymentView;
    private TextView emailSentView;

    private void initViews() {
        setContentView(R.layout.activity_insurance_payment_success);

        ToolbarSettings toolbarSettings = ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_cross_close)
                .setTitle(getString(R.string.insurance_payment_finish_title))
                .build();
        setupToolbar(toolbarSettings);

        policyPaymentView = findViewById(R.id.tv_policy_payment_success);
        emailSentView = findViewById(R.id.tv_sent_to_email);

        showPolicyNumber();
        showEmailNotice();
    }

    private void showPolicyNumber() {
        String agreementId = getIntent().getStringExtra("KEY_AGREEMENT_ID");
        String formattedText = getString(R.string.policy_has_been_paid_format_string, agreementId);
        SpannableString spannableText = new SpannableString(formattedText);

        // Span offsets are fixed counts into the formatted text: 0 to 17, then from the id's
        // length plus 19 to the end, so an 8-character id gives a second span from index 27
        // onward. A null id throws NullPointerException here, and rewording the resource shifts or
        // breaks these ranges.
        spannableText.setSpan(new TextAppearanceSpan(this, R.style.RobotoRegular14),
                0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new TextAppearanceSpan(this, R.style.RobotoRegular14),
                agreementId.length() + 19, formattedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        policyPaymentView.setText(spannableText);
    }

    private void showEmailNotice() {
        String email = getIntent().getStringExtra("KEY_EMAIL");
        String formattedText = getString(R.string.we_sent_it_on_email_format_string, email);
        SpannableString spannableText = new SpannableString(formattedText);

        // The span ends at index 52, so the formatted text must be at least 52 characters long or
        // setSpan throws IndexOutOfBoundsException.
        spannableText.setSpan(new TextAppearanceSpan(this, R.style.RobotoRegular14),
                0, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        emailSentView.setText(spannableText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            AnalyticsHelper.getInstance().logEvent("ingosstrakh_success_payment_info_open");
        }

        initViews();
    }

}
