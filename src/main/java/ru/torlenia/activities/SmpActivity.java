package ru.torlenia.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.Analytics;

import smpbase.SmpFragmentBase;
import smp.SmpAppendixFragment;
import smp.SmpAppendixListFragment;
import smp.SmpCategoryFragment;
import smp.SmpDiagnosisFragment;
import smp.SmpHandbookFragment;
import handbook.HandbookRepository;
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
	private String currentTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();

		View view = ((LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_smp, null, false);

		drawerLayout.addView(view, 0);
		hasActionBarDrawerToggle = false;
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.m0(R.drawable.ic_arrow_back_white);
		titleView = (TextView) toolbar.findViewById(R.id.title);
		subtitleView = (HtmlTextView) toolbar.findViewById(R.id.htv_subtitle);
		setupToolbar(toolbar);

		viewPager = (CustomViewPager) findViewById(R.id.view_pager);

		isTablet = isTabletMode();
		DeviceType deviceType = isTablet ? DeviceType.TABLET : DeviceType.PHONE;
		HandbookRepository repository = HandbookRepository.getInstance(this);
		repository.open();

		// The root is chosen in this order: a URI that yields a fragment, then a favorite id, then
		// the handbook root with id 0.
		Fragment root;
		int favoriteId = getIntent().getIntExtra("favorite_id", 0);
		if(uri != null) {
			root = fragmentForUri(uri, deviceType);
		} else {
			root = null;
		}
		if (root == null) {
			if(favoriteId == 0) {
				root = SmpHandbookFragment.newInstance(0, deviceType);
				currentTitle = getString(R.string.handbook_smp);
			} else {
				String title = "";
				if (getIntent().getBooleanExtra("favorite_is_category", false)) {
					root = SmpCategoryFragment.newInstance(favoriteId, deviceType);
					// Also sets currentTitle, which becomes the first entry of titleList on a
					// fresh start.
					title = currentTitle = repository.getCategory(favoriteId).title;
					Analytics.getInstance().logSmpCategoryOpen(favoriteId, title, Analytics.AnalyticsSource.FAVORITE);
				} else {
					root = SmpDiagnosisFragment.newInstance(favoriteId);
					title = currentTitle = repository.getDiagnosis(favoriteId).title;
					Analytics.getInstance().logSmpDiagnosisOpen(favoriteId, title, Analytics.AnalyticsSource.FAVORITE);
				}
			}
		}

		// On restore the pages are rebuilt from the saved states and root is not used.
		if (savedInstanceState != null && savedInstanceState.containsKey("SAVED_STATES_ARG")) {
			List<FragmentState> states = savedInstanceState.getParcelableArrayList("SAVED_STATES_ARG");
			pagerAdapter = new SmpPagerAdapter(getSupportFragmentManager(), FragmentState.toFragments(states));
		} else {
			pagerAdapter = new SmpPagerAdapter(getSupportFragmentManager(), root);
		}
		// Phones show one full-width page. Tablets use a third of the width in landscape and half
		// in portrait. g applies this only to handbook and category pages.
		if (!isTablet)
			pagerAdapter.setPageWidth(1f);
		else
		if (isLandscape())
			pagerAdapter.setPageWidth(0.333f);
		else
			pagerAdapter.setPageWidth((float) 1/2);
		viewPager.U(5);
		viewPager.b0(false);
		viewPager.P(pagerAdapter);

		// A fresh start seeds the titles with currentTitle and logs the open once. Restores reuse
		// the saved list and do not log.
		if (savedInstanceState != null && savedInstanceState.containsKey("TitleList")) {
			titleList = (List<String>) savedInstanceState.getSerializable("TitleList");
		} else {
			titleList = new ArrayList<>();
			titleList.add(currentTitle);
			trackOpenSource(uri != null);
		}
		setTitle(titleList.get(titleList.size() - 1));
	}

	@Override
	public void onBackPressed() {
		// With one page or fewer, back leaves the activity.
		if (pagerAdapter.d() <= 1) {
			super.onBackPressed();
			return;
		}

		viewPager.R(pagerAdapter.d() - 2, true);
		pagerAdapter.removeLast();
		pagerAdapter.j();
		// Synch page title
		viewPager.postDelayed(this::popTitle, 1);
	}

	@Override
	public void onDestroy() {
		HandbookRepository.getInstance(this).close();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("TitleList", (ArrayList<String>)titleList);
		List<FragmentState> states = FragmentState.fromFragments(pagerAdapter.getFragments());
		outState.putParcelableArrayList("SAVED_STATES_ARG", (ArrayList<FragmentState>) states);
	}

	/**
	 * Needs at least two titles. It is posted only from onBackPressed after the pagerAdapter.d()
	 * <= 1 check failed. A lone remaining SmpFragmentBase page is refreshed.
	 */
	private void popTitle() {
		if(pagerAdapter.d() == 1 && pagerAdapter.t(0) instanceof SmpFragmentBase) {
			SmpFragmentBase root = (SmpFragmentBase) pagerAdapter.t(0);
			root.refresh();
		}
		titleList.remove(titleList.size() - 1);
		setTitle(titleList.get(titleList.size() - 1));
	}

	private void trackOpenSource(final boolean isUri) {
		final Analytics.AnalyticsSource source = isUri ? Analytics.AnalyticsSource.URI : getStartSource(Analytics.AnalyticsSource.HANDBOOKS);
		Analytics.getInstance().logSmpOpen(source);
	}

	/** sets {@code title} as the current title, adding a new entry when {@code page} is new */
	public void updateTitle(Fragment page, String title) {
		// An index equal to the title count means the page was just appended, so a title is added.
		// Any other index, including -1 for a page not in the adapter, overwrites the last title.
		int offset = pagerAdapter.getFragments().indexOf(page);
		if(offset == titleList.size()) {	//  just added
			titleList.add(title);
		} else {
			titleList.set(titleList.size() - 1, title);
		}
		setTitle(titleList.get(titleList.size() - 1));
	}

	/**
	 * Drops the last page, then adds newRight in the lastLeft slot and the page that is now last
	 * as lastRight. The partner is null when no page remains.
	 */
	public void pushFragment(Fragment newRight) {
		pagerAdapter.removeLast();
		if (pagerAdapter.d() == 0) {
			addFragmentPair(newRight, null);
		} else {
			addFragmentPair(newRight, (Fragment) pagerAdapter.getFragments().get(pagerAdapter.d() - 1));
		}
	}

	/**
	 * Adds a new pair of fragments to the list.
	 */
	public void addFragmentPair(Fragment lastLeft, Fragment lastRight) {
		pagerAdapter.addFragments(lastLeft, lastRight);
		pagerAdapter.j();
		viewPager.R(pagerAdapter.d() - 1, true);
	}

	/**
	 * The host selects the kind of entry, and the first path segment split on ';' gives the
	 * parameters. ";;" splits to length 0 and returns null. "3;7" opens the appendix list. A
	 * non-numeric id makes parseInt throw NumberFormatException.
	 */
	private Fragment fragmentForUri(Uri uri, DeviceType deviceType) {
		String[] parameters = uri.getPathSegments().get(0).split(";");
		if (parameters.length == 0)
			return null;

		switch (uri.getHost()) {
			case "open_smp_category":
				int categoryId = Integer.parseInt(parameters[0]);
				SmpCategory category = HandbookRepository.getInstance(this).getCategory(categoryId);
				// A category with child categories opens as a handbook list rooted at it. A leaf
				// category opens as a category page.
				Fragment result = HandbookRepository.getInstance(this).hasChildCategories(category.id)
						? SmpHandbookFragment.newInstance(category.id, deviceType)
						: SmpCategoryFragment.newInstance(categoryId, deviceType);
                currentTitle = category.title;
                Analytics.getInstance().logSmpCategoryOpen(categoryId, currentTitle, Analytics.AnalyticsSource.URI);
				return result;
			case "open_smp_diagnosis":
				int id = Integer.parseInt(parameters[0]);
				result = SmpDiagnosisFragment.newInstance(id);
				currentTitle = HandbookRepository.getInstance(this).getDiagnosis(id).title;
                Analytics.getInstance().logSmpDiagnosisOpen(id, currentTitle, Analytics.AnalyticsSource.URI);
				return result;
			case "open_smp_appendix":
				Fragment appendix = null;
				// One parameter opens that single appendix. Several open a list built from all of
				// them.
				if(parameters.length == 1) {
					int appendix_id = Integer.parseInt(parameters[0]);
					// NFE
					SmpAppendix appendixItem = HandbookRepository.getInstance(getApplicationContext()).getAppendix(appendix_id);
					currentTitle = appendixItem.title;
					appendix = SmpAppendixFragment.newInstance(appendixItem);
                    Analytics.getInstance().logSmpAppendixOpen(appendix_id, currentTitle, Analytics.AnalyticsSource.URI);
				} else if (parameters.length > 1) {
                    appendix = SmpAppendixListFragment.newInstance(parameters);
                    currentTitle = getString(R.string.fragment_smp_appendix_title);
                }
				return appendix;
		}
		// Unknown hosts return null, so onCreate falls back to the favorite or handbook root.
		return null;
	}

	/**
	 * Reads the title back from the view, not from titleList.
	 */
	public String getCurrentTitle() {
		return titleView.getText().toString();
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * null hides the subtitle view. Any other value shows it with that text.
	 */
	public void setSubtitle(String subtitle) {
		if (subtitle == null) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitle);
		}
	}

	private class SmpPagerAdapter extends FragmentTabAdapter {

		public SmpPagerAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm, list);
		}

		public SmpPagerAdapter(FragmentManager fm, Fragment first) {
			super(fm, first);
		}

		/**
		 * Handbook and category pages take the configured pageWidth, for example 0.333 each on a
		 * landscape tablet. Every other page takes the full width, 1.0.
		 */
		@Override
		public float g(final int position) {
			return ((fragments.get(position) instanceof SmpHandbookFragment) || (fragments.get(position) instanceof SmpCategoryFragment))
					? pageWidth
					: 1.0f;
		}

		@Override
		protected void refreshPage(int position) {
			// Negative positions are ignored. Only handbook and category pages have something to
			// refresh.
			if (position < 0)
				return;

			Fragment fragment = fragments.get(position);

			if (fragment instanceof SmpHandbookFragment) {
				((SmpHandbookFragment)fragment).refreshItems();
			} else if (fragment instanceof SmpCategoryFragment) {
				((SmpCategoryFragment)fragment).refresh();
			}
		}
	}
}
