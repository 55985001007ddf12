package ru.torlenia.ui.activity;

import ru.torlenia.R;
import ru.torlenia.activities.base.CollapsingInfoActivity;

/**
 * About the drug handbook's database, opened from the search screen's menu.
 */
public class VidalInfoActivity extends CollapsingInfoActivity {
    @Override
    protected void initViews() {
        super.initViews();
        logo.setImageResource(R.drawable.ic_drugs);
        titleView.setText(R.string.handbook_vidal);
        bodyView.setText(R.string.screen_vidal_info_text);
    }
}
