/*
 * List fragment base that filters its content from a toolbar SearchView as the user types. Each
 * text change is normalised and starts a background thread that waits 50 ms, calls computeResult
 * and posts deliverResult to the UI thread. A newer change interrupts the older thread, so fast
 * typing keeps only the last search, and an empty query calls onSearch directly instead. Query
 * text and list position are saved when the fragment is hidden and replayed when the menu is
 * rebuilt.
 */
package ui.base;

import app.core.ThreadUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.ListFragment;

import java.util.concurrent.TimeUnit;

import ru.torlenia.R;

public abstract class SearchFragment extends ListFragment
        implements SearchView.OnQueryTextListener {

    private String searchHint;
    private MenuItem searchMenuItem;
    private SearchView searchView;
    private String submittedQuery = "";
    private String pendingQuery = "";
    /**
     * Volatile because the UI thread writes it and search threads read it. True means the latest
     * query was empty, so results from a thread that is still running are dropped.
     */
    private volatile boolean searching;
    protected Parcelable savedState;
    protected boolean restoreQueryPending;
    protected Thread searchThread;
    protected String currentQuery = "";
    protected boolean filterEnabled = true;
    protected View headerView;
    protected InputMethodManager inputMethodManager;

    private void publishResults(Object result, Parcelable listState) {
        deliverResult(result);

        if (listState != null) {
            restoreState(listState);
        }
    }

    private void searchInBackground(String query, Parcelable listState) {
        try {
            // Acts as a debounce: an interrupt from a newer keystroke during this sleep ends the
            // search before computeResult runs.
            TimeUnit.MILLISECONDS.sleep(50);
        } catch (InterruptedException e) {
            return;
        }

        Object result =  computeResult(query);

        // This code does not cancel computeResult itself, so these checks discard a result that
        // finished after a newer query emptied the search or interrupted this thread.
        if (!searching && !Thread.currentThread().isInterrupted()) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> publishResults(result, listState));
            }
        }
    }

    private void showHeader() {
        headerView.setVisibility(View.VISIBLE);
    }

    private void startSearch(final String query, final Parcelable listState) {
        ThreadUtils.interruptThread(searchThread);
        searchThread = null;

        // For example, typing "ab" and then deleting both letters makes the query empty and sets
        // searching to true, so a thread still computing "ab" never publishes.
        searching = query.isEmpty();

        if (!searching) {
            searchThread = new Thread(() -> searchInBackground(query, listState));
            searchThread.start();
        } else {
            try {
                // Runs on the calling UI thread. Any exception is printed and does not escape the
                // text listener.
                onSearch();
            }
            catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    private void hideHeader() {
        headerView.setVisibility(View.GONE);
    }

    protected String getQueryText() {
        return searchView.getQuery().toString();
    }

    protected String normalizeQuery(String query) {
        // For example, "it's-fun*" becomes "it s fun " after replacement and "it s fun" after
        // trim.
        return query
                // replace special characters with spaces
                .replaceAll("[-*'\"%]", " ")
                .trim();
    }

    protected void restoreState(Parcelable listState) {
        if (getView() != null) {
            getListView().onRestoreInstanceState(listState);
        }
        // Cleared even when there is no view, so later searches pass null and do not reapply the
        // same position.
        savedState = null;
    }

    public void applyPendingQuery() {
        // Passing true submits as well as setting the text. The field is then emptied so the
        // parked query is applied only once.
        if (!pendingQuery.equals("")) {
            MenuItemCompat.expandActionView(searchMenuItem);
            searchView.setQuery(pendingQuery, true);
            pendingQuery = "";
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView, because searching happens on text
        // change only.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // The first change after restoreQueryPending is set is held back. The current query is
        // parked for applyPendingQuery and the list position is saved, so nothing is searched yet.
        if (restoreQueryPending) {
            restoreQueryPending = false;
            pendingQuery = currentQuery;
            if (getView() != null) {
                savedState = getListView().onSaveInstanceState();
            }
            return false;
        }

        if (filterEnabled) {
            if (!newQuery.isEmpty()) {
                showHeader();
            } else {
                hideHeader();
            }
        }

        // savedState lets a search that finishes after restoration reapply the saved position.
        // currentQuery keeps the raw, unnormalised text.
        startSearch(normalizeQuery(newQuery), savedState);
        currentQuery = newQuery;

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        searchHint = getSearchHint();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.fragment_base_search, menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(searchHint);
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The listener is attached before text is restored, so restored text goes through onQueryTextChange.
        searchView.setOnQueryTextListener(this);

        // A query saved when the fragment was hidden takes precedence over the last typed one.
        // Neither is submitted.
        if (!submittedQuery.isEmpty()) {
            String query = submittedQuery;
            MenuItemCompat.expandActionView(searchMenuItem);
            searchView.setQuery(query, false);
        } else if (!currentQuery.isEmpty()) {
            String query = currentQuery;
            MenuItemCompat.expandActionView(searchMenuItem);
            searchView.setQuery(query, false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container, false);
        // An override of getLayoutResId must keep headerLayout, because showHeader and hideHeader
        // use it.
        headerView = view.findViewById(R.id.headerLayout);

        return view;
    }

    @Override
    public void onDestroy() {
        // Interrupting the pending search makes its checks drop the result instead of posting to
        // this fragment.
        ThreadUtils.interruptThread(searchThread);
        searchThread = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (searchView != null) {
                submittedQuery = searchView.getQuery().toString();
                savedState = getListView().onSaveInstanceState();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    protected SearchView getSearchView() {
        return searchView;
    }

    protected boolean hasSearchQuery() {
        // True only when the menu item exists, MenuItemCompat.isActionViewExpanded accepts it and the search view holds text.
        return searchMenuItem != null && MenuItemCompat.isActionViewExpanded(searchMenuItem)
                && getSearchView() != null && getSearchView().getQuery().length() > 0;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_base_search;
    }

    protected abstract String getSearchHint();
    
    protected abstract Object computeResult(String content);

    protected abstract void onSearch();

    protected abstract void deliverResult(Object result);
}
