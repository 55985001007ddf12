/*
 * Shows the partnership program filter form and forwards taps on its three controls and changes of
 * its switch to TelvaTixFiltersPresenter, which answers through the TelvaTixFiltersView methods
 * below. onCreateView inflates the data binding, then onViewCreated calls setupViews to set the
 * toolbar and attach the listeners, so no view method may run before the binding exists. Region
 * choice goes out to RegionsSelectActivity and comes back through onActivityResult to
 * presenter.onRegionsSelected.
 */
package app.partnership2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import ui.profile.TelvaTixFiltersView;

import app.databinding.SwitchFormBinding;

import java.util.ArrayList;
import java.util.Set;

import ui.base.BaseFragment;

import ru.torlenia.R;
import ru.torlenia.models.Region;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.RegionsSelectActivity;

import app.data.SearchFilter;

import app.core.ResourceHelper;
import app.common.SnackbarUtils;

import app.filters.FilterOptionsFragment;

import app.presenters.TelvaTixFiltersPresenter;

public class PartnershipFiltersFragment extends BaseFragment implements TelvaTixFiltersView {

    /**
     * Left package-private and not set in this class; every handler below dereferences it, so it
     * must be set before any click arrives.
     */
    TelvaTixFiltersPresenter presenter;

    private SwitchFormBinding binding;

    /**
     * Lets onActivityResult recognise the answer from the region picker.
     */
    private final int regionsRequestCode = 5893;

    private View.OnClickListener onFirstOptionClickListener = view -> onFirstOptionClick(view);
    private View.OnClickListener onSecondOptionClickListener = view -> onSecondOptionClick(view);
    private View.OnClickListener onThirdOptionClickListener = view -> onThirdOptionClick(view);
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            (buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked);

    private void setupViews() {
        ToolbarSettings.newBuilder()
                .setToolbar((Toolbar) findView(R.id.toolbar))
                .setNavigationIconId(R.drawable.ic_arrow_back_white)
                .setTitle(getString(R.string.screen_partnership_programs_filters_title))
                .setup(getAppCompatActivity());
        // detailsLayout, headerLayout and actionButton map to onDetailsClicked, onHeaderClicked
        // and onActionButtonClicked, in that pairing.
        binding.detailsLayout.setOnClickListener(onFirstOptionClickListener);
        binding.headerLayout.setOnClickListener(onSecondOptionClickListener);
        binding.actionButton.setOnClickListener(onThirdOptionClickListener);
        binding.toggleSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    private void onFirstOptionClick(View view) {
        presenter.onDetailsClicked();
    }

    private void onSecondOptionClick(View view) {
        presenter.onHeaderClicked();
    }

    private void onThirdOptionClick(View view) {
        presenter.onActionButtonClicked();
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.onToggleChanged(isChecked);
    }

    /**
     * Builds the presenter around SearchFilter.getInstance() and a ResourceHelper for the context
     * returned by getContext() at call time.
     */
    TelvaTixFiltersPresenter providePresenter() {
        return new TelvaTixFiltersPresenter(SearchFilter.getInstance(),
                new ResourceHelper(getContext()));
    }

    /**
     * The arguments are an empty Bundle; this screen reads no arguments back.
     */
    public static PartnershipFiltersFragment newInstance() {
        Bundle args = new Bundle();
        PartnershipFiltersFragment fragment = new PartnershipFiltersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openFilterScreen() {
        openFragment(FilterOptionsFragment.newInstance());
    }

    @Override
    public void openRegionsSelection(Set<Region> selectedRegions) {
        // Copies the Set into an ArrayList for the start call and passes regionsRequestCode so
        // onActivityResult can pick out the answer.
        RegionsSelectActivity.start(getContext(), this,
                regionsRequestCode, true, new ArrayList<>(selectedRegions));
    }

    @Override
    public void resetFilters() {
        // setChecked fires the switch listener attached in setupViews when the state actually
        // changes, so presenter.onToggleChanged(false) also runs.
        binding.toggleSwitch.setChecked(false);
        // Both texts fall back to the same non-stated placeholder.
        binding.subtitleText
                .setText(R.string.screen_partnership_programs_filters_title_non_stated);
        binding.titleText
                .setText(R.string.screen_partnership_programs_filters_title_non_stated);
    }

    @Override
    public void showFilters(boolean isCommercial, String buttonTitle, String partnershipTypeTitle) {
        // As in resetFilters, a changed state here also reaches presenter.onToggleChanged through
        // the listener.
        binding.toggleSwitch.setChecked(isCommercial);
        binding.subtitleText.setText(buttonTitle);
        binding.titleText.setText(partnershipTypeTitle);
    }

    @Override
    public void setActionButtonVisible(boolean visible) {
        SnackbarUtils.setVisible(binding.actionButton, visible);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK (-1) answer to the region picker is handled; cancellations and other
        // request codes stop after the base class call above.
        if (resultCode == -1 && requestCode == regionsRequestCode) {
            // The picker returns its choice as a parcelable list under RESULT_SELECTED_ITEMS.
            ArrayList<Region> selectedRegions =
                    data.getParcelableArrayListExtra("RESULT_SELECTED_ITEMS");
            presenter.onRegionsSelected(selectedRegions);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root
        // view itself.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_partnership_programs_filters, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding is set when the listeners are attached.
        setupViews();
    }

}
