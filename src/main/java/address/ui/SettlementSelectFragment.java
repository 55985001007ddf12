/*
 * Lets the user search for a settlement by typing in the toolbar search field, then pick one from
 * a list. Every text change goes to SettlementSearchPresenter, which drives the loader, the start
 * and empty states and the result list through the AddressSearchView methods here. A tapped result
 * goes to the presenter, which reports the choice to the host activity through
 * notifySettlementSelected. SettlementSelectMvp sets the presenter field.
 */
package address.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PresenterFragment;

import app.insurance.view.AddressSearchView;

import app.screens.SettlementSearchPresenter;

import items.AddressItem;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.TextWatcherListener;
import ru.torlenia.TextWatcherUtils;
import ru.torlenia.models.SuggestionAddress;
import ru.torlenia.models.ToolbarSettings;

import ui.adapters.AddressSuggestionAdapter;

public class SettlementSelectFragment
        extends PresenterFragment
        implements AddressSearchView {

    public static final String FRAGMENT_TAG = SettlementSelectFragment.class.getSimpleName();


    private ProgressBar progressBar;
    private EditText searchInput;
    private View clearButton;

    private AddressSuggestionAdapter adapter;
    private View stateView;
    private TextView stateText;

    /**
     * Non-null only between onAttach and onDetach.
     */
    private OnSettlementSelectListener listener;

    public SettlementSearchPresenter presenter;

    public interface OnSettlementSelectListener {
        void onSettlementSelected(SuggestionAddress suggestionAddress);
    }

    public static SettlementSelectFragment newInstance() {
        return new SettlementSelectFragment();
    }

    /**
     * The before and after callbacks are delegated to TextWatcherUtils; only onTextChanged holds
     * this screen's logic.
     */
    private TextWatcherListener textWatcher = new TextWatcherListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            TextWatcherUtils.beforeTextChanged(this, s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence seq, int start, int before, int count) {
            // Every change is sent, the empty string included, so clearing the field also reaches
            // the presenter.
            presenter.searchSettlements(seq.toString());
            // The clear button shows only while there is text; for example, typing one letter
            // shows it and deleting that letter hides it again.
            if (seq.length() > 0) { clearButton.setVisibility(View.VISIBLE); }
            else { clearButton.setVisibility(View.GONE); }
        }

        @Override
        public void afterTextChanged(Editable s) {
            TextWatcherUtils.afterTextChanged(this, s);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_settlemant_select, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Attached after the saved state is restored, so restored search text does not start a
        // search.
        searchInput.addTextChangedListener(textWatcher);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnSettlementSelectListener; otherwise the cast
            // failure is rethrown with a message naming the context.
            listener = (OnSettlementSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnSettlementSelectListener");
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    protected void initViews() {

        setToolbarSettings(ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .build());

        RecyclerView recyclerView = findView(R.id.rv_items);
        progressBar = findView(R.id.progress_bar);
        stateView = findView(R.id.ll_state_view);
        stateText = findView(R.id.tv_state_text);

        searchInput = findView(R.id.et_toolbar_search);
        searchInput.setHint(R.string.settlement_select_search_hint);

        clearButton = findView(R.id.iv_clear_search);
        clearButton.setOnClickListener(clearClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter =
                new AddressSuggestionAdapter(getActivity(),
                        this::onSettlementClick, true);
        recyclerView.setAdapter(adapter);


    }
    private View.OnClickListener clearClickListener = v -> {
        onClearClick(v);
    };

    private void onClearClick(View v) {
        // Clearing the text fires the watcher, which sends an empty query to the presenter and
        // hides the clear button.
        searchInput.getText().clear();
    }

    @Override
    public void showStartedState() {
        stateView.setVisibility(View.VISIBLE);
        // Shows a fixed prompt in the state view and leaves the result list as it is.
        stateText.setText(getString(R.string.fragment_settlement_select_start_state_message));
    }

    @Override
    public void showLoader() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSettlementModels(List<AddressItem> items) {
        // Hides any start or empty message before the new results are shown.
        stateView.setVisibility(View.GONE);
        adapter.setItems(items);
    }

    @Override
    public void hideLoader() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void notifySettlementSelected(SuggestionAddress suggestionAddress) {
        listener.onSettlementSelected(suggestionAddress);
    }

    private void onSettlementClick(AddressItem item, int position) {
        // The choice goes to the presenter, not straight to the host listener.
        presenter.selectSettlement(item.getSuggestion());
    }


    @Override
    public void showEmptyState(String error) {
        stateView.setVisibility(View.VISIBLE);
        // The error argument is not displayed; the same fixed empty-search message is shown on
        // every call.
        stateText.setText(getString(R.string.fragment_settlement_select_empty_search_state_message));
    }

}
