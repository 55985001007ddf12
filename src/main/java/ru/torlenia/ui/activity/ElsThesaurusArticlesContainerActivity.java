/*
 * Shows the articles of one ThesaurusSection, taken from the KEY_SECTION extra, in a plain
 * container. The fragment is replaced on every onCreate, including when the activity is recreated
 * from saved state.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;

import app.fragments.ThesaurusArticlesFragment;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ThesaurusSection;

public class ElsThesaurusArticlesContainerActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setupContainer();
		
		replaceContainerFragment(ThesaurusArticlesFragment.newInstance(
				(ThesaurusSection) getIntent().getParcelableExtra("KEY_SECTION")));
	}
	
	private void setupContainer() {
		setContentView(R.layout.common_activity_container);
	}
}
