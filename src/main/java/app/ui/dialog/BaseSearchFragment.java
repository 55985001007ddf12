/*
 * Drives a list with a toolbar SearchView. Each query text change shows or hides the header and
 * cleans the text. An empty query calls loadData on the calling thread; otherwise fetchData runs
 * on a new background thread after a 50 ms pause, and showData plus any saved list position are
 * posted back to the UI thread. Only the newest search thread is kept in searchThread; a new
 * search or onDestroy passes the old one to ThreadUtils.interruptThread. When the fragment is
 * hidden, the query text and list state are saved and put back into the SearchView the next time
 * the options menu is built.
 */
package app.ui.dialog;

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

import app.common.ThreadUtils;

/**
 * базовый фрагмент с поиском
 */
public abstract class BaseSearchFragment extends ListFragment implements SearchView.OnQueryTextListener {

    private SearchView searchView;

    private MenuItem searchMenuItem;

    protected View headerLayout;

    /**
     * When true, the next onQueryTextChange call only stores currentQuery as pending and saves the
     * list state instead of searching, then resets this flag to false.
     */
    protected boolean restoringState;

    /**
     * Filled when the fragment is hidden; onCreateOptionsMenu puts it back and prefers it over
     * currentQuery.
     */
    private String savedQuery = "";

    /**
     * Empty means nothing is waiting; applyPendingQuery submits it once and clears it.
     */
    private String pendingQuery = "";

    /**
     * Raw text as typed, not the prepareQuery result.
     */
    protected String currentQuery = "";

    /**
     * List scroll state handed to the next search so its results reappear at the old position;
     * restoreListState resets it to null after use.
     */
    protected Parcelable savedListState;

    protected Thread searchThread;

    protected InputMethodManager inputMethodManager;

    protected boolean toggleHeader = true;

    /**
     * Written on the UI thread by startSearch and read by the search thread, hence volatile; an
     * empty query typed after a search makes that search drop its result.
     */
    private volatile boolean queryEmpty;

    private String queryHint;

    /**
     * передаёт результат поиска в ui
     * @param result Данные
     */
    private void applyResult(Object result, Parcelable state) {
        showData(result);
        if (state != null) {
            restoreListState(state);
        }
    }

    /**
     * выполняет поиск в фоне после короткой задержки
     * @param query Запрос
     */
    private void searchDelayed(String query, Parcelable state) {
        try {
            // The pause lets a quick next keystroke interrupt this thread before fetchData runs;
            // an interrupt during the sleep ends the thread with no result.
            TimeUnit.MILLISECONDS.sleep(50);
        } catch (InterruptedException e) {
            return;
        }
        Object result = fetchData(query);
        // Checked after fetchData returns: the result is dropped if a later empty query set
        // queryEmpty or the thread was interrupted meanwhile.
        if (!this.queryEmpty && !Thread.currentThread().isInterrupted()) {
            Activity activity = getActivity();
            // No UI update once the activity is gone or finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.runOnUiThread(() -> this.applyResult(result, state));
            }
        }
    }

    /**
     * прячет заголовок
     */
    private void hideHeader() {
        this.headerLayout.setVisibility(View.GONE);
    }

    /**
     * показывает заголовок
     */
    private void showHeader() {
        this.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * стартует поиск
     * @param query Запрос
     */
    private void startSearch(String query, Parcelable state) {
        // The old thread is handed off and the reference dropped first, so searchThread never
        // points at a superseded search.
        ThreadUtils.interruptThread(this.searchThread);
        this.searchThread = null;
        // Set before any new thread starts, so a still-running older search sees an empty query
        // and discards its result.
        this.queryEmpty = query.isEmpty();
        if (!this.queryEmpty) {
            Thread thread = new Thread(() -> this.searchDelayed(query, state));
            this.searchThread = thread;
            thread.start();
        } else {
            // An empty query reloads the unfiltered data right away, with no delay and no saved
            // list state; exceptions from loadData are printed and swallowed.
            try {
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean hasActiveQuery() {
        // True only when the search item exists, its action view is expanded and the SearchView
        // holds at least one character.
        return this.searchMenuItem != null && MenuItemCompat.isActionViewExpanded(this.searchMenuItem) && getSearchView() != null && getSearchView().getQuery().length() > 0;
    }

    /**
     * подготовка входного текста
     * @param query строка
     * @return подготовленная строка
     */
    protected String prepareQuery(String query) {
        // Each of - * ' " % becomes a space, then the ends are trimmed; for example "'rock-n' "
        // becomes "rock n".
        return query.replaceAll("[-*'\"%]", " ").trim();
    }

    /**
     * восстанавливает состояние списка
     * @param state параметры состояния
     */
    protected void restoreListState(Parcelable state) {
        if (getView() != null) {
            // The list is touched only while the fragment has a view, but savedListState is
            // cleared either way.
            getListView().onRestoreInstanceState(state);
        }
        this.savedListState = null;
    }

    /**
     * подставляет запрос в поиск
     */
    public void applyPendingQuery() {
        if (!this.pendingQuery.equals("")) {
            MenuItemCompat.expandActionView(this.searchMenuItem);
            // With submit true, onQueryTextSubmit also runs, and it returns false.
            this.searchView.setQuery(this.pendingQuery, true);
            this.pendingQuery = "";
        }
    }

    protected String getCurrentQuery() {
        return this.searchView.getQuery().toString();
    }

    protected int getSearchLayoutResId() {
        return R.layout.fragment_base_search;
    }

    protected abstract String getSearchHint();

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (this.restoringState) {
            this.restoringState = false;
            this.pendingQuery = this.currentQuery;
            if (getView() != null) {
                this.savedListState = getListView().onSaveInstanceState();
            }
            return false;
        }
        if (this.toggleHeader) {
            if (!query.isEmpty()) {
                showHeader();
            } else {
                hideHeader();
            }
        }
        // The search gets the cleaned text while currentQuery keeps the raw one; typing "a%b"
        // searches for "a b" and stores "a%b".
        startSearch(prepareQuery(query), this.savedListState);
        this.currentQuery = query;
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.queryHint = getSearchHint();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items already in the menu before the search menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.fragment_base_search, menu);
        this.searchMenuItem = menu.findItem(R.id.action_search);
        this.searchView = (SearchView) MenuItemCompat.getActionView(this.searchMenuItem);
        this.searchView.setQueryHint(this.queryHint);
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        // The listener is attached before the query is restored below.
        this.searchView.setOnQueryTextListener(this);

        // The query saved on hide takes precedence; setQuery passes submit false, so no submit is
        // raised.
        if (!this.savedQuery.isEmpty()) {
            MenuItemCompat.expandActionView(this.searchMenuItem);
            this.searchView.setQuery(this.savedQuery, false);
        } else {
            if (!this.currentQuery.isEmpty()) {
                String s = this.currentQuery;
                MenuItemCompat.expandActionView(this.searchMenuItem);
                this.searchView.setQuery(s, false);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * создаёт разметку фрагмента
     * @param inflater инфлейтер
     * @param container контейнер
     * @param savedInstanceState сохранённое состояние
     * @return разметка фрагмента
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getSearchLayoutResId(), container, false);

        // showHeader and hideHeader use this without a null check, so while toggleHeader is true
        // the layout from getSearchLayoutResId needs a view with this id.
        this.headerLayout = view.findViewById(R.id.headerLayout);

        return view;
    }

    @Override
    public void onDestroy() {
        ThreadUtils.interruptThread(this.searchThread);
        this.searchThread = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on hide, and only once the menu has created the SearchView, are the query and list
        // position stored for the next onCreateOptionsMenu.
        if (hidden) {
            if (this.searchView != null) {
                this.savedQuery = this.searchView.getQuery().toString();
                this.savedListState = getListView().onSaveInstanceState();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    protected SearchView getSearchView() {
        return this.searchView;
    }

    /**
     * Called on the background search thread with the cleaned, non-empty query; its return value
     * goes to showData on the UI thread.
     */
    protected abstract Object fetchData(String query);

    protected abstract void showData(Object result);

    /**
     * Called on the UI thread whenever the query becomes empty.
     */
    protected abstract void loadData();
}
