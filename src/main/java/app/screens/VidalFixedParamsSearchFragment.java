/*
 * Searches handbook items inside one group for one fixed parameter type. newInstance stores the
 * toolbar title, the subtitle, the group id and the type in the arguments; setupViews reads the
 * first two and createPresenter the last two. The text watcher is attached only in setSearchQuery,
 * after the field has been filled, so setting the text in code does not start a search. Results
 * either replace the list or, after a scroll to the end, are appended to it. A tapped item opens
 * its detail screen on the back stack.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AnalyticsHelper;
import app.common.SnackbarUtils;
import app.data.VidalDbPreferences;
import app.data.VidalRepository;
import app.database.VidalDatabaseProvider;

import datasources.VidalDataSourceFactory;

import java.util.List;

import listeners.ItemClickListener;

import repositories.VidalDatabaseSettings;

import mappers.VidalFixedParamsMapper;

import org.jetbrains.annotations.NotNull;

import ru.torlenia.EditTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.VidalFixedParamType;

import presenters.VidalFixedParamsSearchPresenter;

import ui.profile.VidalFixedParamsSearchView;

import adapters.VidalFixedParamsAdapter;

import recycler.RecyclerSetup;

import items.ListItem;

import vidal.VidalSearchItem;

public class VidalFixedParamsSearchFragment extends VidalBaseFragment implements VidalFixedParamsSearchView {

    public VidalFixedParamsSearchPresenter presenter;

    private RecyclerView recyclerView;
    private EditText searchField;
    private VidalFixedParamsAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View emptyView;
    private View clearButton;

    /**
     * This check runs on every scroll callback, so the presenter can get several onScrolledToEnd
     * calls while the list is near its end.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (SnackbarUtils.isScrolledToEnd(layoutManager)) {
                presenter.onScrolledToEnd();
            }
        }
    };

    public static VidalFixedParamsSearchFragment newInstance(String toolbarTitle, String toolbarSubtitle, int groupId, VidalFixedParamType type) {

        Bundle args = new Bundle();
        // The toolbar title is stored under KEY_QUERY, and setupViews reads it back from that key
        // as the title.
        args.putString("KEY_QUERY", toolbarTitle);
        args.putString("KEY_TOOLBAR_SUBTITLE", toolbarSubtitle);
        args.putInt("KEY_PARENT_ID", groupId);
        // The enum is stored as a Serializable and cast back to VidalFixedParamType in
        // createPresenter.
        args.putSerializable("KEY_FIXED_PARAM_TYPE", type);

        VidalFixedParamsSearchFragment fragment = new VidalFixedParamsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vidal_fixed_params_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
    }

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getArguments().getString("KEY_QUERY"))
                .setSubtitle(getArguments().getString("KEY_TOOLBAR_SUBTITLE"))
                .setup(getHostActivity());

        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) findView(R.id.rv_drugs);
        emptyView = findView(R.id.view_search_result_not_found);
        searchField = (EditText) findView(R.id.et_search);
        clearButton = findView(R.id.iv_clear_search);

        recyclerView.addOnScrollListener(scrollListener);
        clearButton.setOnClickListener(clearClickListener);

        adapter = new VidalFixedParamsAdapter(getContext(), itemClickListener);
        // This manager is kept in a field because the scroll listener asks it whether the end has
        // been reached.
        layoutManager = new LinearLayoutManager(getContext());

        RecyclerSetup.setup(recyclerView, adapter, layoutManager);
    }

    private void onItemClicked(VidalSearchItem item, int position) {
        presenter.onItemClicked(item);
    }

    /**
     * This static entry point lets SearchTextWatcher reach the private handler; only the new text
     * is used, and the start, before and count values are ignored.
     */
    public static void dispatchSearchTextChanged(VidalFixedParamsSearchFragment fragment, CharSequence s, int start, int before, int count) {
        fragment.onSearchTextChanged(s, start, before, count);
    }

    private void onSearchTextChanged(CharSequence s, int start, int before, int count) {
        presenter.onSearchQueryChanged(s.toString());
    }

    private void onClearClicked(View view) {
        presenter.onClearSearchClicked();
    }

    private ItemClickListener<VidalSearchItem> itemClickListener = (item, position) -> onItemClicked(item, position);

    private EditTextWatcher textWatcher = new SearchTextWatcher(this);

    private View.OnClickListener clearClickListener = this::onClearClicked;

    @Override
    public void showLoading() {
        adapter.showLoading();
    }

    @Override
    public void setSearchQuery(String query) {
        searchField.setText(query);
        // The watcher is added after setText, so the query placed here does not come back as a
        // text change.
        searchField.addTextChangedListener(textWatcher);
    }

    @Override
    public void openItem(VidalSearchItem item) {
        // Replacing the fragment in fragment_container and adding the transaction to the back
        // stack lets Back return to this search; the item is opened with SEARCH as its source.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, VidalItemFragment.newInstance(item.getId(), AnalyticsHelper.FromType.SEARCH, null))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showItems(List<ListItem> drugs) {
        // The not-found view is hidden before the list is replaced, whereas showMoreItems appends
        // without touching it.
        emptyView.setVisibility(View.GONE);
        adapter.setItems(drugs);
    }

    @Override
    public void showMoreItems(List<ListItem> drugs) {
        adapter.addItems(drugs);
    }

    @Override
    public void clearSearchField() {
        // Clearing the Editable notifies the attached text watchers just as a user edit would.
        searchField.getText().clear();
    }

    @Override
    public void showNotFound() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    public VidalFixedParamsSearchPresenter createPresenter() {
        // Every call opens the handbook database for the stored user name and the current database
        // file.
        VidalDatabaseSettings prefs = VidalDbPreferences.getInstance();
        String userName = prefs.getUserName();
        String dbFileName = prefs.getCurrentDatabase().getDbFileName();
        return new VidalFixedParamsSearchPresenter(getArguments().getInt("KEY_PARENT_ID"),
                (VidalFixedParamType) getArguments().getSerializable("KEY_FIXED_PARAM_TYPE"),
                new VidalRepository(VidalDatabaseProvider.open(getContext(), userName, dbFileName), new VidalDataSourceFactory().create(getContext())),
                new VidalFixedParamsMapper());
    }
}
