/*
 * Brands the collapsing info screen for Citilab. After the base initViews, it paints the status
 * bar, app bar and collapsing toolbar with the endeavour color and sets the logo, title and body
 * text.
 */
package ru.torlenia.ui.activity;

import ru.torlenia.R;
import ru.torlenia.activities.base.CollapsingInfoActivity;

public class CitilabInfoActivity extends CollapsingInfoActivity {
    @Override
    protected void initViews() {
        super.initViews();
        setStatusBarColor(R.color.endeavour);
        appBar.setBackgroundColor(getColorFromResource(R.color.endeavour));
        collapsingToolbar.setBackgroundColor(getColorFromResource(R.color.endeavour));
        logo.setImageResource(R.drawable.ic_logo_citilab);
        titleView.setText(R.string.screen_citilab_info_title);
        bodyView.setText(R.string.screen_citilab_info_text);
    }
}
