/*
 * Shows one TnmItem as swipeable pages, one page per non-null section of the item, with tabs bound
 * to the host activity's tab layout. newInstance stores the item in the arguments bundle, and
 * onCreate reads it back. onCreateView turns the item into a list of TnmDetailsItem and hands it
 * to the inner PagerAdapter. Each page renders its section text in a WebView through WebViewUtils.
 * For the T, N, M and G sections, the page also shows a header with a letter and a description.
 * The item's title and id also feed the favorite title and link that the base class asks for.
 */
package tnm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.core.WebViewUtils;
import ui.base.BaseFavoriteFragment;

import ru.torlenia.R;
import ru.torlenia.activities.TNMActivity;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.tnm.TnmDetailsItem;
import ru.torlenia.models.tnm.TnmItem;
import ru.torlenia.views.TabLayoutController;

public class TnmDetailsFragment extends BaseFavoriteFragment {
	/**
	 * letters and descriptions are parallel arrays: index 0 to 3 pair T, N, M and G with the
	 * header text shown above those sections' pages.
	 */
	private static final String[] letters = { "T", "N", "M", "G" };
	private static final String[] descriptions = { "Первичная опухоль",
			"Региональные лимфатические узлы", "Отдаленные метастазы",
			"Гистопатологическая дифференцировка" };
	private ViewPager pager;
	private TabLayoutController tabController;
	private TnmItem tnmItem;

	public TnmDetailsFragment() {
	}

	/**
	 * The order of the checks sets the page order, and a null section is skipped. An item with
	 * only t and stage yields two pages, Tumor then Стадии; an item with no sections yields an
	 * empty list and a pager with zero pages.
	 */
	private List<TnmDetailsItem> buildDetailItems(TnmItem item) {
		List<TnmDetailsItem> lstItems = new ArrayList<>();
		if (item.anatomicalSites != null) {
			lstItems.add(new TnmDetailsItem("Анатомические\nобласти и разделы",
					item.anatomicalSites));
		}
		if (item.lymphNodes != null) {
			lstItems.add(new TnmDetailsItem("Лимф. узлы", item.lymphNodes));
		}
		if (item.t != null) {
			lstItems.add(new TnmDetailsItem("Tumor", item.t, letters[0],
					descriptions[0]));
		}
		if (item.n != null) {
			lstItems.add(new TnmDetailsItem("Nodus", item.n, letters[1],
					descriptions[1]));
		}
		if (item.m != null) {
			lstItems.add(new TnmDetailsItem("Metastasis", item.m, letters[2],
					descriptions[2]));
		}
		if (item.ptnm != null) {
			lstItems.add(new TnmDetailsItem("pTNM", item.ptnm));
		}
		if (item.g != null) {
			lstItems.add(new TnmDetailsItem("Grade", item.g, letters[3],
					descriptions[3]));
		}
		if (item.stage != null) {
			lstItems.add(new TnmDetailsItem("Стадии", item.stage));
		}
		if (item.prognostic != null) {
			lstItems.add(new TnmDetailsItem("Прогностические\nгруппы",
					item.prognostic));
		}
		if (item.rules != null) {
			lstItems.add(new TnmDetailsItem("Правила\nклассификации", item.rules));
		}
		return lstItems;
	}

	public static TnmDetailsFragment newInstance(TnmItem item) {
		Bundle args = new Bundle();
		// The key must match the one read in onCreate; putSerializable means the item is copied
		// through serialization rather than shared by reference.
		args.putSerializable("param_tnm_item", item);
		TnmDetailsFragment fragment = new TnmDetailsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected String getFavoriteTitle() {
		// tnmItem is only set in onCreate, so this and getAppLink need the fragment to have been
		// created first.
		return tnmItem.title;
	}

	@Override
	protected AppLink getAppLink() {
		// The link identifies the item by its numeric id turned into text, so id 42 gives item id
		// "42".
		return new AppLink.Builder(AppLink.Type.tnm).setItemId(String.valueOf(tnmItem.id)).buildLink();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The item must be available before the base class sets up favorites
		tnmItem = (TnmItem) getArguments().getSerializable("param_tnm_item");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.tnm_details_fragment, container, false);
		pager = view.findViewById(R.id.viewPager);
		// A new controller is made for each view creation; it is the one unbound in onDestroy.
		tabController = new TabLayoutController(getContext());
		pager.setAdapter(new TnmDetailsFragment.DetailsPagerAdapter(getContext(),
				buildDetailItems(tnmItem)));
		// Binding the pager lets the activity's tabs show the adapter's page titles; the cast
		// requires the host to be a TNMActivity.
		tabController.bindTabs(pager, ((TNMActivity) getActivity()).getTabLayout(), false);
		return view;
	}

	@Override
	public void onDestroy() {
		// tabController is null when no view was ever created, so there is nothing to unbind;
		// passing a null pager detaches the activity's tabs from this fragment's pager.
		if (tabController != null) {
			tabController.bindTabs(null, ((TNMActivity) getActivity()).getTabLayout(), false);
		}
		super.onDestroy();
	}

	private class DetailsPagerAdapter extends PagerAdapter {
		/**
		 * Pages are built on demand by instantiateItem and removed by destroyItem, so only the
		 * pages the ViewPager keeps alive exist at once.
		 */
		private Context context;
		private List<TnmDetailsItem> items;

		DetailsPagerAdapter(Context context, List<TnmDetailsItem> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			// The object returned by instantiateItem is the page view itself, so it can be removed
			// directly.
			container.removeView((View) view);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return items.get(position).title;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without a parent; the page is attached to the container only at the end of
			// this method.
			View view = View.inflate(this.context, R.layout.tnm_details_item,
					null);
			TnmDetailsItem item = this.items.get(position);
			// Only sections built with a letter (T, N, M, G) show the header; the others hide it
			// with GONE so it takes no space.
			if (item.additionalLetter == null) {
				view.findViewById(R.id.titleLayout).setVisibility(View.GONE);
			} else {
				((TextView) view.findViewById(R.id.txtTitle)).setText(item.additionalTitle);
				((TextView) view.findViewById(R.id.titleLetter)).setText(item.additionalLetter);
			}
			WebView webView = view.findViewById(R.id.webView);
			// These settings are applied before WebViewUtils.loadPageWithContent receives the
			// description.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setJavaScriptEnabled(true);
			// A wide viewport together with overview mode makes the page zoom out to fit the
			// WebView's width.
			webView.getSettings().setLoadWithOverviewMode(true);
			WebViewUtils.loadPageWithContent(webView, WebViewUtils.template2,
					item.description);
			container.addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Matches the view returned by instantiateItem, since that view is used as the page
			// key.
			return view.equals(obj);
		}
	}
}
