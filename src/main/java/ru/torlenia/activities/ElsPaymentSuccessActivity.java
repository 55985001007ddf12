/*
 * Confirms a successful payment and shows the email address passed under "KEY_EMAIL", with a
 * button that opens ContactUsActivity. The info-open event is logged once per fresh start, not
 * after recreation.
 */
package ru.torlenia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.AnalyticsHelper;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ContactUsActivity;

public class ElsPaymentSuccessActivity extends BaseActivity {

    private TextView emailView;
    private TextView writeUsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is null only on first creation, so a rotation does not log again.
        if (savedInstanceState == null)
            AnalyticsHelper.getInstance().logEvent("els_success_payment_info_open");

        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.activity_els_payment_success);
        // Builds the toolbar with a close icon and a black title.
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_cross_close)
                .setTitleColorId(R.color.black)
                .setTitle(getString(R.string.screen_els_payment_success_toolbar_title))
                .setup(this);

        emailView = findViewById(R.id.tv_email);
        writeUsButton = findViewById(R.id.btn_write_us);
        writeUsButton.setOnClickListener(this::openContactUs);

        // If the extra is missing, setText receives null and the field shows empty.
        String email = getIntent().getStringExtra("KEY_EMAIL");
        emailView.setText(email);
    }

    private void openContactUs(View view) {
        startActivity(new Intent(this, ContactUsActivity.class));
    }

}
