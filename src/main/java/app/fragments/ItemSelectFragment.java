/*
 * Lets the user pick one or several entries from a list of titled items, with a search field that
 * filters them and menu actions to apply or clear the selection. newInstance packs the items, the
 * preselection, the multi-selection flag and the title into arguments. The getters read these back
 * for the toolbar, the adapter and createPresenter. Row taps, debounced search text and menu
 * actions all go to SelectionPresenter, which answers through the TitleListView methods. The final
 * choice goes to the hosting ItemSelectActivity as a list of ids.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.PresenterFragment;
import app.core.DeviceHelper;
import app.core.ViewUtils;
import app.databinding.SearchBinding2;
import app.views.TitleListView;

import java.util.ArrayList;
import java.util.List;

import mappers.HasTitleIdMapper;

import presenters.SelectionPresenter;

import ru.torlenia.DebouncedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.ViewHideOnScrollListener;
import ru.torlenia.models.HasTitleId;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.ItemSelectActivity;

import ui.adapters.SelectableAdapter;
import recycler.RecyclerSetup;
import items.ListItem2;
import listeners.ItemClickListener;

public class ItemSelectFragment extends PresenterFragment
        implements TitleListView {

    private SearchBinding2 binding;

    private MenuItem clearSelectionItem;

    /**
     * Argument keys shared by newInstance and the getters; both sides must use the same constants.
     */
    private static String PRESELECTED_ITEMS_KEY = "KEY_PRESELECTED_ITEMS";

    private static String ITEMS_KEY = "KEY_ITEMS";

    private static String TITLE_KEY = "KEY_TITLE";

    private static String MULTISELECTION_KEY = "KEY_MULTISELECTION";

    protected SelectableAdapter<HasTitleId> adapter;

    SelectionPresenter presenter;

    private ItemClickListener<ListItem2<HasTitleId>> itemBinder = this::onItemBound;

    private View.OnClickListener clickListener = this::onSearchClearClick;

    private ViewHideOnScrollListener stickyHeaderCallback = new ViewHideOnScrollListener() {

        @Override
        public void onScrollStart() {
            binding.searchInput.clearFocus();
            DeviceHelper.hideKeyboardFromView(getContext(), binding.searchInput);
        }

        @Override
        public int getHiddenOffset() {
            ViewGroup.MarginLayoutParams cardViewParams = (ViewGroup.MarginLayoutParams) binding.cardView.getLayoutParams();
            // Card height plus twice its top margin: a 120 px card with a 16 px top margin gives
            // 152.
            return binding.cardView.getHeight() + cardViewParams.topMargin * 2;
        }

        @Override
        public View getTargetView() {
            return binding.cardView;
        }
    };

    /**
     * The clear button shows only while the text is non-empty, so "ab" shows it and "" hides it;
     * the presenter receives every value this delivers, including the empty one.
     */
    private DebouncedTextWatcher searchWatcher = new DebouncedTextWatcher(false) {
        @Override
        public void onTextDebounced(String text) {
            if (text.isEmpty()) {
                binding.clearButton.setVisibility(View.GONE);
            } else {
                binding.clearButton.setVisibility(View.VISIBLE);
            }
            presenter.onSearchChanged(text);
        }
    };

    private List<HasTitleId> getItemsArg() {
        // Read as a Parcelable array list, so the items newInstance stored must be Parcelable
        // HasTitleId values.
        return getArguments().getParcelableArrayList(ITEMS_KEY);
    }

    private boolean isMultiSelection() {
        // A missing flag counts as single selection.
        return getArguments().getBoolean(MULTISELECTION_KEY, false);
    }

    private List<HasTitleId> getPreselectedItems() {
        return getArguments().getParcelableArrayList(PRESELECTED_ITEMS_KEY);
    }

    private String getTitleArg() {
        return getArguments().getString(TITLE_KEY);
    }

    private void onItemBound(ListItem2<HasTitleId> item, int position) {
        presenter.onOptionToggled(position, item);
    }

    /**
     * The clear button only tells the presenter to show progress; the text itself is emptied
     * through clearSearchQuery.
     */
    private void onSearchClearClick(View v) {
        presenter.showProgress();
    }

    public static ItemSelectFragment newInstance(ArrayList<HasTitleId> items, ArrayList<HasTitleId> preselectedItems,
                                                 boolean multiSelection, String title) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(PRESELECTED_ITEMS_KEY, preselectedItems);
        args.putParcelableArrayList(ITEMS_KEY, items);
        args.putBoolean(MULTISELECTION_KEY, multiSelection);
        args.putString(TITLE_KEY, title);
        ItemSelectFragment fragment = new ItemSelectFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * The parameter only sets this menu item's visibility; clearSelectionItem is null until
     * onCreateOptionsMenu has run.
     */
    @Override
    public void setButtonClearSelectionVisible(boolean refreshing) {
        clearSelectionItem.setVisible(refreshing);
    }

    @Override
    public void updateAll() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeScreenWithResult(List<Integer> selectedIds) {
        // getActivity() is null once the fragment is detached, so a late result is dropped; when
        // attached, the host must be an ItemSelectActivity for the cast to hold.
        if (getActivity() != null) {
            ((ItemSelectActivity) getActivity()).finishWithResult(selectedIds);
        }
    }

    protected void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getTitleArg())
                .setup(getBaseActivity());
        binding.searchInput.addTextChangedListener(searchWatcher);
        binding.clearButton.setOnClickListener(clickListener);
        binding.resultsList.addOnScrollListener(stickyHeaderCallback);
        // The adapter learns single or multi selection from the same argument the presenter gets.
        adapter = new SelectableAdapter<>(itemBinder, isMultiSelection());
        RecyclerSetup.setup(binding.resultsList, adapter, new LinearLayoutManager(getContext()));
    }

    SelectionPresenter createPresenter() {
        // Both lists come straight from the arguments; the preselected list is null if newInstance
        // was given null.
        return new SelectionPresenter(getItemsArg(), getPreselectedItems(), isMultiSelection(), new HasTitleIdMapper<>());
    }

    @Override
    public void showTitles(List<ListItem2<HasTitleId>> items) {
        adapter.setItems(items);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_item_selection, menu);
        // The item is looked up before updateDoneState, so a callback into setButtonClearSelectionVisible finds it
        // assigned.
        clearSelectionItem = menu.findItem(R.id.action_clear_selection);
        presenter.updateDoneState();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_common, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Apply and clear are consumed here by returning true, and any other item falls through to
        // the superclass.
        switch (item.getItemId()) {

            case R.id.action_apply:
                presenter.showSelection();
                return true;

            case R.id.action_clear_selection:
                presenter.clearSelection();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void updateItem(int count) {
        // The argument is used as the adapter position to redraw.
        adapter.notifyItemChanged(count);
    }

    @Override
    public void setNotFoundViewVisible(boolean enabled) {
        ViewUtils.setVisible(binding.notFoundView, enabled);
    }

    @Override
    public void clearSearchQuery() {
        // Emptying the Editable reaches the attached searchWatcher like any edit, so the clear
        // button state and the presenter's search follow from it.
        binding.searchInput.getText().clear();
    }
}
