/*
 * Lets the user search and pick a city from a paged list. Debounced text input calls
 * presenter.search, and scrolling near the end asks for the next page. Tapping a city goes to the
 * presenter, which reports the choice back through notifyCitySelection to the hosting
 * SearchCityActivity. The presenter drives the view through CityView, setting the list, showing
 * not-found or error states, and unlocking or resetting paging. Errors on the first page replace
 * the screen with an error view and hide the search card. Errors on later pages only refresh the
 * adapter.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.EndlessRecyclerOnScrollListener;
import app.core.ViewUtils;
import app.databinding.SearchBindingBase;
import app.views.CityView;

import items.ListItem;
import items.LoadingItem;

import mappers.CityMapper;

import listeners.ItemClickListener;

import presenters.CitiesPresenter;

import java.util.List;

import ru.torlenia.DebouncedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.ViewHideOnScrollListener;
import ru.torlenia.models.City;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.SearchCityActivity;
import ru.torlenia.views.RequestErrorView;

import ui.adapters.CityAdapter;

public class SearchCityFragment extends PresenterFragment implements CityView {

    public static SearchCityFragment newInstance() {
        return new SearchCityFragment();
    }

    /**
     * Called from the listeners below, so it must be set before the user types, scrolls or taps.
     */
    public CitiesPresenter presenter;

    private SearchBindingBase binding;

    private RequestErrorView errorView;
    private EndlessRecyclerOnScrollListener paginationListener;
    private CityAdapter cityAdapter;

    // Listeners ----------------------------------------------------------------
    private ItemClickListener<ListItem> cityClickListener = (item, position) -> onCityClick(item, position);
    private View.OnClickListener retryClickListener = view -> onRetryClick(view);
    private ItemClickListener<LoadingItem> footerListener = new ItemClickListener<LoadingItem>() {
        @Override
        public void onItemClick(LoadingItem item, int position) {
            // Tapping the loading footer asks the presenter to remove it instead of loading
            // anything here.
            presenter.removeLoadingItem();
        }
    };

    private ViewHideOnScrollListener scrollCallbacks = new ViewHideOnScrollListener() {

        @Override
        public void onScrollStart() {
            // Scrolling drops focus and hides the keyboard so the list is not covered while
            // browsing.
            binding.searchEditText.clearFocus();
            DeviceHelper.hideKeyboardFromView(getContext(), binding.searchEditText);
        }

        @Override
        public int getHiddenOffset() {
            // Card height plus twice its top margin, so the card moves fully out of sight. For
            // example, a 48 px card with an 8 px margin gives 48 + 16 = 64 px.
            return binding.searchCard.getHeight() + ((ViewGroup.MarginLayoutParams) binding.searchCard.getLayoutParams()).topMargin * 2;
        }

        @Override
        public View getTargetView() {
            return binding.searchCard;
        }
    };
    // ----------------------------------------------------------------

    private DebouncedTextWatcher searchTextWatcher = new DebouncedTextWatcher() {
        @Override
        public void onTextDebounced(String query) {
            presenter.search(query);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_city, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.search_city_title))
                .setup(getBaseActivity());

        // The error view lives inside container_error and is wired to the same retry listener that
        // the error states pass again later.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);

        binding.itemsRecycler.setHasFixedSize(true);

        cityAdapter = new CityAdapter(cityClickListener, footerListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // onLoadMore ignores the page index and lets the presenter track which page comes next.
        paginationListener = new EndlessRecyclerOnScrollListener(layoutManager, 8) {
            @Override
            public void onLoadMore(int paginationIndex) {
                presenter.loadNextPage();
            }
        };
        // Two scroll listeners run on the same list, one for paging and one for hiding the search
        // card.
        binding.itemsRecycler.addOnScrollListener(paginationListener);

        binding.itemsRecycler.setAdapter(cityAdapter);
        binding.itemsRecycler.setLayoutManager(layoutManager);
        binding.itemsRecycler.setNestedScrollingEnabled(true);
        binding.itemsRecycler.addOnScrollListener(scrollCallbacks);

        binding.searchEditText.setHint(R.string.dialog_search_city_search_view_hint);
        binding.searchEditText.addTextChangedListener(searchTextWatcher);
    }

    private void onCityClick(ListItem item, int position) {
        presenter.onCityClick(item);
    }

    private void onRetryClick(View view) {
        presenter.retry();
    }

    @Override
    public void notifyCitySelection(City city) {
        // Notify activity about city selection
        if (getActivity() != null) {
            ((SearchCityActivity) getActivity()).onCitySelected(city);
        }
    }

    // View callbacks ----------------------------------------------------------------

    @Override
    public void handleRetry() {
        // Only hides the error view; reloading is left to the presenter.
        errorView.hide();
    }

    @Override
    public void handleRequestErrorEventNonFirstPage(String eventName) {
        // Errors on later pages keep the loaded cities on screen and just refresh the rows, e.g.
        // to update the footer.
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleNoConnectionEventNonFirstPage(String eventName) {
        cityAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleRequestError(String eventName) {
        // A first-page error has nothing to show, so the full error view appears and the search
        // card is hidden.
        errorView.showDefaultError(retryClickListener).show();
        setContainerSearchVisible(false);
    }

    @Override
    public void handleNoConnection(String eventName) {
        errorView.showNoConnectionError(retryClickListener).show();
        setContainerSearchVisible(false);
    }

    @Override
    public void setContainerSearchVisible(boolean visible) {
        ViewUtils.setVisible(binding.searchCard, visible);
    }

    @Override
    public void setStateNotFound() {
        // Hides the preloader as well, since a not-found result ends loading.
        binding.shadowPreloader.setVisibility(View.GONE);
        binding.searchNotFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCities(List<ListItem> cities) {
        cityAdapter.setItems(cities);
        binding.shadowPreloader.setVisibility(View.GONE);
        // An empty result shows the not-found view; any city hides it again.
        if (cities.isEmpty()) {
            binding.searchNotFoundView.setVisibility(View.VISIBLE);
        } else {
            binding.searchNotFoundView.setVisibility(View.GONE);
        }
    }

    @Override
    public void enablePagingScroll() {
        // Clears the listener's loading flag so the next scroll to the end can trigger another
        // page.
        paginationListener.setLoading(false);
    }

    @Override
    public void resetPagingScrollState() {
        // Used when a new query starts so paging counts again from its first page.
        paginationListener.reset();
    }

    //--------------------------------------------------------------------------------------

    CitiesPresenter createPresenter() {
        // Package-private and called through the presenter binding, which supplies the instance
        // held in presenter.
        return new CitiesPresenter(MedApiClient.getInstance(), new CityMapper(), 10);
    }
}
