/*
 * Pages through products filtered by one fixed Vidal parameter, optionally narrowed by a text
 * query. Each request gets an increasing id, and its callback applies the page only if no newer
 * request has been made since, so a new search drops late answers from the old one. The first page
 * replaces the list and may show the not-found view, while later pages are appended.
 */
package presenters;

import app.ui.base.PagedListPresenter;
import app.views.DrugSearchView;

import data.VidalAsyncRepository;

import java.util.ArrayList;
import java.util.List;

import items.ListItem;

import mappers.VidalProductMapper;

import searchitems.ProductInfo;

import ru.torlenia.models.vidal.VidalFixedParamType;

public class VidalParamSearchPresenter extends PagedListPresenter<DrugSearchView> {
    private final VidalFixedParamType paramType;
    private final VidalAsyncRepository vidalApi;
    private final VidalProductMapper itemMapper;

    private final int paramId;
    private List<ListItem> items;
    private String query;
    private int requestId;

    public VidalParamSearchPresenter(int paramId,
                                     VidalFixedParamType paramType,
                                     VidalAsyncRepository vidalApi,
                                     VidalProductMapper itemMapper) {
        this.paramType = paramType;
        this.vidalApi = vidalApi;
        this.itemMapper = itemMapper;
        this.paramId = paramId;
        this.items = new ArrayList<>();
        this.query = "";
    }

    private void loadPage() {
        if (!loading) {
            loading = true;

            // The post-increment sends the current page and then advances it, so the first request
            // asks for page 0.
            final int request = ++requestId;
            vidalApi.fetchFixedParamProducts(paramId, query, page++, paramType, products -> {
                if (request == requestId) {
                    onPageLoaded(products);
                }
            });
        }
    }

    private void onPageLoaded(List products) {
        // An empty result clears the list and shows the not-found view instead of keeping earlier
        // items.
        if (products.isEmpty()) {
            getViewState().clearList();
            getViewState().showNotFoundView();
        } else {
            final List<ProductInfo> productList = itemMapper.mapList(products);
            this.items.addAll(productList);
            getViewState().showDrugs(this.items);
        }
        loading = false;
    }

    private void onNextPageLoaded(List products) {
        // An empty later page adds nothing, but loading is still cleared so that further loads can
        // start.
        final ArrayList<ListItem> productList = new ArrayList<>(itemMapper.mapList(products));
        this.items.addAll(productList);
        getViewState().addProducts(productList);
        loading = false;
    }

    /**
     * Clearing loading lets the new load start even while an older one is in flight; the older
     * answer is then ignored by the id check.
     */
    private void resetPaging() {
        page = 0;
        items = new ArrayList<>();
        loading = false;
        loadPage();
    }

    public void loadMore() {
        if (!loading) {
            loading = true;

            final int request = ++requestId;
            vidalApi.fetchFixedParamProducts(paramId, query, page++, paramType, products -> {
                if (request == requestId) {
                    onNextPageLoaded(products);
                }
            });
        }
    }

    /**
     * Only resets the query and the search box state; no new load is made until search is called.
     */
    public void clearQuery() {
        query = "";
        getViewState().setSearchViewEmptyState();
    }

    public void onItemClick(ProductInfo item) {
        getViewState().openScreenVidalDetails(item);
    }

    public void search(String query) {
        this.query = query;
        page = 0;
        items = new ArrayList<>();
        resetPaging();
        if (query.isEmpty()) {
            getViewState().setSearchViewEmptyState();
        } else {
            getViewState().setSearchViewFilledState();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        loadPage();
    }

    @Override
    public void attachView(DrugSearchView view) {
        // Runs on every attach, so a recreated view gets the current query back in its search box.
        super.attachView(view);
        getViewState().setupSearchView(query);
    }
}
