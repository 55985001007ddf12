/*
 * Shows a searchable, checkable list of specializations and sends each user action to a
 * SpecializationsPresenter, which calls back through the view methods here. Debounced search text
 * goes to filterBy, row clicks go to onItemChecked, the apply menu action goes to saveSelection,
 * and the retry and clear buttons go to retryLoad and onCancel. On a failed request the list
 * container is hidden and an error view with a retry button is shown instead.
 */
package app.specialization.filter;

import ui.adapters.SelectableAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseHolderAdapter;

import partnership.SpecializationsPresenter;

import items.ListItem2;

import app.fragments.SelectCommonFragment;

import ru.torlenia.DebouncedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.Specialization;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.TelvaTixApiClient;
import ru.torlenia.views.RequestErrorView;

import data.FilterState;

import mappers.TitledItemMapper;

import listeners.ItemClickListener;

public class SpecializationFilterFragment extends SelectCommonFragment<Specialization> {

    /**
     * Package-private and never assigned in this class, so SpecializationPresenterBinder can set
     * it through PresenterBinding.bind; every listener below reaches it.
     */
    SpecializationsPresenter presenter;

    private ItemClickListener<ListItem2<Specialization>> itemClickListener = (item, position) -> {
        onSpecializationSelected(item, position);
    };

    private View.OnClickListener retryClickListener = view -> onRetryClick(view);
    private View.OnClickListener clearClickListener = view -> onClearClick(view);

    // The clear button is shown only while there is search text.
    private DebouncedTextWatcher searchTextWatcher = new DebouncedTextWatcher(false) {
        @Override
        public void onTextDebounced(String text) {
            if (text.isEmpty()) binding.clearButton.setVisibility(View.GONE);
            else binding.clearButton.setVisibility(View.VISIBLE);

            // Called for empty text too, so clearing the input still sends the presenter a filter
            // after the clear button is hidden.
            presenter.filterBy(text);
        }
    };

    public static SpecializationFilterFragment newInstance() {
        Bundle args = new Bundle();

        SpecializationFilterFragment fragment = new SpecializationFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void closeScreen() {
        navigateBack();
    }

    @Override
    public void handleNoConnection(String message) {
        // Hides both the loader and the list container so only the no-connection error shows; the
        // message argument is not displayed.
        hideLoader();
        binding.container.setVisibility(View.GONE);
        errorView
                .showNoConnectionError(retryClickListener)
                .show();
    }

    @Override
    public void handleRequestError(String message) {
        // Same steps as the no-connection case, but shows the default error view.
        hideLoader();
        binding.container.setVisibility(View.GONE);
        errorView
                .showDefaultError(retryClickListener)
                .show();
    }

    @Override
    protected void setupViews() {
        setHasOptionsMenu(true);
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_programs_filter_specialization_title))
                .setup(getBaseActivity());

        // Built here, not in a field initializer, because the container must be found in the
        // inflated layout; the error handlers use errorView and so rely on this having run.
        errorView = RequestErrorView.create(getContext(), (ViewGroup) findView(R.id.container_error), retryClickListener);

        binding.searchInput.setHint(R.string.screen_partnership_programs_filter_specializations_search_hint);
        binding.searchInput.addTextChangedListener(searchTextWatcher);

        binding.clearButton.setOnClickListener(clearClickListener);
        // keyboardCallbacks and adapterPresenter are declared in SelectCommonFragment, not in this
        // class.
        binding.resultsList.addOnScrollListener(keyboardCallbacks);

        // Stored in the inherited adapterPresenter so that updateItem can later refresh one row by
        // position.
        adapterPresenter = new SelectableAdapter<>(itemClickListener, true);
        BaseHolderAdapter.setup(binding.resultsList, adapterPresenter, new LinearLayoutManager(getContext()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_apply:
                presenter.saveSelection();
                // Returning true marks the apply action handled, so the superclass never sees it.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void updateItem(int position) {
        // Redraws only the row at position, so position must be a valid index in the adapter.
        adapterPresenter.notifyItemChanged(position);
    }

    private void onSpecializationSelected(ListItem2<Specialization> item, int position) {
        presenter.onItemChecked(position, item);
    }

    private void onRetryClick(View view) {
        presenter.retryLoad();
    }

    private void onClearClick(View view) {
        presenter.onCancel();
    }

    /**
     * Called by the binder's providePresenter. It builds the presenter from the API client
     * singleton, a new TitledItemMapper and the FilterState singleton.
     */
    SpecializationsPresenter createPresenter() {
        return new SpecializationsPresenter(
                TelvaTixApiClient.getInstance(),
                new TitledItemMapper<>(),
                FilterState.getInstance()
        );
    }
}
