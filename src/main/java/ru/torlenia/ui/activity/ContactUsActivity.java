/*
 * Feedback screen of type CONTACT_US. start() packs an attachment list into
 * KEY_DEFAULT_ATTACHMENTS and launches with FLAG_ACTIVITY_SINGLE_TOP. onCreate sets the layout and
 * toolbar, and on a fresh start logs "contact_us_open" and adds a FeedbackFragment carrying those
 * attachments. On recreation both steps are skipped, so neither the event nor the fragment is
 * duplicated.
 */
package ru.torlenia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;

import app.core.AnalyticsHelper;
import app.screens.FeedbackFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.FeedbackTicket;
import ru.torlenia.models.ToolbarSettings;

public class ContactUsActivity extends BaseActivity {
    private void setupLayout() {
        setContentView(R.layout.activity_contact_us);
        setupToolbar(ToolbarSettings.newBuilder()
                .setTitle(getString(R.string.title_feedback))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .build());
    }

    private void addInitialFragment() {
        // Uses a direct add into fragment_container of activity_contact_us rather than
        // replaceContainerFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container,
                        FeedbackFragment.newInstance(FeedbackTicket.Type.CONTACT_US, false, (ArrayList<File>) getIntent().getSerializableExtra("KEY_DEFAULT_ATTACHMENTS")))
                .commit();
    }

    public static void start(Context context, ArrayList<File> attachments) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        // ArrayList is Serializable, so this resolves to the Serializable overload of putExtra,
        // matching the getSerializableExtra read.
        intent.putExtra("KEY_DEFAULT_ATTACHMENTS", attachments);
        // With SINGLE_TOP, when this activity is already at the top, Android delivers the intent
        // to the existing instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        if (savedInstanceState == null) {
            AnalyticsHelper.getInstance().logEventWithType("contact_us_open", FeedbackTicket.Type.CONTACT_US.name());
            addInitialFragment();
        }
    }
}
