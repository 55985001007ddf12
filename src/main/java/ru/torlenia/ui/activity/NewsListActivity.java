/*
 * Shows the news list fragment in a single-fragment host with a toolbar, preselecting the category
 * ids given to start. start copies the ids into the intent, and createInitialFragment reads them
 * back for NewsListFragment.
 */
package ru.torlenia.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.core.CollectionUtils;
import app.fragments.NewsListFragment;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.base.SingleFragmentActivity;
import ru.torlenia.models.ToolbarSettings;

public class NewsListActivity extends SingleFragmentActivity {

	private List<Integer> getPreselectedCategoryIds() {
		return getIntent().getIntegerArrayListExtra("KEY_PRESELECTED_CATEGORIES_IDS");
	}

	@Override
	protected Fragment createInitialFragment() {
		return NewsListFragment.newInstance(0, true,
				true, false, true, getPreselectedCategoryIds());
	}

	@Override
	protected void setupLayout() {
		// The toolbar flag is set before the base layout setup runs, and the toolbar settings are
		// applied only after it.
		setWithToolbar(true);
		super.setupLayout();
		ToolbarSettings.newBuilder()
				.setTitle(getString(R.string.title_news))
				.setNavigationIconId(R.drawable.ic_arrow_back_white)
				.setup(this);
	}
	
	public static void start(Context context, List<Integer> preselectedCategoryIds) {
		Intent intent = new SingleTopIntent(context, NewsListActivity.class);
		// The copy supplies the ArrayList that the extra requires, so callers can pass any List
		// implementation.
		intent.putIntegerArrayListExtra("KEY_PRESELECTED_CATEGORIES_IDS",
				CollectionUtils.copyOf(preselectedCategoryIds));
		context.startActivity(intent);
	}
}
