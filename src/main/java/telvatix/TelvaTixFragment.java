/*
 * Lists partnership programs and contracts, with paging, filtering, a tab popup and an
 * unsigned-documents counter. User actions go to TelvaTixListPresenter, which calls back the
 * ProfileView methods. showPrograms replaces the list, addItems appends a page, and the loader,
 * error and not-found methods adjust the adapter and views. scrollListener asks the presenter for
 * the next page whenever the list reaches its end. The program and contract-info screens both
 * start for a result under 9486 and refresh the list on RESULT_OK.
 */
package telvatix;

import ui.adapters.ProgramAndContractAdapter;
import ui.adapters.PopupMenuAdapter;

import app.core.ViewUtils;
import app.core.AnalyticsHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;

import partnership.TelvaTixListPresenter;

import items.ListItem;

import app.views.ProfileView;

import java.util.List;

import app.databinding.SearchFilterBinding;

import app.base.PresenterFragment;

import data.FilterState;

import mappers.PartnershipProgramMapper;

import listeners.ItemClickListener;

import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.ViewHideOnScrollListener;
import ru.torlenia.activities.UpdateAppActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.TelvaTixMembershipContractInfoContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixDocumentsContainerActivity;
import ru.torlenia.views.RequestErrorView;

public class TelvaTixFragment extends PresenterFragment implements ProfileView {

    private SearchFilterBinding binding;
    private RequestErrorView errorView;
    private ProgramAndContractAdapter adapter;
    /**
     * Shows the count from setAccountingDocumentUnsignedDocumentsCounter and is hidden when that
     * count is zero.
     */
    private TextView unsignedDocsCounter;
    private View aboutButton;
    private View menuButton;
    private View docsButton;
    /**
     * Kept in a field so the scroll listener can check whether the list has reached its end.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Package-private so that TelvaTixPresenters, in the same package, can assign it.
     */
    TelvaTixListPresenter presenter;
    /**
     * Null until the first showMenu; each later showMenu replaces it with a new popup.
     */
    private ListPopupWindow popupWindow;

    private View.OnClickListener onMenuClickListener = this::onMenuClick;
    private ItemClickListener<ListItem> itemClickListener = this::onItemClick;
    private View.OnClickListener onItemSignClickListener = this::onSignClick;
    private View.OnClickListener onFabClickListener = this::onFabClick;
    private View.OnClickListener onErrorRetryListener = this::onErrorRetry;
    private View.OnClickListener onEmptyRetryListener = this::onEmptyRetry;
    private View.OnClickListener onDocsClickListener = this::onDocsClick;
    private View.OnClickListener onAboutClickListener = this::onAboutClick;

    private void setupViews() {
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_programs_title))
                .setup(getBaseActivity());
        docsButton = findView(R.id.iv_docs);
        aboutButton = findView(R.id.iv_about_programs);
        unsignedDocsCounter = findView(R.id.tv_unsigned_docs_counter);
        menuButton = findView(R.id.iv_menu);
        // onErrorRetryListener is passed here and again on each error display, so the error view's
        // retry always calls retryRequest.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), onErrorRetryListener);
        adapter = new ProgramAndContractAdapter(itemClickListener, onItemSignClickListener);
        // The adapter's own retry item uses a separate listener that also ends in retryRequest.
        adapter.setRetryListener(onEmptyRetryListener);
        layoutManager = new LinearLayoutManager(getContext());
        BaseHolderAdapter.setup(binding.rvList, adapter, layoutManager);
        menuButton.setOnClickListener(onMenuClickListener);
        docsButton.setOnClickListener(onDocsClickListener);
        aboutButton.setOnClickListener(onAboutClickListener);
        // scrollListener is a field initializer, so it already exists here. Its callbacks read
        // binding and layoutManager, both set above.
        binding.rvList.addOnScrollListener(scrollListener);
        binding.filterView.setOnClickListener(onFabClickListener);
    }

    private boolean isPopupShowing() {
        // False before the first showMenu, while popupWindow is still null.
        return popupWindow != null && popupWindow.isShowing();
    }

    private void onMenuClick(View view) {
        // The presenter receives whether the popup is showing now, instead of the fragment
        // toggling the popup itself.
        presenter.updateTabs(isPopupShowing());
    }

    private void onItemClick(ListItem item, int position) {
        presenter.onItemClicked(item);
    }

    private void onSignClick(View view) {
        presenter.showRetry();
    }

    private void onFabClick(View view) {
        presenter.openFilters();
    }

    private void onErrorRetry(View view) {
        presenter.retryRequest();
    }

    private void onEmptyRetry(View view) {
        presenter.retryRequest();
    }

    private void onDocsClick(View view) {
        presenter.hideContent();
    }

    private void onAboutClick(View view) {
        presenter.openProgramSelection();
    }

    private void onPopupItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the tags list given to the showMenu call that built this popup.
        presenter.onTabSelected(position);
    }

    public static TelvaTixFragment newInstance() {
        Bundle args = new Bundle();
        TelvaTixFragment fragment = new TelvaTixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void handleNoConnection(String error) {
        errorView.showNoConnectionError(onErrorRetryListener).show();
    }

    @Override
    public void showMenu(List<String> tags) {
        popupWindow = createPopupWindow(tags);
        // The listener is set on each new popup, because showMenu builds a fresh popup every time.
        popupWindow.setOnItemClickListener((parent, view, position, id) -> onPopupItemClick(parent, view, position, id));
        ViewUtils.showPopupDelayed(popupWindow);
    }

    @Override
    public void hideLastItemLoader() {
        adapter.showNoResults();
    }

    @Override
    public void openScreenFilters() {
        attachFragment(PartnershipFilterFragment.newInstance());
    }

    @Override
    public void openScreenPartnershipProgram(String programId) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramContainerActivity.class);
        // The analytics source travels as the enum constant's name string.
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.name());
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", programId);
        // Shares request code 9486 with openScreenMembershipContractInfo. Either screen returning RESULT_OK triggers
        // presenter.refresh().
        startActivityForResult(intent, 9486);
    }

    @Override
    public void handleRequestError(String error) {
        errorView.showDefaultError(onErrorRetryListener).show();
    }

    @Override
    public void handleRetry() {
        // The adapter's loading state is cleared along with the error view.
        adapter.setLoading(false);
        errorView.hide();
    }

    @Override
    public void openScreenMembershipContractInfo() {
        Intent intent = new SingleTopIntent(getContext(), TelvaTixMembershipContractInfoContainerActivity.class);
        // Uses the same 9486 code as openScreenPartnershipProgram, so its RESULT_OK also refreshes
        // the list.
        startActivityForResult(intent, 9486);
    }

    @Override
    public void setStateMenuCollapsed(boolean collapsed) {
        ViewUtils.setVisible(menuButton, collapsed);
        ViewUtils.setVisible(aboutButton, !collapsed);
    }

    @Override
    public void setAccountingDocumentUnsignedDocumentsCounter(int programCount) {
        // For example, 0 hides the badge and 3 shows the text "3". Any other value, negatives
        // included, is shown as text.
        if (programCount == 0) {
            unsignedDocsCounter.setVisibility(View.GONE);
        } else {
            unsignedDocsCounter.setVisibility(View.VISIBLE);
            unsignedDocsCounter.setText(String.valueOf(programCount));
        }
    }

    @Override
    public void hideMenu() {
        // Dismisses only the latest popup; a null field means no popup has been built yet.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void setShouldShowItemLoader(boolean visible) {
        adapter.setHasMore(visible);
    }

    @Override
    public void addItems(List<ListItem> items) {
        // Appends a page. By contrast, showPrograms replaces the items and resets hasMore to true.
        adapter.addItems(items);
    }

    @Override
    public void setStateFeatureDisabled() {
        // The root is made visible while the docs and about buttons are hidden; the menu button is
        // left as it is.
        binding.rootLayout.setVisibility(View.VISIBLE);
        docsButton.setVisibility(View.GONE);
        aboutButton.setVisibility(View.GONE);
    }

    @Override
    public void openScreenInfo() {
        attachFragment(TelvaTixInfoFragment.newInstance());
    }

    @Override
    public void clearList() {
        adapter.clearErrors();
    }

    @Override
    public void showErrorItem(boolean visible) {
        adapter.setLoadFailed(visible);
    }

    @Override
    public void setActionDocumentsVisibility(boolean visible) {
        ViewUtils.setVisible(docsButton, visible);
    }

    @Override
    public void showPrograms(List<ListItem> items) {
        adapter.setHasMore(true);
        adapter.setItems(items);
    }

    @Override
    public void openScreenUpdateApp() {
        // Finishes the host activity unless it is already finishing, then opens UpdateAppActivity.
        // The null check covers a fragment that is already detached.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
        Intent intent = new Intent(getContext(), UpdateAppActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5851 with RESULT_OK calls refreshAndShow, and 9486 with RESULT_OK calls refresh. Every
        // other combination reaches only super.
        if (requestCode == 5851) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.refreshAndShow();
            }
        } else if (requestCode == 9486) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.refresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the popup from outliving the fragment.
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void setFiltersCount(int itemsCount) {
        // A positive count shows the second element with its number. Zero or less hides it without
        // updating its text.
        if (itemsCount > 0) {
            binding.filterView.setCountText(itemsCount);
            binding.filterView.setSecondVisible(true);
        } else {
            binding.filterView.setSecondVisible(false);
        }
    }

    @Override
    public void setNotFoundViewVisible(boolean visible) {
        ViewUtils.setVisible(binding.searchNotFoundView, visible);
    }

    @Override
    public void openScreenDocument() {
        startSingleTopActivity(TelvaTixDocumentsContainerActivity.class);
    }

    private ListPopupWindow createPopupWindow(List<String> tags) {
        // Anchored to menuButton and sized by a dimension resource rather than by its content. It
        // is modal, so it takes focus while open.
        ListPopupWindow popupWindow = new ListPopupWindow(getActivity());
        PopupMenuAdapter adapter = new PopupMenuAdapter(getContext(), tags);
        popupWindow.setAnchorView(menuButton);
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.screen_partnership_programs_menu_width);
        popupWindow.setWidth(itemWidth);
        popupWindow.setAdapter(adapter);
        popupWindow.setModal(true);
        return popupWindow;
    }

    // Hides the filter button while scrolling and requests the next page at the end of the list
    protected ViewHideOnScrollListener scrollListener = new ViewHideOnScrollListener() {
        @Override
        public int getHiddenOffset() {
            // The hide offset equals the filter button's own height, so the button slides fully
            // out of view.
            return binding.filterView.getHeight();
        }

        @Override
        public View getTargetView() {
            return binding.filterView;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // This check runs on every scroll event while the end is in view, so loadMore can be
            // called several times in a row; nothing here stops the repeats.
            if (ViewUtils.isLinearListAtEnd(layoutManager)) {
                presenter.loadMore();
            }
        }
    };

    TelvaTixListPresenter createPresenter() {
        // Called through TelvaTixPresenters.providePresenter. The API client and FilterState come
        // from their getInstance accessors.
        return new TelvaTixListPresenter(TelvaTixApiClient.getInstance(), FilterState.getInstance(), new PartnershipProgramMapper());
    }

}
