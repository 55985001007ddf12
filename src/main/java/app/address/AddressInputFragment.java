/*
 * Runs an address entry screen for one settlement. The settlement passed to newInstance goes
 * through the fragment arguments into the presenter built by createPresenter, and the presenter
 * drives the screen back through the AddressInputView methods. Street typing is forwarded to the
 * presenter, which answers with showSuggestions; tapping a suggestion empties the list and reports
 * the chosen value, and setStreetText writes the street back without a new search. The apply menu
 * item and the done key on the flat field both submit the house, building and flat texts, after
 * which the presenter either marks a field or calls showRegistrationAddress.
 */
package app.address;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import presenters.AddressInputPresenter;
import views.AddressInputView;
import ui.base.BaseFragment;
import ru.torlenia.DelayedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.SuggestionAddress;
import ru.torlenia.models.ToolbarSettings;
import adapters.SuggestionAdapter;
import app.common.SnackbarUtils;
import items.SuggestionItem;

public class AddressInputFragment extends BaseFragment implements AddressInputView {

    public static final String TAG = "d";

    public interface OnAddressInputListener {
        void onRegistrationAddressSelected(RegistrationAddress registrationAddress);
    }

    /**
     * Host activity, cast in onAttach and set to null in onDetach, so showRegistrationAddress only
     * works while the fragment is attached.
     */
    private OnAddressInputListener listener;
    /**
     * Assigned by AddressInputPresenterProvider through its bind method, not by this class; every
     * input handler below reads it.
     */
    public AddressInputPresenter presenter;

    private TextView settlementView;
    private TextInputLayout streetLayout;
    private TextInputLayout houseLayout;
    private TextInputLayout buildingLayout;
    private TextInputLayout flatLayout;

    private SuggestionAdapter adapter;

    /**
     * Street watcher: registered in onViewStateRestored, and detached and re-attached around each
     * write in setStreetText.
     */
    private DelayedTextWatcher textWatcher = new DelayedTextWatcher() {
        @Override
        public void onDelayedTextChanged(String text) {
            presenter.onStreetTextChanged(text);
        }
    };

    /**
     * Attached only to the flat field in setupViews, so only the last field's done key submits the
     * form.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> onEditorAction(v, actionId, event);

    /**
     * The list is emptied before the choice is reported, so stale suggestions are gone before the
     * presenter reacts to the chosen value.
     */
    private void onSuggestionClick(SuggestionItem item, int position) {
        adapter.clear();
        presenter.onSuggestionSelected(item.getValue());
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.onApplyClick(houseLayout.getEditText().getText().toString(),
                    buildingLayout.getEditText().getText().toString(),
                    flatLayout.getEditText().getText().toString());
        }
        // Returning true for every action, not only done, consumes it and skips the editor's
        // default handling.
        return true;
    }

    /**
     * Stored under PARAM_SETTLEMENT_ADDRESS, the same key createPresenter reads; a fragment built
     * without this method has no arguments for it to read.
     */
    public static AddressInputFragment newInstance(SuggestionAddress settlementAddress) {
        Bundle args = new Bundle();
        args.putParcelable("PARAM_SETTLEMENT_ADDRESS", settlementAddress);
        AddressInputFragment fragment = new AddressInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void clearHouseInput() {
        // A single-space error text turns on the layout's error styling while showing no readable
        // message.
        houseLayout.setError(" ");
        houseLayout.setErrorEnabled(true);
    }

    protected void setupViews() {

        ToolbarSettings settings = ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.fragment_address_kladr_input_title))
                .build();
        setupToolbar(settings);

        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_items);
        flatLayout = (TextInputLayout) findView(R.id.til_flat);
        houseLayout = (TextInputLayout) findView(R.id.til_house);
        buildingLayout = (TextInputLayout) findView(R.id.til_building);
        streetLayout = (TextInputLayout) findView(R.id.til_street);
        settlementView = (TextView) findView(R.id.tv_settlement);

        flatLayout.getEditText().setOnEditorActionListener(editorActionListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SuggestionAdapter(getActivity(), (item, position) -> onSuggestionClick(item, position), false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setSettlementText(String text) {
        settlementView.setText(text);
    }

    public AddressInputPresenter createPresenter() {
        // Called through the binder when a presenter is needed, so it depends on the arguments set
        // in newInstance.
        return new AddressInputPresenter((SuggestionAddress) getArguments().getParcelable("PARAM_SETTLEMENT_ADDRESS"));
    }

    @Override
    public void showSuggestions(List<SuggestionItem> suggestions) {
        adapter.setItems(suggestions);
    }

    @Override
    public void showRegistrationAddress(RegistrationAddress registrationAddress) {
        listener.onRegistrationAddressSelected(registrationAddress);
    }

    @Override
    public void hideKeyboard() {
        SnackbarUtils.hideKeyboard(getView());
    }

    @Override
    public void setStreetText(String text) {
        // Detach the watcher so that setting the text programmatically does not trigger a new search
        streetLayout.getEditText().removeTextChangedListener(textWatcher);
        streetLayout.getEditText().setText(text);
        streetLayout.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public void clearStreetInput() {
        streetLayout.setError(" ");
        streetLayout.setErrorEnabled(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast, naming the context, when the host activity does not implement
            // OnAddressInputListener.
            listener = (OnAddressInputListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAddressInputListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called and the apply
        // item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_adreess_kladr_input, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_address_kladr_input, container, false);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_apply) {
            // Same submission as the done key in onEditorAction; only house, building and flat are
            // passed, not the street.
            presenter.onApplyClick(houseLayout.getEditText().getText().toString(),
                    buildingLayout.getEditText().getText().toString(),
                    flatLayout.getEditText().getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View lookups run here because the layout from onCreateView exists by now and the
        // handlers need these fields.
        setupViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Added only after the base call restores the saved field text, so the restored street
        // does not reach the presenter as a new search.
        streetLayout.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public void focusHouseInput() {
        houseLayout.getEditText().requestFocus();
    }

}
