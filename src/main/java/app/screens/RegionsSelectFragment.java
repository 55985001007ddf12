/*
 * Lets the user choose one or several regions from a list loaded through the API client, with live
 * text filtering, and returns the choice to the host activity. newInstance stores the current
 * selection and the multi-select flag in the arguments. createPresenter passes both to the
 * presenter along with the client and a mapper. setupViews builds the toolbar, error view, search
 * box and adapter. From then on the presenter drives the list and the error display, and it ends
 * the screen with closeScreenWithResult or closeScreen.
 */
package app.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import items.ListItem2;
import mappers.TitledItemMapper;
import listeners.ItemClickListener;
import presenters.RegionsPresenter;
import recycler.RecyclerSetup;

import ru.torlenia.DelayedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.Region;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.network.apiclient.MedApiClient;
import ru.torlenia.ui.activity.RegionsSelectActivity;
import ru.torlenia.views.RequestErrorView;
import ui.adapters.SelectableAdapter;

public class RegionsSelectFragment extends SelectListFragment<Region> {

    private static String PRESELECTED_KEY = "KEY_PRESELECTED_ITEMS";
    private static String MULTISELECTION_KEY = "KEY_MULTISELECTION";

    /**
     * Package-private so a binder in this package can assign it.
     */
    RegionsPresenter presenter;

    private ItemClickListener<ListItem2<Region>> itemListener =
            (item, position) -> RegionsSelectFragment.this.onItemSelected(item, position);

    private View.OnClickListener retryListener = v -> RegionsSelectFragment.this.onRetryClick(v);
    private View.OnClickListener clearClickListener = v -> RegionsSelectFragment.this.onClearClick(v);

    /**
     * Shows the clear button only while the query is non-empty. Every text it receives, including
     * an empty one, is then passed to the presenter for filtering.
     */
    private DelayedTextWatcher searchWatcher = new DelayedTextWatcher(false) {
        @Override
        public void onDelayedTextChanged(String newText) {
            if (newText.isEmpty()) {
                binding.btnClear.setVisibility(View.GONE);
            } else {
                binding.btnClear.setVisibility(View.VISIBLE);
            }

            presenter.filterRegions(newText);
        }
    };

    /**
     * Defaults to single selection when the flag is absent.
     */
    private boolean isMultiSelection() {
        return getArguments().getBoolean(MULTISELECTION_KEY, false);
    }

    private List<Region> getPreselectedItems() {
        // Returns whatever list newInstance stored, which may be null, and the presenter receives
        // it as is.
        return getArguments().getParcelableArrayList(PRESELECTED_KEY);
    }

    RegionsPresenter createPresenter() {
        return new RegionsPresenter(
                getPreselectedItems(),
                isMultiSelection(),
                MedApiClient.getInstance(),
                new TitledItemMapper<>()
        );
    }

    private void onItemSelected(ListItem2<Region> item, int position) {
        presenter.onRegionClick(position, item);
    }

    private void onRetryClick(View v) {
        presenter.reloadIfRequested();
    }

    private void onClearClick(View v) {
        presenter.onRetryClick();
    }

    /**
     * Both values travel in the arguments so getPreselectedItems and isMultiSelection can read
     * them back when the presenter is created.
     */
    public static RegionsSelectFragment newInstance(ArrayList<Region> currentSelectedItems, boolean multiSelection) {
        Bundle args = new Bundle();

        args.putParcelableArrayList(PRESELECTED_KEY, currentSelectedItems);
        args.putBoolean(MULTISELECTION_KEY, multiSelection);

        RegionsSelectFragment f = new RegionsSelectFragment();
        f.setArguments(args);
        return f;

    }

    @Override
    public void closeScreenWithResult(List<Region> selectedRegions) {
        // Does nothing once the fragment is detached. The cast expects RegionsSelectActivity as
        // the host and throws for any other activity.
        if (getActivity() != null) {
            ((RegionsSelectActivity) getActivity()).returnSelection(selectedRegions);
        }
    }

    @Override
    protected void setupViews() {
        // Enables the options menu so the apply action reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_select_regions_title))
                .setup(getBaseActivity());

        errorView = RequestErrorView.create(
                getContext(),
                (ViewGroup) findViewById(R.id.container_error),
                retryListener);

        binding.etSearch.setHint(R.string.screen_select_regions_search_hint);
        binding.etSearch.addTextChangedListener(searchWatcher);

        binding.btnClear.setOnClickListener(clearClickListener);
        binding.rvItems.addOnScrollListener(scrollListener);

        // Assigns the inherited adapter field and keeps a typed local reference for the recycler
        // setup. The selection mode comes from the same argument the presenter uses.
        final SelectableAdapter<Region> regionsAdapter = adapter = new SelectableAdapter<>(
                itemListener,
                isMultiSelection()
        );

        RecyclerSetup.setup(
                binding.rvItems,
                regionsAdapter,
                new LinearLayoutManager(getContext()));
    }


    @Override
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the apply action is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.action_apply) {
            presenter.showSelectedRegions();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress and the content before showing the error, so only the error view stays
     * visible. Retry goes through retryListener.
     */
    @Override
    public void handleRequestError(String message) {
        showProgress(false);
        binding.contentContainer.setVisibility(View.GONE);
        errorView.showDefaultError(retryListener).show();
    }

    @Override
    public void handleNoConnection(String message) {
        showProgress(false);
        binding.contentContainer.setVisibility(View.GONE);
        errorView.showNoConnectionError(retryListener).show();
    }
}
