/*
 * Shows the items kept in the local repository. The user can open an item, remove it, change the
 * age filter, or narrow the list with the toolbar search. Unlike the other list screens, it has no
 * swipe-to-refresh or paging, and its presenter is built from analytics and the repository without
 * the API client. The presenter drives the screen through the view methods: it fills the adapter,
 * sets the activity title, opens an item through the host activity or closes the screen.
 */
package app.raltero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.PresenterFragment;

import app.core.AnalyticsHelper;

import app.database.RalteRoRepository;

import app.databinding.RecyclerBinding;

import raltero.SavedRalteRoAdapter;

import raltero.view.RalteRoScreenView;

import bradadex.RalteRoSavedPresenter;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;

public class RalteRoSavedListFragment extends PresenterFragment implements RalteRoScreenView {
    public static final String TAG = "r";

    /**
     * Package-private so the generated binder can assign it, and its name must stay "presenter" to
     * match the binder's tag.
     */
    RalteRoSavedPresenter presenter;
    private RecyclerBinding binding;
    private SavedRalteRoAdapter adapter;

    /**
     * Runs from onViewCreated, so binding already exists here and presenter must already be set
     * for the method references.
     */
    private void setupViews() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SavedRalteRoAdapter(getContext());
        adapter.setAgeFilterListener(presenter::setAgeFilter);
        adapter.setItemListener(presenter::onItemClick);
        // The adapter's saved-item callback removes the item through the presenter rather than
        // editing the list itself.
        adapter.setSavedItemListener(presenter::removeItem);
        binding.recyclerView.setAdapter(adapter);
    }

    public static RalteRoSavedListFragment newInstance() {
        Bundle arguments = new Bundle();
        RalteRoSavedListFragment fragment = new RalteRoSavedListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Called through the binder's providePresenter. It needs an attached context for the
     * repository.
     */
    RalteRoSavedPresenter createPresenter() {
        return new RalteRoSavedPresenter(AnalyticsHelper.getInstance(), RalteRoRepository.getInstance(getContext()));
    }

    @Override
    public void setItems(List<RalteRoItem> items) {
        adapter.submitList(items);
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        if (hasActiveActivity()) {
            ((ClinicalRecommendationsContainerActivity) requireActivity()).openRecommendation(item);
        }
    }

    /**
     * Takes a string resource id and sets the title only while an activity is active.
     */
    @Override
    public void setTitle(int titleId) {
        if (hasActiveActivity()) {
            requireActivity().setTitle(titleId);
        }
    }

    /**
     * The presenter decides when the screen closes, for example after the saved list changes. The
     * fragment only steps back.
     */
    @Override
    public void closeScreen() {
        navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops the previous screen's toolbar items before this screen inflates its
        // own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_clinical_rec_saved_list, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.clinical_rec_search_hint));
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Saved items are filtered locally as the query changes
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView, since the list is already
                // filtered on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the saved list in the adapter. Android's Filter.filter
                // does the work on a background thread and publishes the result later.
                adapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clinical_rec_saved_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter ageFilter) {
        adapter.setAgeFilter(ageFilter);
    }
}
