/*
 * Collects a street, house, building and flat for a settlement that newInstance passes in, acting
 * as the view for RegistrationAddressPresenter. Typing in the street field feeds a search, and the
 * presenter sends results back through showStreetSuggestions. A tapped suggestion goes to the
 * presenter, which can fill the field through showStreetName. Saving, from the toolbar action or
 * the Done key on the flat field, sends the three house fields to the presenter, which answers
 * with error markers or with notifyInputResult, and that result is forwarded to the host activity.
 */
package address.ui;

import app.core.ViewUtils;

import app.base.PresenterFragment;

import app.insurance.view.AddressView;

import app.screens.RegistrationAddressPresenter;

import ui.adapters.AddressSuggestionAdapter;

import android.content.Context;
import android.os.Bundle;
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

import items.AddressItem;

import java.util.List;

import ru.torlenia.DebouncedTextWatcher;
import ru.torlenia.R;
import ru.torlenia.models.RegistrationAddress;
import ru.torlenia.models.SuggestionAddress;
import ru.torlenia.models.ToolbarSettings;

public class AddressInputFragment
        extends PresenterFragment
        implements AddressView {

    public static final String FRAGMENT_TAG = AddressInputFragment.class.getSimpleName();
    /**
     * Bundle key that newInstance writes the settlement under and createPresenter reads it back
     * from.
     */
    private static final String PARAM_SETTLEMENT_ADDRESS = "PARAM_SETTLEMENT_ADDRESS";


    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the fragment is
     * attached.
     */
    private OnAddressInputListener listener;
    private TextView settlementText;
    /**
     * settlementInput is bound to the street field in initViews; the settlement itself is only
     * displayed in settlementText.
     */
    private TextInputLayout settlementInput,
            houseInput,
            buildingInput,
            flatInput;
    private AddressSuggestionAdapter suggestionAdapter;


    /**
     * Public so AddressInputMvp can assign it; it stays null until that binding has run.
     */
    public RegistrationAddressPresenter presenter;

    /**
     * Called by AddressInputMvp to build the presenter with the settlement stored by newInstance.
     * A fragment built with the plain constructor has no arguments, and getArguments then returns
     * null.
     */
    public RegistrationAddressPresenter createPresenter() {
        SuggestionAddress selectedSettlement = getArguments().getParcelable(PARAM_SETTLEMENT_ADDRESS);
        return new RegistrationAddressPresenter(selectedSettlement);
    }

    public interface OnAddressInputListener {
        void onAddressSelected(RegistrationAddress address);
    }

    /**
     * Forwards the query delivered by onTextDebounced to the presenter's street search.
     */
    private DebouncedTextWatcher textWatcher = new DebouncedTextWatcher() {
        @Override
        public void onTextDebounced(String query) {
            presenter.searchStreets(query);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnAddressInputListener; otherwise the cast failure is
        // rethrown with a message naming the context.
        try {
            listener = (OnAddressInputListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnAddressInputListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is not invoked, and the apply action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_address_kladr_input, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Added after super has restored the saved view state, so street text put back on
        // recreation does not start a search.
        settlementInput.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_adreess_kladr_input, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the house, building and flat texts are read; the street text is not passed here.
        // Any other menu item goes to the superclass.
        if (item.getItemId() == R.id.action_apply) {
            presenter.saveRegistrationAddress(
                    houseInput.getEditText().getText().toString(),
                    buildingInput.getEditText().getText().toString(),
                    flatInput.getEditText().getText().toString()
            );
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    protected void initViews() {
        setToolbarSettings(ToolbarSettings.newBuilder()
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setTitle(getString(R.string.fragment_address_kladr_input_title))
                .build());

        RecyclerView recyclerView = findView(R.id.rv_items);
        flatInput = findView(R.id.til_flat);
        houseInput = findView(R.id.til_house);
        buildingInput = findView(R.id.til_building);
        settlementInput = findView(R.id.til_street);
        settlementText = findView(R.id.tv_settlement);

        // Hooks the keyboard action on the flat field to the same save as the apply menu action.
        flatInput.getEditText().setOnEditorActionListener(editorActionListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each tapped suggestion comes back through onSuggestionClick.
        suggestionAdapter =
                new AddressSuggestionAdapter(getActivity(),
                        this::onSuggestionClick, false);
        recyclerView.setAdapter(suggestionAdapter);

    }


    private void onSuggestionClick(AddressItem suggestionAddress, int position) {
        // Clears the adapter's selection before handing the underlying suggestion to the
        // presenter.
        suggestionAdapter.clearSelection();
        presenter.selectAddress(suggestionAddress.getSuggestion());
    }

    @Override
    public void showSettlementName(String settlement) {
        settlementText.setText(settlement);
    }

    @Override
    public void notifyInputResult(RegistrationAddress registrationAddress) {
        listener.onAddressSelected(registrationAddress);
    }

    @Override
    public void showStreetSuggestions(List<AddressItem> suggestions) {
        suggestionAdapter.setItems(suggestions);
    }

    @Override
    public void showStreetName(String streetName) {
        // The watcher is detached around the programmatic setText, so filling in a chosen street
        // does not start a new search for that same text. It is then reattached for user typing.
        settlementInput.getEditText().removeTextChangedListener(textWatcher);
        settlementInput.getEditText().setText(streetName);
        settlementInput.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public void showStreetInputError() {
        // A single-space message puts the layout into its error state, marking the field without
        // readable text.
        settlementInput.setError(" ");
        settlementInput.setErrorEnabled(true);
    }

    @Override
    public void showHouseInputError() {
        houseInput.setError(" ");
        houseInput.setErrorEnabled(true);
    }

    @Override
    public void resetAllInputErrors() {
        // Clears errors across the whole root view rather than on each input layout one by one.
        ViewUtils.clearTextInputError(getView());
    }

    /**
     * Saves only on Done, but returns true for every action, so every editor action is reported as
     * handled.
     */
    private TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            presenter.saveRegistrationAddress(
                    houseInput.getEditText().getText().toString(),
                    buildingInput.getEditText().getText().toString(),
                    flatInput.getEditText().getText().toString()
            );
        }
        return true;
    };

    @Override
    public void requestNextFocusAfterStreet() {
        // Moves focus on to the house field once a street has been set.
        houseInput.getEditText().requestFocus();
    }

    /**
     * Stores the settlement as a parcelable argument so it is kept across recreation and read back
     * in createPresenter.
     */
    public static AddressInputFragment newInstance(SuggestionAddress settlementAddress) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_SETTLEMENT_ADDRESS, settlementAddress);

        AddressInputFragment fragment = new AddressInputFragment();
        fragment.setArguments(bundle);

        return fragment;
    }
}
