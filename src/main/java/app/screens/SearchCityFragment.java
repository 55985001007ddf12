/*
 * City search screen that hands the chosen City back to SearchCityActivity. Typed text reaches the
 * presenter through a DelayedTextWatcher, and results return through showCities or showNotFound.
 * Further pages are asked for through an EndlessScrollListener. A failed first load shows a
 * full-screen RequestErrorView, while a failed later page adds an error item to the list, and each
 * has its own retry path. Any scroll of the list hides the keyboard and lets
 * AutoHidingScrollListener animate the search card.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.DeviceHelper;
import app.common.EndlessScrollListener;
import app.common.SnackbarUtils;
import app.databinding.SearchBindingBase;

import java.util.List;

import listeners.ItemClickListener;

import mappers.CityMapper;

import ru.torlenia.AutoHidingScrollListener;
import ru.torlenia.DelayedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.City;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.SearchCityActivity;
import ru.torlenia.views.RequestErrorView;

import presenters.SearchCityPresenter;

import ui.profile.SearchCityView;

import adapters.CityAdapter;

import items.ErrorItem;
import items.ListItem;

import ui.base.BaseFragment;

public class SearchCityFragment extends BaseFragment implements SearchCityView {

    public SearchCityPresenter presenter;

    private SearchBindingBase binding;
    private RequestErrorView errorView;
    private CityAdapter adapter;
    private EndlessScrollListener endlessScrollListener;

    /**
     * Fires only after the delay built into DelayedTextWatcher, so quick typing does not send a
     * query for every key.
     */
    private DelayedTextWatcher searchTextListener = new DelayedTextWatcher() {
        @Override
        public void onDelayedTextChanged(String query) {
            presenter.onSearchQueryChanged(query);
        }
    };

    private AutoHidingScrollListener searchBarCallback = new AutoHidingScrollListener() {
        @Override
        public void onScrollChanged() {
            // Clearing focus together with hiding the keyboard keeps the keyboard from staying
            // open while results scroll.
            binding.searchEditText.clearFocus();
            DeviceHelper.hideKeyboardFromView(getContext(), binding.searchEditText);
        }

        @Override
        public int getHiddenOffset() {
            // The card has to move past its own height and its top margin taken twice, so a 56 px
            // card with an 8 px margin gives 56 + 16 = 72 px.
            return binding.searchCard.getHeight() + ((ViewGroup.MarginLayoutParams) binding.searchCard.getLayoutParams()).topMargin * 2;
        }

        @Override
        public View getAnimatedView() {
            return binding.searchCard;
        }
    };

    public static SearchCityFragment newInstance() {
        return new SearchCityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both scroll listeners read views through this binding, so it must exist before they are
        // attached in setupViews.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_city, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        ToolbarSettings
                .newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.search_city_title))
                .setup(getHostActivity());

        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);

        binding.itemsRecycler.setHasFixedSize(true);
        adapter = new CityAdapter(cityClickListener, errorRetryListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // onLoadMore ignores the item count and leaves the page tracking to the presenter.
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager, 8) {
            @Override
            public void onLoadMore(int totalItemsCount) {
                presenter.onLoadMore();
            }
        };
        binding.itemsRecycler.addOnScrollListener(endlessScrollListener);
        binding.itemsRecycler.setAdapter(adapter);
        binding.itemsRecycler.setLayoutManager(linearLayoutManager);
        binding.itemsRecycler.setNestedScrollingEnabled(true);
        // A second scroll listener runs next to the paging one, so one scroll both checks for more
        // pages and moves the search card.
        binding.itemsRecycler.addOnScrollListener(searchBarCallback);

        binding.searchEditText.setHint(R.string.dialog_search_city_search_view_hint);
        binding.searchEditText.addTextChangedListener(searchTextListener);
    }

    private void onCityClicked(ListItem city, int position) {
        presenter.onCityClicked(city);
    }

    private void onRetryClicked(View view) {
        presenter.onRetryClicked();
    }

    /**
     * The position is dropped, because the presenter needs only the clicked item.
     */
    private ItemClickListener<ListItem> cityClickListener = (city, position) -> onCityClicked(city, position);

    private View.OnClickListener retryClickListener = view -> onRetryClicked(view);

    /**
     * The retry on the in-list error item calls a different presenter method than the full-screen
     * retry, so a failed later page is retried apart from a failed first load.
     */
    private ItemClickListener<ErrorItem> errorRetryListener = new ItemClickListener<ErrorItem>() {
        @Override
        public void onItemClick(ErrorItem item, int position) {
            presenter.onLoadMoreRetryClicked();
        }
    };

    /**
     * The not-found view and the empty view are never shown together.
     */
    @Override
    public void showNotFound() {
        binding.searchNotFoundView.setVisibility(View.VISIBLE);
        binding.searchEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void showCities(List<ListItem> cities) {
        adapter.setItems(cities);
        binding.searchNotFoundView.setVisibility(View.GONE);
        if (cities.isEmpty()) {
            binding.searchEmptyView.setVisibility(View.VISIBLE);
        } else {
            binding.searchEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The query is not used; a connection error and a server error while loading more both show
     * the same error item.
     */
    @Override
    public void showLoadMoreConnectionError(String query) {
        adapter.showErrorItem();
    }

    @Override
    public void showLoadMoreServerError(String query) {
        adapter.showErrorItem();
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    /**
     * The progress indicator is turned off together with showing the error, so it does not stay
     * visible underneath it.
     */
    @Override
    public void showConnectionError(String message) {
        errorView
                .setConnectionError(retryClickListener)
                .show();
        showProgress(false);
    }

    @Override
    public void showServerError(String message) {
        errorView
                .setServerError(retryClickListener)
                .show();
        showProgress(false);
    }

    @Override
    public void showProgress(boolean isProgress) {
        SnackbarUtils.setVisible(binding.shadowPreloader, isProgress);
    }

    @Override
    public void onCitySelected(City city) {
        // Skipped when the fragment is detached; otherwise the host must be a SearchCityActivity
        // for the cast to succeed.
        if (getActivity() != null) {
            ((SearchCityActivity) getActivity()).returnCity(city);
        }
    }

    @Override
    public void resetLoadMore() {
        // resetLoadMore resets the paging listener's state, while disableLoadMore turns it off
        // through setEnabled(false).
        endlessScrollListener.reset();
    }

    @Override
    public void disableLoadMore() {
        endlessScrollListener.setEnabled(false);
    }

    SearchCityPresenter createPresenter() {
        // The presenter gets the shared API client, a city mapper and the number 10.
        return new SearchCityPresenter(MedApiClient.getInstance(), new CityMapper(), 10);
    }
}
