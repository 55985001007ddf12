/*
 * Drives a paged city search. search checks the query, resets paging and asks MedApiClient for
 * page 1. The CitiesResponseEvent reply arrives on the event bus and either replaces or extends
 * the shown list, then advances page. page, endReached and loadingPage are shared by every path
 * and together decide whether loadNextPage may send another request. An error on a later page
 * appends a LoadingItem row, which removeLoadingItem later drops before requesting that page
 * again.
 */
package presenters;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.core.CollectionUtils;
import app.core.StringUtils;
import app.ui.base.ErrorHandlingPresenter;
import app.views.CityView;
import items.CityItem;
import items.ListItem;
import items.LoadingItem;
import mappers.CityMapper;
import ru.torlenia.models.City;
import ru.torlenia.network.EventBusCall;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.network.error.NoConnectionError;
import ru.torlenia.network.events.CitiesResponseEvent;
import ru.torlenia.network.events.ErrorResponseEvent;
import ru.torlenia.network.response.CitiesResponse;

public class CitiesPresenter extends ErrorHandlingPresenter<CityView> {

    private final MedApiClient apiClient;
    private final CityMapper cityMapper;
    private final int pageSize;
    /**
     * Null until the first page arrives. page only rises above 1 after showFirstPage has set this
     * list, so appendPage and the later-page error path can rely on it.
     */
    private List<ListItem> cityItems;
    private int page = 1;
    private boolean endReached = false;
    private boolean loadingPage = false;
    private String searchQuery = "";
    private EventBusCall pendingCall;

    public CitiesPresenter(MedApiClient apiClient, CityMapper cityMapper, int pageSize) {
        this.apiClient = apiClient;
        this.cityMapper = cityMapper;
        this.pageSize = pageSize;
    }

    private void applySearch(String query) {
        // Queries of one or two characters are ignored
        if (query.length() > 0 && query.length() < 3) {
            return;
        }

        // Example: "Mos" becomes the query and shows the loader. An empty query clears the list,
        // and the requestPage call below then sends nothing because the query is blank.
        if (query.length() >= 3) {
            searchQuery = query;
            getViewState().showLoader();
        } else {
            searchQuery = "";
            getViewState().setCities(new ArrayList<>());
        }

        page = 1;
        endReached = false;
        if (pendingCall != null && pendingCall.isExecuted()) {
            pendingCall.cancel();
        }
        requestPage();
    }

    private void showFirstPage(List<CityItem> cities) {
        cityItems = new ArrayList<>(cities);
        getViewState().resetPagingScrollState();
        endReached = false;
        if (CollectionUtils.isEmpty(cities)) {
            getViewState().setStateNotFound();
        } else {
            getViewState().setCities(new ArrayList<>(cities));
        }
        getViewState().setContainerSearchVisible(true);
    }

    private void appendPage(List<CityItem> cities) {
        cityItems.addAll(cities);
        getViewState().setCities(cityItems);
    }

    private void requestPage() {
        // Nothing is sent once the last page was seen or while no query is set. pendingCall keeps
        // the call so a new search can cancel it.
        if (!endReached && !StringUtils.isBlank(searchQuery)) {
            loadingPage = true;
            pendingCall = apiClient.getCities(searchQuery, page, pageSize);
        }
    }

    @Override
    protected void showError(ErrorResponseEvent event) {
        // Errors on page 1 use the base handler. On later pages the list stays and a LoadingItem
        // row is appended as a retry slot, which removeLoadingItem takes off again.
        if (page == 1) {
            super.showError(event);
        } else {
            cityItems.add(new LoadingItem());
            if (event.getResponse() instanceof NoConnectionError) {
                getViewState().handleNoConnectionEventNonFirstPage(event.getResponse().getMessage());
            } else {
                getViewState().handleRequestErrorEventNonFirstPage(event.getResponse().getMessage());
            }
            getViewState().setCities(cityItems);
        }
        // Cleared in both branches so loadNextPage can send again after a failure.
        loadingPage = false;
    }

    public void search(String query) {
        applySearch(query);
    }

    public void loadNextPage() {
        if (!loadingPage) {
            requestPage();
        }
    }

    public void removeLoadingItem() {
        // Assumes the last row is the LoadingItem added by showError. page was not advanced on the
        // failure, so the same page is requested again.
        cityItems.remove(cityItems.size() - 1);
        loadNextPage();
    }

    public void retry() {
        getViewState().showLoader();
        search(searchQuery);
    }

    public void onCityClick(ListItem listItem) {
        // Rows that are not CityItem, such as the LoadingItem, are ignored.
        if (listItem instanceof CityItem) {
            CityItem cityItem = (CityItem) listItem;
            getViewState().notifyCitySelection(cityItem.getCity());
        }
    }

    @Subscribe
    public void onEvent(CitiesResponseEvent responseEvent) {
        CitiesResponse response = responseEvent.getResponse().getData();
        List<City> cities = response.getCities();
        List<CityItem> cityItems = cityMapper.mapList(cities);

        // page still holds the number of the page just received; it is advanced only at the end of
        // this handler.
        if (page == 1) {
            showFirstPage(cityItems);
        } else {
            appendPage(cityItems);
        }

        // A short page means there is nothing more to load
        if (cities.size() < pageSize) {
            // Example: with pageSize 20, a reply of 20 cities keeps paging open, while 13 cities
            // sets endReached so requestPage stops sending.
            endReached = true;
        }
        loadingPage = false;
        page++;
        getViewState().enablePagingScroll();
        getViewState().handleRetry();
        getViewState().hideLoader();
    }
}
