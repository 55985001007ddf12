/*
 * Shows the top-level list of categories and, while the toolbar search is expanded, points the
 * same RecyclerView at a second adapter that holds search results. searchExpanded and searchQuery
 * record the search mode. Refresh and load-more pass that mode to the presenter, and
 * onCreateOptionsMenu uses it to reopen the search after the menu is rebuilt. savedItemsVisible
 * keeps the last saved-button state so every menu rebuild shows the saved-items action correctly.
 * The presenter receives the clicks, query submissions and refreshes, and sends back categories,
 * search results, loader and error states, or a request to open a category, item or saved list
 * through the host activity.
 */
package app.raltero;

import app.base.PresenterFragment;

import app.core.AnalyticsHelper;
import app.core.EndlessRecyclerOnScrollListener;
import app.core.ViewUtils;

import app.databinding.SwipeListBinding;

import app.database.RalteRoRepository;

import raltero.RalteRoCategoryAdapter;
import raltero.RalteRoItemAdapter;

import raltero.view.RalteRoListView;

import bradadex.RalteRoSearchPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;

public class RalteRoListFragment extends PresenterFragment implements RalteRoListView {
    public static final String TAG = "g";

    /**
     * Package-private so the generated binder can assign it, and its name must stay "presenter" to
     * match the binder's tag.
     */
    RalteRoSearchPresenter presenter;
    private SwipeListBinding binding;
    private RalteRoCategoryAdapter categoryAdapter;
    /**
     * Holds the search results from setSearchResults. It is attached to the RecyclerView only
     * while the search action view is expanded.
     */
    private RalteRoItemAdapter savedItemsAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Copied from setSavedButtonVisible and read on each menu rebuild and on search collapse, so
     * the saved-items action can be restored after the search hides it.
     */
    private boolean savedItemsVisible;
    /**
     * Set on expand and cleared on collapse. It tells the presenter, on refresh and load-more,
     * whether search results or categories are on screen.
     */
    private boolean searchExpanded;
    /**
     * The last submitted query, kept so the search view text can be restored when the menu is
     * recreated. It is null when search is collapsed.
     */
    private String searchQuery;

    private void setupViews() {
        // Refresh goes through loadRecommendations so the presenter learns whether search is
        // active.
        binding.swipeRefresh.setOnRefreshListener(this::loadRecommendations);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new RalteRoCategoryAdapter(getContext());
        categoryAdapter.setListener(presenter::onCategoryClick);
        binding.recyclerView.setAdapter(categoryAdapter);
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore(int currentPage) {
                // One listener serves both adapters, and the presenter decides from searchExpanded
                // which list to extend.
                presenter.onVisibilityChanged(searchExpanded);
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);
        // Built now, but it is attached only when the search expands. Its age-filter and item
        // callbacks go to the same presenter.
        savedItemsAdapter = new RalteRoItemAdapter(getContext());
        savedItemsAdapter.setAgeFilterListener(presenter::setAgeFilter);
        savedItemsAdapter.setItemListener(presenter::onItemClick);
        binding.progressBinding.openSavedView.setOnClickListener(this::onSavedItemsClick);
    }

    private void loadRecommendations() {
        presenter.onRefresh(searchExpanded);
    }

    private void onSavedItemsClick(View v) {
        presenter.openSaved();
    }

    /**
     * The bundle stays empty because this screen needs no input.
     */
    public static RalteRoListFragment newInstance() {
        Bundle arguments = new Bundle();
        RalteRoListFragment fragment = new RalteRoListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void handleNoConnection(String title) {
        ViewUtils.setVisible(binding.progressBinding.getRoot(), true);
        ViewUtils.setVisible(binding.recyclerView, false);
    }

    @Override
    public void setCategories(List<RalteRoCategory> categries) {
        categoryAdapter.submitList(categries);
    }

    @Override
    public void handleRequestError(String message) {
        ViewUtils.setVisible(binding.progressBinding.getRoot(), true);
        ViewUtils.setVisible(binding.recyclerView, false);
    }

    @Override
    public void handleRetry() {
        ViewUtils.setVisible(binding.progressBinding.getRoot(), false);
        ViewUtils.setVisible(binding.recyclerView, true);
    }

    @Override
    public void showLoader() {
        binding.swipeRefresh.setRefreshing(true);
    }

    /**
     * Called through the binder's providePresenter, and needs an attached context for the
     * repository.
     */
    RalteRoSearchPresenter createPresenter() {
        return new RalteRoSearchPresenter(MedApiClient.getInstance(), AnalyticsHelper.getInstance(), RalteRoRepository.getInstance(getContext()));
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        if (hasActiveActivity()) {
            ((ClinicalRecommendationsContainerActivity) requireActivity()).openRecommendation(item);
        }
    }

    @Override
    public void setSearchResults(List<RalteRoItem> searchResults) {
        savedItemsAdapter.submitList(searchResults);
        // Clears the scroll listener's loading flag so another page of results can be requested.
        scrollListener.setLoading(false);
    }

    @Override
    public void showSavedList() {
        if (hasActiveActivity()) {
            ((ClinicalRecommendationsContainerActivity) requireActivity()).openSavedList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Unlike the other two screens, this one does not clear the menu before inflating its own
        // search and saved-items actions.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_clinical_rec_list, menu);

        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.clinical_rec_search_hint));
        // Integer.MAX_VALUE lets the expanded search view fill the toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stores the query before searching so a later menu rebuild can put it back.
                // Returning true marks the submit as handled.
                searchQuery = query;
                presenter.search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView. A search starts only on submit.
                return false;
            }
        });

        // Restore the search state after the menu is recreated
        if (searchExpanded) {
            searchItem.expandActionView();
            // Passing false refills the text without submitting it again, so no new search request
            // is made.
            searchView.setQuery(searchQuery, false);
        }

        MenuItem itemSaved = menu.findItem(R.id.menu_saved_items);
        itemSaved.setVisible(savedItemsVisible);
        // While searching, the result list replaces the category list
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapse undoes expand: it clears the search in the presenter, shows the saved
                // action again if it was visible, reattaches the category adapter and resets both
                // search fields.
                presenter.clearSearch();
                itemSaved.setVisible(savedItemsVisible);
                binding.recyclerView.setAdapter(categoryAdapter);
                searchExpanded = false;
                searchQuery = null;
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // The saved-items action is hidden while search results occupy the list.
                itemSaved.setVisible(false);
                binding.recyclerView.setAdapter(savedItemsAdapter);
                searchExpanded = true;
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clinical_rec_list, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar saved action and the bottom button both end in presenter.openSaved().
        if (item.getItemId() == R.id.menu_saved_items) {
            presenter.openSaved();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void hideLoader() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter ageFilter) {
        savedItemsAdapter.setAgeFilter(ageFilter);
    }

    @Override
    public void showItemList(RalteRoCategory category) {
        if (hasActiveActivity()) {
            ((ClinicalRecommendationsContainerActivity) requireActivity()).openCategory(category);
        }
    }

    @Override
    public void setSavedButtonVisible(boolean savedButtonVisible) {
        // The flag is stored first, because invalidateOptionsMenu makes onCreateOptionsMenu run
        // again and read it.
        savedItemsVisible = savedButtonVisible;
        if (hasActiveActivity()) {
            requireActivity().invalidateOptionsMenu();
        }
        binding.progressBinding.bottomLayout.setVisibility(savedButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
