/*
 * Fills the shared collapsing info screen with this product's colours, logo, title and text;
 * super.initViews runs first, so the inherited views can be styled afterwards.
 */
package ru.torlenia.ui.activity;

import ru.torlenia.R;
import ru.torlenia.activities.base.CollapsingInfoActivity;

public class ElsInfoActivity extends CollapsingInfoActivity {
	
	@Override
	protected void initViews() {
		super.initViews();
		
		setStatusBarColor(R.color.black);
		appBar.setBackgroundColor(getColorFromResource(R.color.prussian_blue));
		collapsingToolbar.setBackgroundColor(getColorFromResource(R.color.prussian_blue));
		
		logo.setImageResource(R.drawable.ic_logo_els);
		titleView.setText(R.string.screen_els_info_title);
		bodyView.setText(R.string.screen_els_info_text);
	}
}
