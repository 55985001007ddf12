/*
 * Browses the smp handbook as a horizontal chain of pages in a non-swipeable pager. The root page
 * is chosen by a deep link, then by a favorite id, and otherwise is the top category list. Child
 * fragments call addFragmentPair or pushFragment to append pages, and onBackPressed scrolls back
 * one page and drops the last. titleList runs parallel to the pages: updateTitle appends when a
 * new page reports its title, and popTitle removes the last entry after a back step. Both the page
 * list and the titles are saved in onSaveInstanceState and rebuilt in onCreate, and the repository
 * database opened in onCreate is closed in onDestroy.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.AnalyticsHelper;

import app.ui.smp.SmpAppendixFragment;
import app.ui.smp.SmpAppendixListFragment;
import app.ui.smp.SmpCategoryFragment;
import app.ui.smp.SmpDiagnosListFragment;
import app.ui.smp.SmpDiagnosisFragment;
import smp.db.SmpRepository;
import adapters.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.DeviceType;
import ru.torlenia.models.FragmentState;
import ru.torlenia.models.smp.SmpAppendix;
import ru.torlenia.models.smp.SmpCategory;
import ru.torlenia.views.CustomViewPager;

public class SmpActivity extends BaseMenuActivity {

	private CustomViewPager viewPager;
	private SmpPagerAdapter pagerAdapter;
	private TextView titleView;
	private HtmlTextView subtitleView;
	private boolean isTablet;

	// Store back stack of page titles in order.
	private List<String> titleList;
	/**
	 * Title of the root page, set while the root is chosen in onCreate or fragmentForUri; it only
	 * seeds titleList on first creation.
	 */
	private String currentTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();

		View view = ((LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_smp, null, false);

		drawerLayout.addView(view, 0);
		hasActionBarDrawerToggle = false;
		toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		titleView = toolbar.findViewById(R.id.title);
		subtitleView = toolbar.findViewById(R.id.htv_subtitle);
		setupToolbar(toolbar);

		viewPager = findViewById(R.id.view_pager);

		// isTablet follows isAuthorized, not the screen size. It decides the device type passed to
		// root fragments and the page widths below.
		isTablet = isAuthorized();
		DeviceType deviceType = isTablet ? DeviceType.TABLET : DeviceType.PHONE;
		SmpRepository repository = SmpRepository.getInstance(this);
		repository.openDatabase();

		Fragment root;
		// 0 means no favorite was passed.
		int favoriteId = getIntent().getIntExtra("favorite_id", 0);
		if(uri != null) {
			root = fragmentForUri(uri, deviceType);
		} else {
			root = null;
		}
		// Reached when there is no URI or when fragmentForUri returned null, for example for an
		// unknown host.
		if (root == null) {
			if(favoriteId == 0) {
				root = SmpCategoryFragment.newInstance(0, deviceType);
				currentTitle = getString(R.string.handbook_smp);
			} else {
				String title = "";
				if (getIntent().getBooleanExtra("favorite_is_category", false)) {
					root = SmpDiagnosListFragment.newInstance(favoriteId, deviceType);
					// The chained assignment sets both the local used for analytics and
					// currentTitle, which seeds titleList.
					title = currentTitle = repository.getCategory(favoriteId).title;
					AnalyticsHelper.getInstance().logSmpSectionOpen(favoriteId, title, AnalyticsHelper.FromType.FAVORITE);
				} else {
					root = SmpDiagnosisFragment.createFragment(favoriteId);
					title = currentTitle = repository.getDiagnos(favoriteId).title;
					AnalyticsHelper.getInstance().logSmpAlgorithmOpen(favoriteId, title, AnalyticsHelper.FromType.FAVORITE);
				}
			}
		}

		// A saved page list wins over root, so the root built above is discarded on restore.
		if (savedInstanceState != null && savedInstanceState.containsKey("SAVED_STATES_ARG")) {
			List<FragmentState> states = savedInstanceState.getParcelableArrayList("SAVED_STATES_ARG");
			pagerAdapter = new SmpPagerAdapter(getSupportFragmentManager(), FragmentState.toFragments(states));
		} else {
			pagerAdapter = new SmpPagerAdapter(getSupportFragmentManager(), root);
		}
		// Phones show one page at a time. Tablets give list pages a third of the width in
		// landscape or half in portrait, so 3 or 2 list pages fit side by side; getPageWidth
		// applies this only to category and diagnosis-list pages.
		if (!isTablet)
			pagerAdapter.setPageWidth(1f);
		else
		if (isLandscape())
			pagerAdapter.setPageWidth(0.333f);
		else
			pagerAdapter.setPageWidth((float) 1/2);
		// Keeps up to 5 pages on each side alive, so earlier pages in the chain are not destroyed
		// while the user drills down.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setPagingEnabled(false);
		viewPager.setAdapter(pagerAdapter);

		if (savedInstanceState != null && savedInstanceState.containsKey("TitleList")) {
			titleList = (List<String>) savedInstanceState.getSerializable("TitleList");
		} else {
			titleList = new ArrayList<>();
			titleList.add(currentTitle);
			// The open event is sent only on first creation, not on restore.
			trackOpenSource(uri != null);
		}
		// The last title belongs to the rightmost page.
		setTitle(titleList.get(titleList.size() - 1));
	}

	@Override
	public void onBackPressed() {
		// With a single page there is nothing to pop, so back closes the activity.
		if (pagerAdapter.getCount() <= 1) {
			super.onBackPressed();
			return;
		}

		// Scrolls to the second-to-last page before removing the last one, so the pager is not
		// left on a removed position. Example: with 3 pages it moves to index 1, then page 2 is
		// removed.
		viewPager.setCurrentItem(pagerAdapter.getCount() - 2, true);
		pagerAdapter.removeLastFragment();
		pagerAdapter.notifyDataSetChanged();
		// Synch page title
		viewPager.postDelayed(this::popTitle, 1);
	}

	@Override
	public void onDestroy() {
		SmpRepository.getInstance(this).close();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("TitleList", (ArrayList<String>)titleList);
		// Pages are turned into FragmentState entries so onCreate can rebuild them through
		// FragmentState.toFragments.
		List<FragmentState> states = FragmentState.fromFragments(pagerAdapter.getFragments());
		outState.putParcelableArrayList("SAVED_STATES_ARG", (ArrayList<FragmentState>) states);
	}

	/**
	 * Needs at least two titles. It is posted only from onBackPressed after the
	 * pagerAdapter.getCount() <= 1 check failed. A lone remaining root list page is refreshed.
	 */
	private void popTitle() {
		// A lone root category page clears its selection so no item stays highlighted.
		if(pagerAdapter.getCount() == 1 && pagerAdapter.getItem(0) instanceof SmpCategoryFragment) {
			SmpCategoryFragment root = (SmpCategoryFragment) pagerAdapter.getItem(0);
			root.clearSelection();
		}
		// Example: titles [A, B] become [A], and A is shown.
		titleList.remove(titleList.size() - 1);
		setTitle(titleList.get(titleList.size() - 1));
	}

	private void trackOpenSource(final boolean isUri) {
		// A deep link is reported as URI; otherwise getStartFromExtra is asked, with HANDBOOKS as
		// the fallback argument.
		final AnalyticsHelper.FromType source = isUri ? AnalyticsHelper.FromType.URI : getStartFromExtra(AnalyticsHelper.FromType.HANDBOOKS);
		AnalyticsHelper.getInstance().logSmpOpen(source);
	}

	/** sets {@code title} as the current title, adding a new entry when {@code page} is new */
	public void updateTitle(Fragment page, String title) {
		// A page whose index equals the title count is new. Example: with titles [A, B] and the
		// page at index 2, the title is appended; any other index, including -1 for a page not in
		// the pager, overwrites the last title.
		int offset = pagerAdapter.getFragments().indexOf(page);
		if(offset == titleList.size()) {	//  just added
			titleList.add(title);
		} else {
			titleList.set(titleList.size() - 1, title);
		}
		setTitle(titleList.get(titleList.size() - 1));
	}

	/**
	 * Replaces the rightmost page: the last page is removed, then newRight goes to addFragmentPair
	 * as the first argument, with the page that is now last as the second, or null when the pager
	 * became empty.
	 */
	public void pushFragment(Fragment newRight) {
		pagerAdapter.removeLastFragment();
		if (pagerAdapter.getCount() == 0) {
			addFragmentPair(newRight, null);
		} else {
			addFragmentPair(newRight, pagerAdapter.getFragments().get(pagerAdapter.getCount() - 1));
		}
	}

	/**
	 * Adds a new pair of fragments to the list.
	 */
	public void addFragmentPair(Fragment lastLeft, Fragment lastRight) {
		// Notifies before scrolling, so the pager knows the new count when it moves to the last
		// page.
		pagerAdapter.addFragments(lastLeft, lastRight);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(pagerAdapter.getCount() - 1, true);
	}

	private Fragment fragmentForUri(Uri uri, DeviceType deviceType) {
		// split drops trailing empty strings, so a segment made only of semicolons gives length 0
		// and returns null, while an empty segment gives one empty string.
		String[] parameters = uri.getPathSegments().get(0).split(";");
		if (parameters.length == 0)
			return null;

		// The host picks the page type, and unknown hosts fall through to null. A non-numeric id
		// makes Integer.parseInt throw NumberFormatException.
		switch (uri.getHost()) {
			case "open_smp_category":
				int categoryId = Integer.parseInt(parameters[0]);
				SmpCategory category = SmpRepository.getInstance(this).getCategory(categoryId);
				// A category with children opens as a category list, otherwise as the diagnosis
				// list of that category.
				Fragment result = SmpRepository.getInstance(this).hasCategoryChildren(category.id)
						? SmpCategoryFragment.newInstance(category.id, deviceType)
						: SmpDiagnosListFragment.newInstance(categoryId, deviceType);
                currentTitle = category.title;
                AnalyticsHelper.getInstance().logSmpSectionOpen(categoryId, currentTitle, AnalyticsHelper.FromType.URI);
				return result;
			case "open_smp_diagnosis":
				int id = Integer.parseInt(parameters[0]);
				result = SmpDiagnosisFragment.createFragment(id);
				currentTitle = SmpRepository.getInstance(this).getDiagnos(id).title;
                AnalyticsHelper.getInstance().logSmpAlgorithmOpen(id, currentTitle, AnalyticsHelper.FromType.URI);
				return result;
			case "open_smp_appendix":
				Fragment appendix = null;
				// One id opens that appendix directly, and several ids open a list limited to
				// them. Example: the segment 12;15 opens a list of appendices 12 and 15.
				if(parameters.length == 1) {
					int appendix_id = Integer.parseInt(parameters[0]);
					// NFE
					SmpAppendix appendixItem = SmpRepository.getInstance(getApplicationContext()).getAppendix(appendix_id);
					currentTitle = appendixItem.title;
					appendix = SmpAppendixFragment.newInstance(appendixItem);
                    AnalyticsHelper.getInstance().logSmpAppendixOpen(appendix_id, currentTitle, AnalyticsHelper.FromType.URI);
				} else if (parameters.length > 1) {
                    appendix = SmpAppendixListFragment.newInstanceWithIds(parameters);
                    currentTitle = getString(R.string.fragment_smp_appendix_title);
                }
				return appendix;
		}
		return null;
	}

	/**
	 * Reads back the text last written by setTitle into the toolbar.
	 */
	public String getCurrentTitle() {
		return titleView.getText().toString();
	}

	/**
	 * Writes into the toolbar's own title view; super is not called.
	 */
	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * null hides the subtitle view instead of showing empty text.
	 */
	public void setSubtitle(String subtitle) {
		if (subtitle == null) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitle);
		}
	}

	/**
	 * Adapter over the page chain that reads the inherited fragments list and pageWidth.
	 */
	private class SmpPagerAdapter extends FragmentTabAdapter {

		public SmpPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm, list);
		}

		public SmpPagerAdapter(FragmentManager fm, Fragment first) {
			super(fm, first);
		}

		@Override
		public float getPageWidth(final int position) {
			// Only category and diagnosis-list pages use the narrowed width; other pages, such as
			// a diagnosis or an appendix, take the full width.
			return ((fragments.get(position) instanceof SmpCategoryFragment) || (fragments.get(position) instanceof SmpDiagnosListFragment))
					? pageWidth
					: 1.0f;
		}

		@Override
		protected void onFragmentShown(int position) {
			// A negative position means no page, so nothing is cleared.
			if (position < 0)
				return;

			Fragment fragment = fragments.get(position);

			if (fragment instanceof SmpCategoryFragment) {
				((SmpCategoryFragment)fragment).clearSelection();
			} else if (fragment instanceof SmpDiagnosListFragment) {
				((SmpDiagnosListFragment)fragment).clearSelection();
			}
		}
	}
}
