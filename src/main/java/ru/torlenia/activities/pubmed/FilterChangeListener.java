/*
 * Passes a filter chosen in PubMedFilterFragment to the fragment whose tag the activity's
 * buildMenuItems returns, calling setFilter when that fragment is a search or list fragment.
 */
package ru.torlenia.activities.pubmed;

import androidx.fragment.app.Fragment;

import ru.torlenia.fragments.pubmed.PubMedFilterListener;
import ru.torlenia.fragments.pubmed.PubMedListFragment;
import ru.torlenia.fragments.pubmed.PubMedSearchFragment;
import ru.torlenia.models.pubmed.PubMedFilter;

final class FilterChangeListener implements PubMedFilterListener {
	private BasePubMedActivity activity;

	FilterChangeListener(BasePubMedActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onFilterChanged(PubMedFilter filter) {
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.buildMenuItems());

		// If no fragment has that tag, or it has another type, the filter is dropped without
		// notice.
		if (fragment != null) {
			if (fragment instanceof PubMedSearchFragment) {
				((PubMedSearchFragment) fragment).setFilter(filter);
			} else if (fragment instanceof PubMedListFragment) {
				((PubMedListFragment) fragment).setFilter(filter);
			}
		}

	}
}
