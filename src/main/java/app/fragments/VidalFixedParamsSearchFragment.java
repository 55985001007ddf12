/*
 * Searches Vidal drug products limited by a fixed parameter, given as a parent id and a
 * VidalFixedParamType, in the locally downloaded database. The arguments carry the query, the
 * toolbar subtitle, the parent id and the parameter type; the query also becomes the toolbar
 * title. createPresenter opens the database from the paths that VidalStorage reports and passes
 * everything into VidalParamSearchPresenter. Text changes, scrolling to the end, item taps and the
 * clear button go to the presenter. The presenter answers through DrugSearchView by replacing or
 * appending rows, showing the empty view, and opening the detail screen.
 */
package app.fragments;

import app.core.AnalyticsHelper;
import app.core.ViewUtils;
import app.database.VidalDatabase;
import app.downloads.AppPreferences;
import app.views.DrugSearchView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseHolderAdapter;

import data.VidalAsyncRepository;
import data.VidalStorage;

import items.ListItem;

import listeners.ItemClickListener;

import searchitems.ProductInfo;

import java.util.List;

import mappers.VidalProductMapper;

import org.jetbrains.annotations.NotNull;

import app.repository.VidalDbStorage;

import presenters.VidalParamSearchPresenter;

import ru.torlenia.R;
import ru.torlenia.TextWatcherListener;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.models.vidal.VidalFixedParamType;

import ui.adapters.AnalogsAdapter;

public class VidalFixedParamsSearchFragment extends BaseSearchFragment implements DrugSearchView {

    public VidalParamSearchPresenter presenter;

    private View emptyView;
    private View clearButton;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private AnalogsAdapter adapter;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Runs on every scroll callback while ViewUtils reports the list at its end, so
            // loadMore can be called several times in a row.
            if (ViewUtils.isLinearListAtEnd(layoutManager)) {
                presenter.loadMore();
            }
        }
    };

    private EditText searchEditText;


    private ItemClickListener<ProductInfo> itemClickListener = (item, position) -> onItemClick(item, position);

    private TextWatcherListener searchTextWatcher = (s, start, before, count) -> onTextChanged(s, start, before, count);

    private View.OnClickListener clearClickListener = view -> onClearClick(view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
                .setup(getBaseActivity());

        setHasOptionsMenu(true);
        recyclerView = findView(R.id.rv_drugs);
        emptyView = findView(R.id.view_search_result_not_found);
        searchEditText = findView(R.id.et_search);
        clearButton = findView(R.id.iv_clear_search);
        recyclerView.addOnScrollListener(scrollListener);
        clearButton.setOnClickListener(clearClickListener);

        adapter = new AnalogsAdapter(getContext(), itemClickListener);
        layoutManager = new LinearLayoutManager(getContext());
        BaseHolderAdapter.setup(recyclerView, adapter, layoutManager);
    }

    private void onItemClick(ProductInfo item, int position) {
        presenter.onItemClick(item);
    }

    private void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change searches at once, with no debounce in this fragment.
        presenter.search(s.toString());
    }

    private void onClearClick(View view) {
        presenter.clearQuery();
    }

    public static VidalFixedParamsSearchFragment newInstance(String query, String toolbarSubtitle, int parentId, VidalFixedParamType paramType) {
        Bundle args = new Bundle();
        args.putString("KEY_QUERY", query);
        args.putString("KEY_TOOLBAR_SUBTITLE", toolbarSubtitle);
        args.putInt("KEY_PARENT_ID", parentId);
        // The enum is stored as a Serializable and cast back in createPresenter.
        args.putSerializable("KEY_FIXED_PARAM_TYPE", paramType);

        VidalFixedParamsSearchFragment fragment = new VidalFixedParamsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //region ---------------- DrugSearchView ----------------

    @Override
    public void addProducts(List<ListItem> categories) {
        // Appends the next page to the rows already shown, while showDrugs replaces them.
        adapter.addItems(categories);
    }

    @Override
    public void showDrugs(List<ListItem> drugs) {
        // Hides the not-found view first so that an earlier empty result does not stay on screen
        // over new rows.
        emptyView.setVisibility(View.GONE);
        adapter.setItems(drugs);
    }

    @Override
    public void clearList() {
        adapter.clear();
    }

    @Override
    public void openScreenVidalDetails(ProductInfo id) {
        // Replaces the host's fragment_container and adds to the back stack, so Back returns to
        // these results.
        getFragmentManager().beginTransaction().
                replace(R.id.fragment_container, VidalDetailsFragment.newInstance(id.getId(), AnalyticsHelper.FromType.SEARCH, null)).
                addToBackStack(null).
                commit();
    }

    @Override
    public void showNotFoundView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSearchViewEmptyState() {
        // Clearing the text fires the watcher too, if it is attached, and so triggers a search for
        // an empty string.
        searchEditText.getText().clear();
    }

    @Override
    public void setSearchViewFilledState() {
        // Only shows the clear button; setSearchViewEmptyState does not hide it again.
        clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupSearchView(String query) {
        searchEditText.setText(query);
        // The watcher is attached after setText, so putting in the starting query does not start a
        // search by itself.
        searchEditText.addTextChangedListener(searchTextWatcher);
    }

    public VidalParamSearchPresenter createPresenter() {
        VidalDbStorage storage = VidalStorage.getInstance();
        // The database folder and file name come from the storage object, so the download must
        // have completed before this screen opens.
        String dbPath = storage.getDbFolderPath();
        String dbName = storage.getDbFileInfo().getDbFileName();

        return new VidalParamSearchPresenter(
                getArguments().getInt("KEY_PARENT_ID"),
                (VidalFixedParamType) getArguments().getSerializable("KEY_FIXED_PARAM_TYPE"),
                new VidalAsyncRepository(VidalDatabase.getInstance(getContext(), dbPath, dbName), new AppPreferences().getPreferences(getContext())),
                new VidalProductMapper());
    }

    //endregion
}
