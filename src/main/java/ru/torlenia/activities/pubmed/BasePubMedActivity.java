/*
 * Hosts the PubMed search, list, filter and details fragments in two containers, and picks which
 * container is visible and how wide it is from device type, orientation and back-stack depth.
 * onCreate inflates the layout and finds both containers. onPostCreate finds existing fragments by
 * tag and, on tablets only, registers this activity and runs updateLayoutForStack once. Later
 * back-stack changes run that method again.
 */
package ru.torlenia.activities.pubmed;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Map;

import ru.torlenia.R;
import ru.torlenia.activities.NavigationActivity;
import app.core.AnalyticsHelper;
import ru.torlenia.fragments.pubmed.OnPubMedSelectedListener;
import ru.torlenia.fragments.pubmed.PubMedDetailsFragment;
import ru.torlenia.fragments.pubmed.PubMedFilterFragment;
import ru.torlenia.fragments.pubmed.PubMedListFragment;
import ru.torlenia.fragments.pubmed.PubMedSearchFragment;
import ru.torlenia.models.pubmed.PubMedArticle;
import ru.torlenia.models.pubmed.PubMedFilter;

public abstract class BasePubMedActivity extends NavigationActivity implements FragmentManager.OnBackStackChangedListener, OnPubMedSelectedListener {
	/**
	 * Subclass hook whose int result is passed to PubMedDetailsFragment.newInstance when a details
	 * fragment is first created.
	 */
	protected abstract int setupDrawerToggle();
	/**
	 * Subclass hook returning a fragment tag; onArticleSelected and FilterChangeListener look up
	 * the fragment under this tag.
	 */
	protected abstract String buildMenuItems();



	/**
	 * Keeps the container's current width and height but swaps in LinearLayout params with the
	 * given weight, so the weight only matters inside a LinearLayout parent; weights 2 and 3 split
	 * leftover space 2:3.
	 */
	private static void setLayoutWeight(RelativeLayout container, float weight) {
		ViewGroup.LayoutParams lp = container.getLayoutParams();
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(lp.width, lp.height, weight);

		container.setLayoutParams(llp);
	}

	private RelativeLayout container;
	/**
	 * showListPane checks this pane for null, but the other layout paths use it directly.
	 */
	private RelativeLayout container2;

	/**
	 * Set from tags in onPostCreate; any of these can be null, and the helper loops skip null
	 * entries.
	 */
	private PubMedSearchFragment searchFragment;
	private PubMedListFragment listFragment;
	private PubMedDetailsFragment detailsFragment;

	/**
	 * Builds one transaction, applies a call to each non-null fragment and closes it with a single
	 * call after the loop, so an all-null argument list still yields an empty transaction.
	 */
	private void hideFragments(Fragment... fragments) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment != null)
				ft.b(fragment);
		}
		ft.a();
	}

	/**
	 * Same shape as hideFragments, with a different call per fragment.
	 */
	private void showFragments(Fragment... fragments) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (Fragment fragment : fragments) {
			if (fragment != null)
				ft.c(fragment);
		}
		ft.a();
	}

	/**
	 * The first container is set to GONE, so the second pane with weight 5 takes the whole row.
	 */
	private void showDetailPane() {
		container2.setVisibility(View.VISIBLE);
		setLayoutWeight(container2, 5);
		container.setVisibility(View.GONE);
	}

	/**
	 * "PubMed" is used only when no search fragment was found.
	 */
	private void updateTitle() {
		String title = "PubMed";
		if (searchFragment != null) {
			title = searchFragment.getTitle();
		}

		setTitle(title);
	}

	@Override
	public final void onBackStackChanged() {
		Log.d("BaseActivity", "onBackStackChanged: ");
		updateLayoutForStack();
	}

	/**
	 * Adds the fragment to the container under tag and, if activeFragment is non-null, applies a
	 * call to it too, all in one transaction; with addToBackTack an unnamed entry is pushed, so
	 * popping the stack reverses the whole step.
	 */
	protected final void addFragment(Fragment fragment, String tag, Fragment activeFragment, int container, boolean addToBackTack) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.a(container, fragment, tag).c(fragment);
		if (activeFragment != null)
			ft.b(activeFragment);
		if (addToBackTack)
			ft.addToBackStack(null);
		ft.a();
	}

	/**
	 * Argument order differs from the overload above: container comes before tag here.
	 */
	protected final void addFragment(Fragment fragment, int container, String tag, boolean addToBackStack) {
		addFragment(fragment, tag, null, container, addToBackStack);
	}

	@Override
	public final void onFilterRequested(PubMedFilter filter, Fragment activeFragment) {
		PubMedFilterFragment fragment = PubMedFilterFragment.newInstance(filter);
		// Filter edits come back through FilterChangeListener, which forwards them to the fragment
		// under buildMenuItems' tag.
		fragment.setListener(new FilterChangeListener(this));
		addFragment(fragment, PubMedFilterFragment.TAG, activeFragment, getContainerId(), true);

		AnalyticsHelper.getInstance();
		AnalyticsHelper.getInstance().logEvent("pubmed_search_filter_open");
	}

	@Override
	public final void onArticleSelected(PubMedArticle article) {
		// A details fragment already present is reused: only its article changes and no back-stack
		// entry is added.
		PubMedDetailsFragment fdf = (PubMedDetailsFragment) getSupportFragmentManager().findFragmentByTag("PubMedDetailsFragment");
		if (fdf == null) {
			PubMedDetailsFragment detailsFragment = PubMedDetailsFragment.newInstance(article, setupDrawerToggle());

			FragmentManager fm = getSupportFragmentManager();
			boolean isTabletMode = isTablet();
			Fragment listFragment = null;
			Fragment anotherFragment = fm.findFragmentByTag(buildMenuItems());
			// On tablets the details go to R.id.container2, otherwise to R.id.container.
			int prev = getContainerId();

			// On a tablet in landscape the list stays visible beside the details
			if (!isTabletMode || isTabletMode && !isLandscape()) {
				listFragment = anotherFragment;
			}

			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.a(prev, detailsFragment, "PubMedDetailsFragment");
			if (listFragment != null)
				ft.b(listFragment);
			ft.addToBackStack(null);
			ft.a();
		} else {
			fdf.setArticle(article);
		}
	}

	@Override
	public final void onBackRequested() {
		// Acts only on tablets with a non-empty back stack.
		if (isTablet() && getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().c();
		}
	}

	public final void setToolbarInsets(int insetLeft) {
		toolbar.setContentInsetsAbsolute(insetLeft, 0);
	}

	protected final int getContainerId() {
		return (isTablet()) ? R.id.container2 : R.id.container;
	}
	/**
	 * The null check covers a layout where findViewById found no second container.
	 */
	public final void showListPane() {
		container.setVisibility(View.VISIBLE);
		setLayoutWeight(container, 5);

		if (container2 != null)
			container2.setVisibility(View.GONE);
	}

	/**
	 * Portrait with an empty stack shows the list pane; portrait with entries shows only the
	 * details pane. In landscape the details pane alone is shown when there are entries but no
	 * details fragment is tagged, or when there are two or more entries (then the details fragment
	 * is in the hidden set as well). Otherwise both panes share the row.
	 */
	public final void updateLayoutForStack() {
		boolean landscapeMode = isLandscape();
		int entryCount = getSupportFragmentManager().getBackStackEntryCount();
		Log.d("BaseActivity", "onBackStackChanged: entry=" + entryCount);

		if (landscapeMode || entryCount > 0) {
			if (!landscapeMode && entryCount > 0) {
				showDetailPane();
				hideFragments(listFragment, searchFragment);
			} else if (landscapeMode && entryCount > 0 && getSupportFragmentManager().findFragmentByTag("PubMedDetailsFragment") == null) {
				showDetailPane();
				hideFragments(listFragment, searchFragment);
			} else if (landscapeMode && entryCount >= 2) {
				showDetailPane();
				hideFragments(listFragment, searchFragment, detailsFragment);
			} else if (landscapeMode) {
				container.setVisibility(View.VISIBLE);
				setLayoutWeight(container, 2);

				container2.setVisibility(View.VISIBLE);
				setLayoutWeight(container2, 3);
				showFragments(listFragment, searchFragment, detailsFragment);
				updateTitle();
			}
		} else {
			showListPane();
			showFragments(listFragment, searchFragment);
			updateTitle();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawerEnabled = false;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_pubmed, null, false);
		// The PubMed content is inserted at index 0 of the inherited drawerLayout.
		drawerLayout.addView(contentView, 0);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_w);
		setSupportActionBar(toolbar);
		setTitle("PubMed");

		// Both pane fields are set only here, so the layout methods must not run before onCreate.
		container = (RelativeLayout) findViewById(R.id.container);
		container2 = (RelativeLayout) findViewById(R.id.container2);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		FragmentManager fm = getSupportFragmentManager();
		// A tag with no fragment yields null, which the layout helpers tolerate.
		searchFragment = (PubMedSearchFragment) fm.findFragmentByTag(PubMedSearchFragment.TAG);
		fm.findFragmentByTag(PubMedFilterFragment.TAG);
		listFragment = (PubMedListFragment) fm.findFragmentByTag(PubMedListFragment.TAG);
		detailsFragment = (PubMedDetailsFragment) fm.findFragmentByTag("PubMedDetailsFragment");

		// Only tablets register for back-stack changes here and get an initial layout pass.
		if (isTablet()) {
			getSupportFragmentManager().a(this);
			updateLayoutForStack();
		}
	}
}
