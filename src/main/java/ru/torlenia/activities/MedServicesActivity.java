/*
 * Shows medical services in a list that loads 20 rows per page from MedServiceDatabase as the user
 * scrolls near the end, with a toolbar search that swaps in a separate result list. The paging
 * adapter is kept across configuration changes as the retained non-configuration instance, and the
 * page counter and search text go into the saved-instance bundle. Typing in the search view drives
 * onQueryTextChange, scrolling drives onScroll and loadMoreTask, and touching the list hides the
 * keyboard.
 */
package ru.torlenia.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import ui.adapters.MedServiceAdapter;
import app.database.MedServiceDatabase;
import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;
import app.core.DeviceHelper;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseMenuActivity;
import ru.torlenia.models.MedServiceItem;

public class MedServicesActivity extends BaseMenuActivity implements SearchView.OnQueryTextListener, AbsListView.OnScrollListener, View.OnTouchListener {

    private MedServiceAdapter adapter;
    private ListView listView;
    /**
     * Index of the next page to load. Page 0 is loaded when the adapter is created, so loading
     * starts at 1.
     */
    private int currentPage = 1;
    /**
     * True when the adapter came from the previous instance. Only then is the saved currentPage
     * restored, because a new adapter holds just page 0.
     */
    private boolean adapterRetained = false;
    /**
     * Prevents a second load from being queued while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Set once a page returns fewer than 20 rows; no further loads happen after that.
     */
    private boolean endReached = false;
    private String searchQuery;
    private SearchView searchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_med_services, null, false);
        drawerLayout.addView(contentView, 0);

        hasActionBarDrawerToggle = false;
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setupToolbar(toolbar);

        final TextView titleView = findViewById(R.id.title);
        titleView.setText(R.string.handbook_med_services);

        listView = findViewById(R.id.lv_articles);

        // After a rotation this reuses the adapter with all its loaded pages; otherwise the list
        // starts with the first 20 services.
        adapter = (MedServiceAdapter) getLastCustomNonConfigurationInstance();
        adapterRetained = adapter != null;
        if (adapter == null) {
            adapter = new MedServiceAdapter(this, MedServiceDatabase.getInstance(this).getServicesPage(0, 20));
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);

        // Only a fresh start logs the open, passing HANDBOOKS as the default source.
        if (savedInstanceState == null) {
            FromType from = getStartFromExtra(FromType.HANDBOOKS);
            AnalyticsHelper.getInstance().logMedServicesOpen(from);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so adapterRetained is already set here; the restored query is
        // applied later, when the menu is built.
        if (savedInstanceState.containsKey("state.searchQuery")) {
            searchQuery = savedInstanceState.getString("state.searchQuery");
        }
        if (adapterRetained) {
            currentPage = savedInstanceState.getInt("state.currentPage");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_operation_codes, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.handbook_med_services_search_hint));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // A restored non-empty query re-expands the search and sets the text again, which fires
        // onQueryTextChange and shows the search results.
        if (searchQuery != null && !searchQuery.isEmpty()) {
            searchItem.expandActionView();
            searchView.setQuery(searchQuery, true);
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Submit is not handled, because results are updated on every keystroke.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (searchView != null) {
            // The query is saved only after the menu has built the search view.
            outState.putString("state.searchQuery", searchView.getQuery().toString());
        }
        outState.putInt("state.currentPage", currentPage);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return adapter;
    }

    private void search(String str) {
        // A query containing any digit searches by code, and any other query searches by title:
        // "12" searches codes and "blood" searches titles. An empty query puts back the paging
        // adapter with its loaded pages intact.
        if (str.length() > 0) {
            ArrayList<MedServiceItem> result;
            if (str.matches(".*\\d.*")) {
                result = MedServiceDatabase.getInstance(this).findByCode(str);
            } else {
                result = MedServiceDatabase.getInstance(this).findByTitle(str);
            }

            MedServiceAdapter searchAdapter = new MedServiceAdapter(this, result);
            listView.setAdapter(searchAdapter);
        } else {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Fires when the last visible row reaches the end of the rows. For example, with 20 rows
        // and 8 visible starting at row 12, 12 + 8 = 20, which starts a load.
        if (firstVisibleItem + visibleItemCount >= totalItemCount && !isLoading && !endReached) {
            isLoading = true;
            // Called from the UI thread, runOnUiThread runs the task at once, so the page loads
            // inside this callback.
            runOnUiThread(loadMoreTask);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    private Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            ArrayList<MedServiceItem> items = MedServiceDatabase.getInstance(MedServicesActivity.this).getServicesPage(currentPage, 20);
            // A short page marks the end; a page of 7 rows means nothing is left to fetch.
            if (items.size() < 20) {
                endReached = true;
            }

            adapter.addAll(items);

            // The counter and the flag are updated after appending, so the next scroll asks for
            // the following page.
            currentPage++;
            isLoading = false;
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the keyboard when the list is touched while a text field has focus. Returning
        // false lets the list still handle the touch.
        if ((v instanceof ListView) && (getCurrentFocus() instanceof EditText)) {
            DeviceHelper.hideKeyboard(this);
        }
        return false;
    }
}
