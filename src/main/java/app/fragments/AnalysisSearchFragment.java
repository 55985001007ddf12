/*
 * Searches analyses from a toolbar SearchView and lists the matches, and each match opens the
 * analysis flow screen. Query text goes through a SearchDebouncer to presenter.search. Results
 * come back through the AnalysisSearchView methods, which switch between three states: matches
 * shown, the not-found view, or the empty-query view. The SearchView exists only after
 * onPrepareOptionsMenu has looked it up, so setupSearchView depends on that having run, and
 * collapsing the search item leaves the screen.
 */
package app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsHelper;
import app.database.AnalysesDb;
import app.views.AnalysisSearchView;

import java.util.ArrayList;
import java.util.List;

import mappers.TitledItemMapper;

import org.jetbrains.annotations.NotNull;

import presenters.AnalysisSearchPresenter;

import repositories.AnalysisRepository;

import ru.torlenia.R;
import ru.torlenia.SearchDebouncer;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.analyses.Analysis;
import ru.torlenia.ui.activity.AnalysisFlowActivity;

import ui.adapters.TitleArrowAdapter;
import recycler.RecyclerSetup;
import items.ListItem2;
import listeners.ItemClickListener;

public class AnalysisSearchFragment extends BaseSearchFragment
        implements AnalysisSearchView {

    private RecyclerView resultsList;

    private View notFoundView;

    private View emptyQueryView;

    private SearchView searchView;

    private MenuItem searchMenuItem;

    private LinearLayoutManager layoutManager;

    private ItemClickListener<ListItem2<Analysis>> resultBinder = this::onResultBound;

    private TitleArrowAdapter<Analysis> resultsAdapter;

    public AnalysisSearchPresenter presenter;

    /**
     * Each query this debouncer hands on becomes a presenter.search call; setupSearchView sets its
     * empty-query behaviour and attaches it.
     */
    private SearchDebouncer searchQueryListener = new SearchDebouncer() {
        @Override
        public void onQuerySubmitted(String query) {
            presenter.search(query);
        }
    };

    /**
     * The findView lookups need the inflated layout, which is why this runs from onViewCreated.
     */
    private void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setup(getBaseActivity());
        resultsList = findView(R.id.rv_sections);
        notFoundView = findView(R.id.view_search_result_not_found);
        emptyQueryView = findView(R.id.view_search_empty_query);
        resultsAdapter = new TitleArrowAdapter<>(resultBinder);
        layoutManager = new LinearLayoutManager(getContext());
        RecyclerSetup.setup(resultsList, resultsAdapter, layoutManager);
    }

    /**
     * The whole tapped row goes to the presenter, and the fragment opens nothing itself here.
     */
    private void onResultBound(ListItem2<Analysis> item, int position) {
        presenter.onAnalysisSelected(item);
    }

    public static AnalysisSearchFragment newInstance() {
        Bundle arguments = new Bundle();
        AnalysisSearchFragment fragment = new AnalysisSearchFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public AnalysisSearchPresenter createPresenter() {
        return new AnalysisSearchPresenter(new AnalysisRepository(AnalysesDb.getInstance(getContext())), new TitledItemMapper<>());
    }

    @Override
    public void clearList() {
        // Empties the list but leaves the not-found and empty-query views as they were.
        resultsAdapter.setItems(new ArrayList<>());
    }

    @Override
    public void showNotFoundView() {
        notFoundView.setVisibility(View.VISIBLE);
        emptyQueryView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyQueryView() {
        notFoundView.setVisibility(View.GONE);
        emptyQueryView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both placeholder views before showing results, so only one of the three states is
     * visible at a time.
     */
    @Override
    public void showSections(List<ListItem2<Analysis>> sections) {
        notFoundView.setVisibility(View.GONE);
        emptyQueryView.setVisibility(View.GONE);
        resultsAdapter.setItems(sections);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_analyses_search, menu);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analyses_search, container, false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        searchMenuItem = menu.findItem(R.id.menu_item_search);
        // The SearchView is looked up again each time the menu is prepared and stored for
        // setupSearchView.
        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setQueryHint(getString(R.string.fragment_analyses_search_hint_enter_query));
        // Lifts the default width limit so the field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Expanded at once, so the screen opens with the search field active.
        searchMenuItem.expandActionView();
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            // Closing the search field closes the screen; returning true lets the collapse go
            // ahead.
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                navigateBack();
                return true;
            }
        });
        // Runs on every menu preparation after searchView is assigned, so a view call that needs
        // the search field finds it set.
        presenter.repeatSearch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void setupSearchView(String query) {
        // Passing false keeps setQuery from submitting, and the listener is attached only
        // afterwards, so restoring the text does not start a search by itself.
        searchView.setQuery(query, false);
        searchQueryListener.setSearchOnEmpty(false);
        searchView.setOnQueryTextListener(searchQueryListener);
    }

    @Override
    public void openScreenAnalysis(Analysis item) {
        Intent intent = new Intent(getContext(), AnalysisFlowActivity.class);
        // These are the same id and name keys that AnalysisInfoFragment.newInstance uses;
        // start_from carries the enum constant name "SEARCH".
        intent.putExtra("KEY_ANALYSIS_ID", item.getId());
        intent.putExtra("KEY_ANALYSIS_NAME", item.getRusName());
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.SEARCH.name());
        startActivity(intent);
    }
}
