/*
 * Shows the items of one category, passed in through the fragment arguments, as a swipe-to-refresh
 * list that loads more pages on scroll, with an age filter and a button that opens saved items.
 * Every user action goes to the presenter: refresh, reaching the end of the list, a filter change,
 * an item click or the saved button. The presenter answers through the view methods, which fill
 * the adapter, toggle the loader, swap the list for the progress or error layout, or ask the host
 * activity to navigate. setupViews runs from onViewCreated and reads binding from onCreateView. It
 * also builds method references on presenter, so presenter must already be set by then.
 */
package app.raltero;

import app.base.PresenterFragment;

import app.core.AnalyticsHelper;
import app.core.EndlessRecyclerOnScrollListener;
import app.core.ViewUtils;

import app.databinding.SwipeListBinding;

import app.database.RalteRoRepository;

import raltero.RalteRoAgeAdapter;

import raltero.view.RalteRoItemsView;

import bradadex.RalteRoItemsPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.RalteRoAgeFilter;
import ru.torlenia.models.RalteRoCategory;
import ru.torlenia.models.RalteRoItem;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.clinrec.ClinicalRecommendationsContainerActivity;

public class RalteRoCategoryListFragment extends PresenterFragment implements RalteRoItemsView {
    public static final String TAG = "m";

    /**
     * Package-private so the generated binder can assign it, and its name must stay "presenter" to
     * match the binder's field tag.
     */
    RalteRoItemsPresenter presenter;
    private SwipeListBinding binding;
    private RalteRoAgeAdapter adapter;
    private EndlessRecyclerOnScrollListener scrollListener;

    private void setupViews() {
        binding.swipeRefresh.setOnRefreshListener(presenter::refresh);
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new RalteRoAgeAdapter(getContext());
        adapter.setAgeFilterListener(presenter::setAgeFilter);
        adapter.setItemListener(presenter::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        // The listener triggers loadMore when the user scrolls toward the end. setItems clears its
        // loading flag, which lets the next page be requested.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadMore();
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.progressBinding.openSavedView.setOnClickListener(this::onSavedItemsClick);
    }

    private void onSavedItemsClick(View v) {
        presenter.openSaved();
    }

    /**
     * The category goes in as a Parcelable under "ARG_CATEGORY", the same key createPresenter
     * reads back, so the two strings must stay identical.
     */
    public static RalteRoCategoryListFragment newInstance(RalteRoCategory category) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("ARG_CATEGORY", category);
        RalteRoCategoryListFragment fragment = new RalteRoCategoryListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The title is not displayed here. Losing the connection only hides the list behind the
     * progress layout, the same as a request error.
     */
    @Override
    public void handleNoConnection(String title) {
        ViewUtils.setVisible(binding.progressBinding.getRoot(), true);
        ViewUtils.setVisible(binding.recyclerView, false);
    }

    @Override
    public void handleRequestError(String message) {
        ViewUtils.setVisible(binding.progressBinding.getRoot(), true);
        ViewUtils.setVisible(binding.recyclerView, false);
    }

    /**
     * Undoes handleNoConnection and handleRequestError by hiding the progress layout and showing
     * the list again.
     */
    @Override
    public void handleRetry() {
        ViewUtils.setVisible(binding.progressBinding.getRoot(), false);
        ViewUtils.setVisible(binding.recyclerView, true);
    }

    /**
     * Called through the binder's providePresenter. getArguments() is non-null only when the
     * fragment was built by newInstance or had arguments set, and getContext() needs the fragment
     * to be attached.
     */
    RalteRoItemsPresenter createPresenter() {
        return new RalteRoItemsPresenter(
                MedApiClient.getInstance(),
                AnalyticsHelper.getInstance(),
                RalteRoRepository.getInstance(getContext()),
                getArguments().getParcelable("ARG_CATEGORY")
        );
    }

    @Override
    public void showLoader() {
        binding.swipeRefresh.setRefreshing(true);
    }

    @Override
    public void setItems(List<RalteRoItem> items) {
        adapter.submitList(items);
        // Clearing the loading flag after each submitted page lets the scroll listener ask the
        // presenter for the next page.
        scrollListener.setLoading(false);
    }

    @Override
    public void showRecommendation(RalteRoItem item) {
        // Navigates only while hasActiveActivity() is true. The cast assumes the host is
        // ClinicalRecommendationsContainerActivity and throws ClassCastException under any other
        // activity.
        if (hasActiveActivity()) {
            ((ClinicalRecommendationsContainerActivity) requireActivity()).openRecommendation(item);
        }
    }

    @Override
    public void showSavedList() {
        if (hasActiveActivity()) {
            ((ClinicalRecommendationsContainerActivity) requireActivity()).openSavedList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would never run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu removes items that other screens put in the shared toolbar, so this
        // screen shows no options of its own.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clinical_rec_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs only when state is being restored, and clears the loading flag so scrolling can
        // request more pages again.
        if (savedInstanceState != null) {
            scrollListener.setLoading(false);
        }
    }

    @Override
    public void hideLoader() {
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setAgeFilter(RalteRoAgeFilter ageFilter) {
        adapter.setAgeFilter(ageFilter);
    }

    @Override
    public void setSavedButtonVisible(boolean savedButtonVisible) {
        // INVISIBLE rather than GONE keeps the bottom layout's space, so the screen layout does
        // not shift when the button hides.
        binding.progressBinding.bottomLayout.setVisibility(savedButtonVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
