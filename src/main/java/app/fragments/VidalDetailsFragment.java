/*
 * Shows the details of one Vidal drug product, chosen by an int id argument, either as a flat list
 * or as a tabbed pager, with a bottom sheet of analog products. onViewCreated runs setupViews,
 * which finds the container, tabs and analogs sheet. The list and the pager are inflated into the
 * container only when the presenter calls showItems, which also sets dataLoaded; menu actions are
 * ignored until then. The presenter switches modes through setStateList and setStateTabs. It
 * receives clicks from detail rows, active-matter and pharm-group views, analog rows and tab
 * selection. Opening another product or a fixed-parameter search replaces fragment_container and
 * adds the step to the back stack.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import app.core.AnalyticsHelper;
import app.core.DimenUtils;
import app.core.ViewUtils;
import app.database.VidalDatabase;
import vidalitems.DetailsItem;
import searchitems.ProductInfo;
import app.downloads.AppPreferences;
import items.ListItem;
import app.views.VidalScreenView;
import data.VidalAsyncRepository;
import data.VidalStorage;
import listeners.ItemClickListener;
import mappers.VidalDetailsItemsBuilder;
import mappers.VidalProductMapper;
import presenters.VidalDrugPresenter;
import app.repository.VidalDbStorage;
import ui.adapters.AnalogsAdapter;
import ui.adapters.VidalDetailsAdapter;
import ui.adapters.VidalDetailsPagerAdapter;
import ui.base.BaseFavoriteFragment;
import recycler.RecyclerSetup;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.FeatureFlagProvider;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.favorite.AppLink;
import ru.torlenia.models.vidal.ActiveMatter;
import ru.torlenia.models.vidal.PharmGroup;
import ru.torlenia.models.vidal.VidalFixedParamType;
import ru.torlenia.models.vidal.VidalProduct;
import ru.torlenia.models.vidal.VidalProductSearchMode;

public class VidalDetailsFragment extends BaseFavoriteFragment implements VidalScreenView, FeatureFlagProvider
{
    /**
     * Argument keys shared by newInstance, getAppLink and createPresenter.
     */
    public static String ARG_PRODUCT_ID = "KEY_VIDAL_PRODUCT_ID";
    public static String ARG_START_FROM = "KEY_START_FROM";
    public static String ARG_SEARCH_TYPE = "KEY_SEARCH_TYPE";

    private VidalDetailsAdapter detailsAdapter;
    private VidalDetailsPagerAdapter pagerAdapter;
    private AnalogsAdapter analogsAdapter;
    private LinearLayoutManager analogsLayoutManager;

    /**
     * The active-matter and pharm-group listeners are shared by the list adapter and the pager
     * adapter; the item listener goes only to the list.
     */
    private ItemClickListener<DetailsItem> itemClickListener = this::onDetailItemClick;
    private View.OnClickListener activeMatterClickListener = this::onActiveMatterClick;
    private View.OnClickListener pharmGroupClickListener = this::onPharmGroupClick;
    private ItemClickListener<ProductInfo> analogClickListener = this::onAnalogClick;
    /**
     * Only selection matters: the selected tab's index is forwarded as the scroll position, and
     * the other two callbacks do nothing.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener()
    {

        @Override
        public void onTabUnselected(TabLayout.Tab tab)
        {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            presenter.setScrollPosition(tab.getPosition());
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab)
        {

        }
    };


    private RecyclerView detailsRecycler;
    private ViewPager detailsPager;
    private TabLayout tabLayout;
    private ViewGroup container;
    private TextView analogsCountView;
    private RecyclerView analogsRecycler;
    private View bottomSheetView;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Set by the presenter through setVidalProduct; getFavoriteTitle dereferences it, so it must
     * be set before the favorite title is needed.
     */
    public VidalProduct product;
    /**
     * False until showItems has built the list and the pager; onMenuItemSelected checks it.
     */
    private boolean dataLoaded;
    /**
     * Null until the favorite menu is inflated, which is why every icon update checks it first.
     */
    private MenuItem viewTypeMenuItem;

    public VidalDrugPresenter presenter;

    private void setupDetailsList(List<ListItem> items)
    {
        // attachToRoot is true, so the partial layout is added straight into the container, and
        // findView can then locate the recycler inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.partial_vidal_details_recycler_view, container, true);
        detailsRecycler = findView(R.id.rv_vidal_details);
        detailsAdapter = new VidalDetailsAdapter(getContext(), itemClickListener, activeMatterClickListener, pharmGroupClickListener);
        RecyclerSetup.setup(detailsRecycler, detailsAdapter, new LinearLayoutManager(getContext()));
        detailsAdapter.setItems(items);
    }

    private void setupPager(List<ListItem> items)
    {
        // Inflated into the same container as the list; visibility in setStateList and
        // setStateTabs decides which one shows.
        LayoutInflater.from(getContext()).inflate(R.layout.partial_vidal_details_view_pager, container, true);
        detailsPager = findView(R.id.vp_vidal_details);

        // The pager adapter gets the items directly and has no row-click listener, so detail
        // sub-item clicks come only from the list mode.
        pagerAdapter = new VidalDetailsPagerAdapter(getContext(), items, activeMatterClickListener, pharmGroupClickListener);
        detailsPager.setAdapter(pagerAdapter);
        // Builds the tabs from the pager's pages. The selection listener is added after this call,
        // so only later selections reach the presenter.
        tabLayout.setupWithViewPager(detailsPager);
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void setupViews()
    {
        setToolbarSettings(ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .build());

        container = findView(R.id.fragment_vidal_details_root_container);
        bottomSheetView = findView(R.id.bottom_sheet);
        analogsRecycler = findView(R.id.rv_analogs);

        analogsCountView = findView(R.id.tv_analogs_number);
        tabLayout = findView(R.id.tl_vidal_details);

        // The behavior object controls the sheet's expanded or collapsed state, which isEnabled
        // reads and changes.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

        analogsAdapter = new AnalogsAdapter(getContext(), analogClickListener);
        analogsLayoutManager = new LinearLayoutManager(getContext());

        RecyclerSetup.setup(analogsRecycler, analogsAdapter, analogsLayoutManager);
    }

    private void onDetailItemClick(DetailsItem item, int position)
    {
        presenter.onSubItemClick(item, position);
    }

    private void onActiveMatterClick(View view)
    {
        // The adapters must put an ActiveMatter in the clicked view's tag; any other tag type
        // throws ClassCastException here.
        presenter.onActiveMatterClick((ActiveMatter) view.getTag());
    }

    private void onPharmGroupClick(View view)
    {
        // The same rule applies here: the view's tag must hold a PharmGroup.
        presenter.onPharmGroupClick((PharmGroup) view.getTag());
    }

    private void onAnalogClick(ProductInfo item, int position)
    {
        // The position is ignored; only the analog's ProductInfo is forwarded.
        presenter.onItemClick(item);
    }

    public static VidalDetailsFragment newInstance(int id, AnalyticsHelper.FromType fromType, VidalProductSearchMode searchType)
    {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PRODUCT_ID, id);
        // The origin is stored as a Serializable, but the search mode is stored as its enum name,
        // so createPresenter reads it with getString. With a null mode the key is absent and the
        // presenter receives null.
        arguments.putSerializable(ARG_START_FROM, fromType);
        if(searchType != null)
            arguments.putSerializable(ARG_SEARCH_TYPE, searchType.name());
        VidalDetailsFragment detailsFragment = new VidalDetailsFragment();
        detailsFragment.setArguments(arguments);
        return detailsFragment;
    }

    @Override
    public void openFixedParamsSearch(String id, String rlsId, int type, VidalFixedParamType searchType)
    {
        // The fragment manager is null when the fragment is detached; the navigation request is
        // then dropped.
        if (getFragmentManager() != null)
        {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, VidalFixedParamsSearchFragment.newInstance(id, rlsId, type, searchType))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void showAnalogs(List<ListItem> analogsItems)
    {
        // The analogs sheet becomes visible only once analogs arrive.
        bottomSheetView.setVisibility(View.VISIBLE);
        analogsAdapter.setItems(analogsItems);
    }

    @Override
    public void showItems(List<ListItem> paginationItems, List<ListItem> flatItems)
    {
        // Both layouts are built at once: flatItems feed the list and paginationItems feed the
        // pager. Only after that can the menu act.
        setupDetailsList(flatItems);
        setupPager(paginationItems);
        dataLoaded = true;
    }

    @Override
    public void selectTab(int index)
    {
        // getTabAt returns null for an index outside the tab count, so a bad index selects
        // nothing.
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null)
            tab.select();
    }

    @Override
    protected String getFavoriteTitle()
    {
        return product.getRusName();
    }

    @Override
    protected AppLink getAppLink()
    {

        // The link is built from the product id argument, so it works even before the product
        // itself is loaded.
        return new AppLink.Builder(AppLink.Type.vidal)
                .setItemId(String.valueOf(getArguments().getInt(ARG_PRODUCT_ID)))
                .buildLink();
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem item)
    {
        if (!dataLoaded)
        {
            // Menu taps before the data arrives are consumed and ignored, because the mode switch
            // needs both layouts.
            return true;
        }

        if (item.getItemId() == R.id.menu_change_view_type)
        {
            presenter.toggleViewMode();
            return true;
        }

        return super.onMenuItemSelected(item);
    }

    @Override
    protected void onCreateFavoriteMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_vidal_details, menu);
        viewTypeMenuItem = menu.findItem(R.id.menu_change_view_type);
        // Now that the menu item exists, the presenter can set the icon that matches the current
        // mode.
        presenter.updateToggleIcon();
    }

    @Override
    public void setAnalogsNumber(Integer count)
    {
        // The plural form is chosen from count, and count also fills the number in the string.
        // With 1 and with 5, different forms of analogs_number are used.
        analogsCountView.setText(getResources().getQuantityString(R.plurals.analogs_number, count, count));
    }

    @Override
    public void openVidalDetails(ProductInfo item)
    {
        if (getFragmentManager() != null)
        {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, newInstance(item.getId(), AnalyticsHelper.FromType.ANALOGS, null))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void setVidalProduct(VidalProduct product)
    {
        this.product = product;
    }

    @Override
    public void setTitle(String title)
    {
        // The title is treated as HTML and converted before it is shown.
        getToolbar().setTitle(ViewUtils.fromHtml(title));
    }

    public VidalDrugPresenter createPresenter()
    {
        // The database location comes from Vidal storage: a folder path plus the file name from
        // its file info.
        VidalDbStorage dbSettings = VidalStorage.getInstance();
        String dirPath = dbSettings.getDbFolderPath();
        String fileName = dbSettings.getDbFileInfo().getDbFileName();
        // The id, origin and search-mode name read here are the values newInstance stored.
        return new VidalDrugPresenter(
                getArguments().getInt(ARG_PRODUCT_ID),
                (AnalyticsHelper.FromType) getArguments().getSerializable(ARG_START_FROM),
                getArguments().getString(ARG_SEARCH_TYPE),
                new VidalAsyncRepository(VidalDatabase.getInstance(getContext(), dirPath, fileName), new AppPreferences().getPreferences(getContext())),
                new VidalDetailsItemsBuilder(),
                new VidalProductMapper());
    }

    @Override
    public void setStateList()
    {
        // detailsRecycler and detailsPager exist only after showItems, so the presenter must call
        // this and setStateTabs after the items are shown.
        detailsRecycler.setVisibility(View.VISIBLE);
        detailsPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        if (viewTypeMenuItem != null)
            viewTypeMenuItem.setIcon(R.drawable.ic_list_2);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_vidal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void setStateTabs()
    {
        detailsRecycler.setVisibility(View.GONE);
        detailsPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        if (viewTypeMenuItem != null)
            viewTypeMenuItem.setIcon(R.drawable.ic_pager);
        tabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateListItem(int index)
    {
        // The index refers to the flat list adapter; the pager is not refreshed.
        detailsAdapter.notifyItemChanged(index);
    }

    @Override
    public void setScreenType(int iconResId)
    {
        if (viewTypeMenuItem != null)
            viewTypeMenuItem.setIcon(iconResId);
    }

    // Collapses the expanded analogs sheet; returns whether it did so.
    @Override
    public boolean isEnabled()
    {
        // The sheet is collapsed only from the expanded state; in any other state it is left as is
        // and false is returned.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
        {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }

    @Override
    public void setMarginBottom()
    {
        // Sets the container's bottom margin to the sheet's peek height, so the content ends above
        // the collapsed analogs sheet.
        ViewUtils.setBottomMargin(container, DimenUtils.getDimenPx(getContext(), R.dimen.vidal_analogs_bottom_sheet_peek_height));
    }
}
