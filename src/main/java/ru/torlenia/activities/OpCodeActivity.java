/*
 * Lists surgical operation codes from OpCodeRepository, loading 20 rows at a time as the user
 * scrolls to the end, and lets a search box replace the list with matches in one chosen field. A
 * settings dialog opened from the search box sets that field and the matching hint. The paged
 * adapter is retained across configuration changes, and the search text is saved and reapplied
 * when the menu is rebuilt.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.torlenia.R;
import ui.adapters.OpCodeAdapter;
import app.core.AnalyticsHelper;
import app.core.DeviceHelper;
import ru.torlenia.activities.base.BaseMenuActivity;
import app.core.AnalyticsHelper.FromType;
import database.OpCodeRepository;
import app.ui.dialogs.MaterialDialog;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.MenuItemCompat;

public class OpCodeActivity extends BaseMenuActivity implements SearchView.OnQueryTextListener, View.OnTouchListener, AbsListView.OnScrollListener {

	private ListView listView;
	OpCodeAdapter adapter;
	SearchView searchView;
	AlertDialog settingsDialog;
	private String currentQuery;
	/**
	 * Next page to load; page 0 is loaded in onCreate, so it starts at 1.
	 */
	int pageNumber = 1;
	/**
	 * Set only while LoadMoreTask runs, so a scroll event during a load does not start another.
	 */
	boolean isLoading = false;

	/**
	 * This index selects the hint in searchHints and the field passed to OpCodeRepository.search,
	 * so the two arrays must stay in the same order.
	 */
	int searchField = 0;
	String[] searchHints = {"Наименование", "Код операции", "Номер КСГ"};
	/**
	 * One shared task instance, posted from onScroll whenever the end of the list is reached.
	 */
	private Runnable loadMoreTask = new LoadMoreTask(this);

	/**
	 * The dialog is built once and cached in settingsDialog, so the chosen radio button stays
	 * selected between openings. Button ids -1 and -2 are the positive and negative dialog
	 * buttons; cancelling is blocked so only these buttons close it.
	 */
	static void showSearchSettingsDialog(OpCodeActivity activity) {
		if (activity.settingsDialog == null) {
			MaterialDialog dialog = new MaterialDialog(activity, R.style.DialogStyle);
			dialog.getWindow().getAttributes().width = (int) activity.getResources()
					.getDimension(R.dimen.search_settings_dialog_width);
			View view = LayoutInflater.from(activity).inflate(R.layout.op_codes_search_settings_dialog, null);
			RadioGroup group = view.findViewById(R.id.radio_group);
			dialog.setView(view);
			dialog.setButton(-1, "\u041e\u041a", new SearchSettingsConfirmListener(activity, group));
			dialog.setCancelable(false);
			dialog.setButton(-2, "Отмена", new SearchSettingsCancelListener(activity));
			dialog.setTitle("Поиск");
			activity.settingsDialog = dialog;
		}
		activity.settingsDialog.show();
		DeviceHelper.hideKeyboard(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View opCodeContainer = layoutInflater.inflate(R.layout.activity_operation_codes, null, false);
		drawerLayout.addView(opCodeContainer, 0);

		hasActionBarDrawerToggle = false;

		toolbar = findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		setSupportActionBar(toolbar);

		TextView title = findViewById(R.id.title);
		title.setText("Коды хирургических операций");

		listView = findViewById(R.id.lv_articles);

		adapter = (OpCodeAdapter) getLastCustomNonConfigurationInstance();
		if (adapter == null) {
			// On a first start only page 0 is read, 20 rows.
			adapter = new OpCodeAdapter(this, new ArrayList<Object>(OpCodeRepository.getInstance(this).getPage(0, 20)));
		} else {
			// The retained adapter's row count gives the full pages already loaded, e.g. 60 rows
			// give 3, so page 3 is requested next.
			pageNumber = adapter.getCount() / 20;
		}
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnTouchListener(this);

		if (savedInstanceState == null) {
			String startFrom = getIntent().getStringExtra("param.start_from");
			FromType screenSource = startFrom == null ? null : FromType.valueOf(startFrom);
			if (screenSource == null) {
				screenSource = FromType.HANDBOOKS;
			}
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("from", screenSource.toString());
			AnalyticsHelper.getInstance().sendEvent("op_code_open", parameters);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_operation_codes, menu);

		MenuItem item = menu.findItem(R.id.action_search);
		searchView = (SearchView) MenuItemCompat.getActionView(item);
		searchView.setQueryHint(searchHints[0]);

		searchView.setOnQueryTextListener(this);
		searchView.setSubmitButtonEnabled(false);

		searchView.setMaxWidth(Integer.MAX_VALUE);
		// The search view's first child is taken as a LinearLayout so the settings button can be
		// appended to it.
		LinearLayout searchPlate = (LinearLayout) searchView.getChildAt(0);
		View searchSettings = LayoutInflater.from(this).inflate(R.layout.search_settings, searchPlate, false);
		searchSettings.setOnClickListener(new ReloadClickListener(this));
		searchPlate.addView(searchSettings);

		// A restored non-empty query expands the search item and is set again, which reruns the
		// search through onQueryTextChange.
		if (currentQuery != null && !currentQuery.isEmpty()) {
			MenuItemCompat.expandActionView(item);
			searchView.setQuery(currentQuery, true);
		}

		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Non-empty text gets a fresh adapter of search results that is never retained; empty text
		// puts the paged adapter back.
		if (newText.length() > 0) {
			ArrayList itemList = new ArrayList();
			itemList.addAll(OpCodeRepository.getInstance(this).search(searchField, newText));
			OpCodeAdapter adapter = new OpCodeAdapter(this, itemList);
			listView.setAdapter(adapter);
		} else {
			listView.setAdapter(adapter);
		}

		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String newText) {
		// Returning false leaves submission to the default handling; searching already happens on
		// every change.
		return false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currentQuery = savedInstanceState.getString("OpCodeActivity.SaveBundle.CurrentQuery");
	}

	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return adapter;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// searchView exists only once onCreateOptionsMenu has run.
		outState.putString("OpCodeActivity.SaveBundle.CurrentQuery", searchView.getQuery().toString());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Paging stops once the list holds 1940 rows; below that, showing the last row triggers a
		// load.
		if (totalItemCount < 1940) {
			boolean allItemsVisible = firstVisibleItem + visibleItemCount >= totalItemCount;
			if (allItemsVisible && !isLoading) {
				runOnUiThread(loadMoreTask);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (view instanceof ListView && getCurrentFocus() instanceof EditText) {
			DeviceHelper.hideKeyboard(this);
		}
		// Returning false lets the list still scroll after the keyboard is hidden.
		return false;
	}

	/** Appends the next page of 20 operation codes to the legacy OpCodeActivity's list. */
	static class LoadMoreTask implements Runnable {
		private final OpCodeActivity activity;

		LoadMoreTask(OpCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// onScroll runs on the UI thread, so runOnUiThread executes this at once and the flag
			// is true only for the span of this method.
			activity.isLoading = true;
			activity.adapter.addAll(OpCodeRepository.getInstance(activity).getPage(activity.pageNumber, 20));
			activity.pageNumber++;
			activity.isLoading = false;
		}
	}

	/** OK in the legacy OpCodeActivity's search settings: the checked radio picks the searched field. */
	static class SearchSettingsConfirmListener implements DialogInterface.OnClickListener {
		private final OpCodeActivity activity;
		private final RadioGroup group;

		SearchSettingsConfirmListener(OpCodeActivity activity, RadioGroup group) {
			this.activity = activity;
			this.group = group;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The checked button's position among the group's children becomes the field index, so
			// the radio buttons must be direct children in the order of searchHints.
			activity.searchField = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
			activity.searchView.setQueryHint(activity.searchHints[activity.searchField]);
			dialog.dismiss();
		}
	}

	/** Cancel in the legacy OpCodeActivity's search settings: closes the dialog, keeping the field. */
	static class SearchSettingsCancelListener implements DialogInterface.OnClickListener {
		private final OpCodeActivity activity;

		SearchSettingsCancelListener(OpCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/** The settings button in the legacy OpCodeActivity's search field opens the search settings. */
	static class ReloadClickListener implements View.OnClickListener {
		private final OpCodeActivity activity;

		ReloadClickListener(OpCodeActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			OpCodeActivity.showSearchSettingsDialog(activity);
		}
	}
}
