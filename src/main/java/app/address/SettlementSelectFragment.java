/*
 * Lets the user search for a settlement. Each edit of the toolbar search field goes to the
 * presenter, which answers by toggling the progress bar, filling the list through showSettlements,
 * or showing a start or empty-search message in the shared state panel. Tapping a suggestion hands
 * its value to the presenter, and onSettlementSelected passes the chosen address on to the host
 * activity through OnSettlementSelectListener. The watcher is attached in onViewStateRestored,
 * after setupViews has found the views it updates.
 */
package app.address;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import views.SettlementSelectView;
import ui.base.BaseFragment;
import ru.torlenia.EditTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.SuggestionAddress;
import ru.torlenia.models.ToolbarSettings;
import presenters.SettlementSelectPresenter;
import adapters.SuggestionAdapter;
import items.SuggestionItem;

public class SettlementSelectFragment extends BaseFragment implements SettlementSelectView {

    public static final String TAG = "h";

    public interface OnSettlementSelectListener {
        void onSettlementChosen(SuggestionAddress address);
    }

    public SettlementSelectPresenter presenter;
    /**
     * Cast in onAttach and cleared in onDetach; onSettlementSelected needs it set.
     */
    private OnSettlementSelectListener listener;
    private EditText searchEdit;
    private View clearSearchButton;
    private SuggestionAdapter adapter;
    /**
     * One panel serves both the start and empty messages; showSettlements hides it, and the
     * progress bar is toggled on its own.
     */
    private View stateView;
    private TextView stateText;
    private ProgressBar progressBar;

    private View.OnClickListener clearClickListener = this::onClearClick;

    private void onSettlementItemClick(SuggestionItem item, int position) {
        presenter.onSettlementClick(item.getValue());
    }

    private void onClearClick(View v) {
        // Clearing fires the text watcher, so for example clearing "Mos" sends
        // onSearchTextChanged("") and the zero length hides the clear button.
        searchEdit.getText().clear();
    }

    public static SettlementSelectFragment newInstance() {
        // No arguments are needed, because SettlementSelectPresenterProvider builds the presenter
        // without reading from the fragment.
        return new SettlementSelectFragment();
    }

    @Override
    public void showStartState() {
        stateView.setVisibility(View.VISIBLE);
        stateText.setText(getString(R.string.fragment_settlement_select_start_state_message));
    }

    protected void setupViews() {
        ToolbarSettings settings = ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .build();
        setupToolbar(settings);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_items);
        progressBar = (ProgressBar) findView(R.id.progress_bar);
        stateView = findView(R.id.ll_state_view);
        stateText = (TextView) findView(R.id.tv_state_text);
        searchEdit = (EditText) findView(R.id.et_toolbar_search);
        searchEdit.setHint(R.string.settlement_select_search_hint);
        clearSearchButton = findView(R.id.iv_clear_search);
        clearSearchButton.setOnClickListener(clearClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SuggestionAdapter(getActivity(), (item, position) -> onSettlementItemClick(item, position), true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSettlements(List<SuggestionItem> data) {
        stateView.setVisibility(View.GONE);
        adapter.setItems(data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnSettlementSelectListener) context;
        } catch (ClassCastException e) {
            // Fails fast, naming the context, when the host activity does not implement
            // OnSettlementSelectListener.
            throw new ClassCastException(context.toString() + " must implement OnSettlementSelectListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settlemant_select, container, false);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Added after the base call restores the search text, so restored text does not start a
        // search by itself; the views from setupViews exist by then.
        searchEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onSettlementSelected(SuggestionAddress address) {
        listener.onSettlementChosen(address);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState(String filter) {
        stateView.setVisibility(View.VISIBLE);
        stateText.setText(getString(R.string.fragment_settlement_select_empty_search_state_message));
    }

    /**
     * Declared last but initialised with the instance, so it exists before onViewStateRestored
     * registers it. Every change, including a cleared field, reaches the presenter before the
     * clear button's visibility is updated.
     */
    private EditTextWatcher textWatcher = new EditTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            presenter.onSearchTextChanged(s.toString());
            // The clear button is only shown while there is something to clear
            if (s.length() > 0) {
                clearSearchButton.setVisibility(View.VISIBLE);
            } else {
                clearSearchButton.setVisibility(View.GONE);
            }
        }
    };

}
