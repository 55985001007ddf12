package ru.torlenia.ui.activity;

import ru.torlenia.R;
import ru.torlenia.activities.base.CollapsingInfoActivity;

/**
 * Partner info page opened from the banner at the top of the TNM handbook.
 */
public class RocheInfoActivity extends CollapsingInfoActivity {
    @Override
    protected void initViews() {
        super.initViews();
        setStatusBarColor(R.color.hb2_roche_blue);
        appBar.setBackgroundColor(getColorFromResource(R.color.hb2_roche_blue));
        collapsingToolbar.setBackgroundColor(getColorFromResource(R.color.hb2_roche_blue));
        logo.setImageResource(R.drawable.ic_logo_roche);
        titleView.setText(R.string.screen_roche_info_title);
        bodyView.setText(R.string.screen_roche_info_text);
    }
}
