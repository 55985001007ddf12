/*
 * Drives a drug details screen. On first attach it loads the drug and its analogs through two
 * separate repository callbacks, and it fills the title, detail items and analog list as each
 * result arrives. The screen has a list mode and a tabs mode: the mode is read from the repository
 * on first attach, flipped by toggleViewMode and written back in onDestroy. An analytics open
 * event is sent once the drug has loaded.
 */
package presenters;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.AnalyticsHelper;
import app.core.StringUtils;
import app.ui.base.SkipFirstUpdatePresenter;
import app.views.VidalScreenView;
import data.VidalAsyncRepository;
import items.ListItem;
import vidalitems.DetailsItem;
import searchitems.ProductInfo;
import vidalitems.WarningItem;
import mappers.VidalDetailsItemsBuilder;
import mappers.VidalProductMapper;

import ru.torlenia.R;
import ru.torlenia.models.vidal.ActiveMatter;
import ru.torlenia.models.vidal.PharmGroup;
import ru.torlenia.models.vidal.VidalFixedParamType;
import ru.torlenia.models.vidal.VidalProduct;

public class VidalDrugPresenter extends SkipFirstUpdatePresenter<VidalScreenView> {

    // View modes of the details screen
    private static final int LIST = 0;
    private static final int TABS = 1;

    private final int drugId;
    private final VidalAsyncRepository repository;
    private final VidalDetailsItemsBuilder drugMapper;
    private final VidalProductMapper itemMapper;

    private int scrollPosition;
    private VidalProduct product;
    /**
     * Detail items from drugMapper, assigned in onProductLoaded before buildItems reads them.
     */
    private List<ListItem> items;
    /**
     * Analogs collect here; each non-empty onItemsLoaded call appends to this list and then shows
     * all of it.
     */
    private List<ListItem> cachedItems = new ArrayList<>();
    private AnalyticsHelper.FromType origin;
    private String searchType;

    /**
     * Either LIST or TABS; it holds LIST (0) until onFirstViewAttach reads the repository value.
     */
    private int viewMode;

    public VidalDrugPresenter(int drugId, AnalyticsHelper.FromType from, String searchType, VidalAsyncRepository repository,
                              VidalDetailsItemsBuilder drugMapper, VidalProductMapper itemMapper) {
        this.drugId = drugId;
        this.repository = repository;
        this.drugMapper = drugMapper;
        this.itemMapper = itemMapper;

        this.origin = from;
        this.searchType = searchType;
    }

    private void updateViewMode() {
        if (viewMode == LIST) {
            getViewState().setStateList();
        } else {
            getViewState().setStateTabs();
        }
    }

    private List<ListItem> buildItems() {
        List<ListItem> items = new ArrayList<>();
        // A non-blank warning becomes a leading row, so when a warning exists the second list
        // passed to showItems is the detail items with one extra item on top.
        if (StringUtils.isNotBlank(product.getWarning())) {
            items.add(new WarningItem(product.getWarning()));
        }

        items.addAll(this.items);

        return items;
    }

    private void onProductLoaded(VidalProduct product) {
        Logger.d("VIDAL received");
        this.product = product;
        getViewState().setTitle(product.getRusName());
        items = drugMapper.buildItems(product);
        Logger.d("VIDAL mapped");
        getViewState().setVidalProduct(product);
        Logger.d("VIDAL product");
        getViewState().showItems(items, buildItems());
        Logger.d("VIDAL items");
        updateViewMode();
        getViewState().hideLoader();
        Logger.d("VIDAL loaded");

        trackOpen();
    }

    private void onItemsLoaded(List<VidalProduct> items) {
        // An empty analog list leaves the analog count, the margin and the list untouched.
        if (items.size() != 0) {
            getViewState().setAnalogsNumber(items.size());
            getViewState().setMarginBottom();
            List<ProductInfo> infoList = itemMapper.mapList(items);
            cachedItems.addAll(infoList);
            getViewState().showAnalogs(cachedItems);
        }
    }

    private void trackViewModeToggle() {
        AnalyticsHelper.getInstance().logEventWithType("vidal_toggle_view_mode", viewMode == LIST ? "list" : "tabs");
    }

    private void trackOpen() {
        // A missing origin is reported as DIRECT, and the field keeps that value afterwards.
        if (origin == null) {
            origin = AnalyticsHelper.FromType.DIRECT;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("from", origin.toString());
        // search_type is added only for searches that carry a type; for example, origin SEARCH
        // with a null type sends just from, name and id.
        if (origin == AnalyticsHelper.FromType.SEARCH && searchType != null) {
            params.put("search_type", searchType);
        }
        params.put("name", product.getRusName());
        params.put("id", String.valueOf(drugId));
        AnalyticsHelper.getInstance().sendEvent("vidal_drug_open", params);
    }

    public void updateToggleIcon() {
        if (viewMode == LIST) {
            getViewState().setScreenType(R.drawable.ic_list_2);
        } else {
            getViewState().setScreenType(R.drawable.ic_pager);
        }
    }

    public void onItemClick(ProductInfo item) {
        getViewState().openVidalDetails(item);
    }

    public void onSubItemClick(ListItem item, int position) {
        if (item instanceof DetailsItem) {
            DetailsItem detailsItem = (DetailsItem) item;
            detailsItem.toggle();
            // The item is toggled in place, so only its row needs redrawing; items that are not
            // DetailsItem are ignored.
            getViewState().updateListItem(position);
        }
    }

    public void onPharmGroupClick(PharmGroup group) {
        getViewState().openFixedParamsSearch(group.getName(), null, group.getId(), VidalFixedParamType.PHARM_GROUP);
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void onDestroy() {
        // Saved before super.onDestroy so that the next details screen opens in the mode last used
        // here.
        repository.setDetailsScreenType(viewMode);
        super.onDestroy();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showLoader();

        // Read before the fetches start, so updateViewMode in onProductLoaded applies the stored
        // mode.
        viewMode = repository.getDetailsScreenType();

        repository.fetchProduct(drugId, this::onProductLoaded);
        repository.fetchProductList(drugId, this::onItemsLoaded);
    }

    @Override
    public void attachView(VidalScreenView view) {
        super.attachView(view);
        // Runs on every attach after super.attachView and selects the tab given to
        // setScrollPosition, or 0 if none was given.
        getViewState().selectTab(scrollPosition);
    }

    public void onActiveMatterClick(ActiveMatter matter) {
        getViewState().openFixedParamsSearch(matter.getRusName(), matter.getLatName(), matter.getId(), VidalFixedParamType.ACTIVE_MATTER);
    }

    public void toggleViewMode() {
        if (viewMode == LIST) {
            // Flips the mode and logs the new one; for example, LIST becomes TABS and the event
            // carries "tabs".
            viewMode = TABS;
            getViewState().setStateTabs();
        } else {
            viewMode = LIST;
            getViewState().setStateList();
        }
        trackViewModeToggle();
    }
}
