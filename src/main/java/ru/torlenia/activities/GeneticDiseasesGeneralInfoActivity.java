/*
 * Full-screen info page on genetic diseases: after the base initViews, it tints the navigation
 * icon, colors the status bar and both containers, and fills the image, title and HTML description
 * from resources.
 */
package ru.torlenia.activities;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseInfoActivity;
import app.core.AppUtils;

public class GeneticDiseasesGeneralInfoActivity extends BaseInfoActivity {

    @Override
    protected void initViews() {
        super.initViews();

        getToolbar().setNavigationIcon(AppUtils.getTintedIcon(this, 2131230968, R.color.app_color_61));

        setStatusBarColor(R.color.translucent_black);

        headerContainer.setBackgroundColor(getColorCompat(R.color.wild_sand));
        contentContainer.setBackgroundColor(getColorCompat(R.color.wild_sand));

        imageView.setImageResource(2131231083);
        titleView.setText(R.string.gen_dis_general_info_title);
        titleView.setTextColor(getColorCompat(R.color.app_color_61));

        descriptionView.setHtml(getString(R.string.gen_dis_general_info_desc));
    }
}
