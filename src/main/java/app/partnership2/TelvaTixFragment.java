/*
 * Main list of partnership programs, with paging, a popup menu, badges and shortcut buttons to
 * documents, the membership contract and program info. setupViews builds the views after
 * inflation. User actions go from listeners to private handlers and then to the presenter, which
 * calls the view methods to render items, errors, progress and navigation. Scrolling hides the
 * documents button and, whenever the last item is visible, asks the presenter for the next page.
 * An OK result for request code 9486 makes the presenter refresh, and an OK result for 5851 tells
 * it that the app was updated.
 */
package app.partnership2;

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

import databinding.PartnershipProgramsBinding;

import java.util.List;

import listeners.ItemClickListener;

import ui.base.BaseFragment;

import ru.torlenia.AutoHidingScrollListener;
import ru.torlenia.R;
import ru.torlenia.SingleTopIntent;
import ru.torlenia.activities.UpdateAppActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.ui.activity.TelvaTixMembershipContractInfoContainerActivity;
import ru.torlenia.ui.activity.telvatix.PartnershipProgramContainerActivity;
import ru.torlenia.ui.activity.telvatix.TelvaTixDocumentsContainerActivity;
import ru.torlenia.views.RequestErrorView;

import views.PartnershipProgramsView;

import adapters.PartnershipProgramsAdapter;
import adapters.ProgramsMenuAdapter;

import app.core.AnalyticsHelper;
import app.common.SnackbarUtils;

import app.data.SearchFilter;

import recycler.RecyclerSetup;

import presenters.TelvaTixPresenter2;

import items.PartnershipProgramItem;

import helpers.PartnershipProgramsHelper;

public class TelvaTixFragment extends BaseFragment implements PartnershipProgramsView {

    private PartnershipProgramsBinding binding;
    private PartnershipProgramsAdapter adapter;
    private RequestErrorView errorView;
    /**
     * A new popup is created by every showMenu call. The field is null until the first call, which
     * is why isMenuShowing, dismissMenu and onDestroy check it.
     */
    private ListPopupWindow menuPopup;
    /**
     * Kept as a field because the scroll listener reads it to detect when the last item is on
     * screen.
     */
    private LinearLayoutManager layoutManager;
    private View aboutButton;
    private View docsButton;
    private View menuButton;
    private TextView unsignedDocsCounter;

    /**
     * This field is never assigned in this class. The handlers, the scroll listener and
     * onActivityResult all dereference it, so it has to be set from within the package before any
     * of them fires.
     */
    TelvaTixPresenter2 presenter;

    // обрабатываем клик по кнопке меню
    private View.OnClickListener onMenuClickListener = v -> onMenuClick(v);
    // обрабатываем клик по программе
    private ItemClickListener<PartnershipProgramItem> onProgramClickListener = (item, position) -> onProgramClick(item, position);
    // обрабатываем клик по открытию заявления о членстве
    private View.OnClickListener onContractClickListener = v -> onContractClick(v);
    // обрабатываем клик по документам
    private View.OnClickListener onDocumentsClickListener = v -> onDocumentsClick(v);
    // обрабатываем клик по "Повторить" при загрузке с ошибкой
    private View.OnClickListener onErrorRetryClickListener = v -> onErrorRetryClick(v);
    // обрабатываем клик по добавлению программы
    private View.OnClickListener onAddClickListener = v -> onAddClick(v);
    // обрабатываем клик по документам на подпись
    private View.OnClickListener onDocsClickListener = v -> onDocsClick(v);
    // обрабатываем клик по информации о программах
    private View.OnClickListener onAboutClickListener = v -> onAboutClick(v);


    /**
     * Supplies the view to animate and how far to move it. getHiddenOffset returns the button's
     * current height, which is zero until the button has been laid out.
     */
    protected AutoHidingScrollListener scrollListener = new AutoHidingScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Checked on every scroll event, so repeated loadMore calls can arrive while the end
            // of the list stays visible.
            if (SnackbarUtils.isLastItemVisible(layoutManager)) {
                presenter.loadMore();
            }
        }

        @Override
        public int getHiddenOffset() {
            return binding.documentsButton.getHeight();
        }

        @Override
        public View getAnimatedView() {
            return binding.documentsButton;
        }
    };

    /**
     * Builds a modal popup anchored to the menu button, with a fixed width taken from resources;
     * showMenu, the caller, attaches the item listener.
     */
    private ListPopupWindow createMenu(List<String> data) {
        ListPopupWindow m = new ListPopupWindow(getActivity());
        ProgramsMenuAdapter adapter = new ProgramsMenuAdapter(getContext(), data);
        m.setAnchorView(menuButton);
        m.setWidth(getResources().getDimensionPixelSize(R.dimen.screen_partnership_programs_menu_width));
        m.setAdapter(adapter);
        m.setModal(true);
        return m;
    }

    private void setupViews() {
        // Lets the fragment take part in the host activity's options menu callbacks.
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) this.findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_programs_title))
                .setup(this.getBaseActivity());
        docsButton = findView(R.id.iv_docs);
        aboutButton = findView(R.id.iv_about_programs);
        unsignedDocsCounter = (TextView) findView(R.id.tv_unsigned_docs_counter);
        menuButton = findView(R.id.iv_menu);
        // The error view is placed inside container_error and retries through
        // onErrorRetryClickListener.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), onErrorRetryClickListener);
        // Program clicks and contract clicks are passed to the constructor; the add-click listener
        // is set separately on the next line.
        adapter = new PartnershipProgramsAdapter(onProgramClickListener,onContractClickListener);
        adapter.setOnAddClickListener(onAddClickListener);
        layoutManager = new LinearLayoutManager(getContext());
        RecyclerSetup.setup(binding.recyclerView, adapter, layoutManager);
        menuButton.setOnClickListener(onMenuClickListener);
        docsButton.setOnClickListener(onDocsClickListener);
        aboutButton.setOnClickListener(onAboutClickListener);
        // The scroll listener reads layoutManager and binding, so it is added only after both are
        // set above.
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.documentsButton.setOnClickListener(onDocumentsClickListener);
    }

    /**
     * Returns false both before the first menu is created and after it has been dismissed.
     */
    private boolean isMenuShowing() {
        return menuPopup != null && menuPopup.isShowing();
    }

    private void onMenuClick(View view) {
        // Passes the current popup state and leaves the toggle decision to the presenter.
        presenter.toggleMenu(isMenuShowing());
    }

    private void onProgramClick(PartnershipProgramItem item, int position) {
        presenter.selectProgram(item);
    }

    private void onContractClick(View view) {
        presenter.openContract();
    }

    private void onDocumentsClick(View view) {
        presenter.selectDocuments();
    }

    private void onErrorRetryClick(View view) {
        presenter.retry();
    }

    private void onAddClick(View view) {
        presenter.retry();
    }

    private void onDocsClick(View view) {
        presenter.selectDocs();
    }

    private void onAboutClick(View view) {
        presenter.selectAbout();
    }

    /**
     * Only the position in the popup list is passed to the presenter.
     */
    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.selectMenuItem(position);
    }

    public TelvaTixFragment() {
        super();
    }

    public static TelvaTixFragment newInstance() {
        Bundle args = new Bundle();
        TelvaTixFragment fragment = new TelvaTixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showMenu(List<String> data) {
        // Создаем окно меню и в обработчике выбираем подходящее действие.
        menuPopup = createMenu(data);
        menuPopup.setOnItemClickListener((parent, view, position, id) -> onMenuItemClick(parent, view, position, id));
        SnackbarUtils.showPopup(menuPopup);
    }

    @Override
    public void scrollToTop() {
        // Resets the adapter instead of scrolling the RecyclerView.
        adapter.reset();
    }

    @Override
    public void openFilters() {
        addFragment(PartnershipFiltersFragment.newInstance());
    }

    @Override
    public void openProgram(String programId) {
        Intent intent = new SingleTopIntent(getContext(), PartnershipProgramContainerActivity.class);
        // Records that the program was opened straight from the list, using the enum constant's
        // name as the extra value. Request code 9486 routes an OK result back to
        // presenter.refresh.
        intent.putExtra("extra:start_from", AnalyticsHelper.FromType.DIRECT_FROM_LIST.name());
        intent.putExtra("KEY_PARTNERSHIP_PROGRAM_ID", programId);
        startActivityForResult(intent, 9486);
    }

    @Override
    public void showLoadError(String message) {
        errorView.withLoadError(onErrorRetryClickListener)
                .show();
    }

    @Override
    public void openMembershipContract() {
        Intent intent = new SingleTopIntent(getContext(), TelvaTixMembershipContractInfoContainerActivity.class);
        // Shares request code 9486 with openProgram, so an OK result from either screen triggers
        // the same refresh.
        startActivityForResult(intent, 9486);
    }

    @Override
    public void hideError() {
        // Clears the adapter's refreshing state before hiding the error view.
        adapter.setRefreshing(false);
        errorView.hide();
    }

    @Override
    public void setAddButtonVisible(boolean visible) {
        // The menu and about buttons swap places. When visible is true the menu button shows and
        // the about button hides; when it is false the reverse happens.
        SnackbarUtils.setVisible(menuButton, visible);
        SnackbarUtils.setVisible(aboutButton, !visible);
    }

    @Override
    public void showUnsignedDocsCount(int count) {
        // A count of zero hides the counter. Any other value, including a negative one, shows it;
        // for example, 3 is displayed as "3".
        if(count == 0) {
            unsignedDocsCounter.setVisibility(View.GONE);
        } else {
            unsignedDocsCounter.setVisibility(View.VISIBLE);
            unsignedDocsCounter.setText(String.valueOf(count));
        }
    }

    @Override
    public void dismissMenu() {
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
    }

    @Override
    public void showPrograms(List<PartnershipProgramItem> data) {
        adapter.setItems(data);
    }

    @Override
    public void setLoadingMore(boolean flag) {
        adapter.setLoadingMore(flag);
    }

    @Override
    public void showEmptyState() {
        // Shows the empty view and hides the docs and about shortcuts; nothing in this class hides
        // the empty view again.
        binding.emptyView.setVisibility(View.VISIBLE);
        docsButton.setVisibility(View.GONE);
        aboutButton.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        adapter.removeLoading();
    }

    @Override
    public void openPrograms() {
        addFragment(PartnershipProgramInfoFragment.newInstance());
    }

    @Override
    public void setRefreshing(boolean flag) {
        adapter.setRefreshing(flag);
    }

    @Override
    public void setDocsVisible(boolean visible) {
        SnackbarUtils.setVisible(docsButton, visible);
    }

    @Override
    public void appendPrograms(List<PartnershipProgramItem> data) {
        adapter.setLoadingMore(true);
        adapter.addItems(data);
    }

    @Override
    public void forceUpdate() {
        // Closes the host activity unless it is missing or already finishing, then starts the
        // update screen.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
        startActivity(new Intent(getContext(), UpdateAppActivity.class));
    }

    TelvaTixPresenter2 createPresenter() {
        return new TelvaTixPresenter2(
                TelvaTixApiClient.getInstance(),
                SearchFilter.getInstance(),
                new PartnershipProgramsHelper());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored.
        switch (requestCode) {
            case 9486: {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.refresh();
                }
                break;
            }
            case 5851: {
                if (resultCode == Activity.RESULT_OK) {
                    // None of the activities started in this class use request code 5851.
                    presenter.onAppUpdated();
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so that an open popup does not outlive the fragment.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void setUnreadBadge(int unreadMessages) {
        // A count above zero sets the badge number and shows the badge. Zero or a negative count
        // only hides the badge, without changing the number.
        if (unreadMessages > 0) {
            binding.documentsButton.setBadgeCount(unreadMessages);
            binding.documentsButton.setBadgeVisible(true);
        } else {
            binding.documentsButton.setBadgeVisible(false);
        }
    }

    /**
     * Показываем/скрываем при загрузке.
     */
    @Override
    public void setProgressVisible(boolean flag) {
        SnackbarUtils.setVisible(binding.progressBar, flag);
    }

    @Override
    public void openDocuments() {
        // Unlike the other navigation methods, this uses the base class helper with no request
        // code, so returning from documents does not trigger a refresh.
        openActivity(TelvaTixDocumentsContainerActivity.class);
    }

    @Override
    public void showRetryError(String message) {
        // Retry variant of the error state; both error variants retry through
        // onErrorRetryClickListener.
        errorView.withRetryError(onErrorRetryClickListener)
                .show();
    }
}
