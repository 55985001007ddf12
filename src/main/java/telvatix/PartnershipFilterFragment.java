/*
 * Filter screen for partnership programs with a status switch, a specialization row, a region row
 * and a reset button. The switch goes to setStatusFilter. One row opens the specialization filter
 * fragment. The other launches RegionsSelectActivity for a result, and the chosen regions come
 * back through onActivityResult to setRegions. The presenter works on the object returned by
 * FilterState.getInstance() rather than on fields of this fragment. setupToolbar also attaches the
 * listeners and needs the binding, so it runs from onViewCreated after onCreateView has inflated
 * it.
 */
package telvatix;

import app.core.ResourceHelper;
import app.core.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.views.PartnershipProgramFiltersView;

import java.util.ArrayList;
import java.util.Set;

import app.databinding.SwitchPanelBinding;

import app.base.PresenterFragment;

import partnership.PartnershipProgramFiltersPresenter;

import data.FilterState;

import app.specialization.filter.SpecializationFilterFragment;

import ru.torlenia.R;
import ru.torlenia.models.Region;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.ui.activity.RegionsSelectActivity;

/**
 * Filter screen for partnership programs. UI events go to the presenter, and the presenter pushes
 * state back through PartnershipProgramFiltersView.
 */
public class PartnershipFilterFragment extends PresenterFragment implements PartnershipProgramFiltersView {

  /**
   * Package-visible so code in telvatix can assign it; every listener below dereferences it, so it
   * must be set before the first tap or result arrives.
   */
  PartnershipProgramFiltersPresenter presenter;

  /**
   * Request code for RegionsSelectActivity; onActivityResult ignores results that carry any other
   * code.
   */
  private final int requestCode = 5893;
  private SwitchPanelBinding binding;

  /**
   * Held as fields, so each listener object is created once per fragment instance rather than on
   * every setup call.
   */
  private final View.OnClickListener firstOptionListener = v -> onFirstOptionClicked(v);
  private final View.OnClickListener secondOptionListener = v -> onSecondOptionClicked(v);
  private final View.OnClickListener thirdOptionListener = v -> onThirdOptionClicked(v);
  private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> onOptionChecked(buttonView, isChecked);


  private void setupToolbar() {
    ToolbarSettings.newBuilder()
            .setToolbar((Toolbar) findView(R.id.toolbar))
            .setNavigationIconId(R.drawable.ic_arrow_back_white)
            .setTitle(getString(R.string.screen_partnership_programs_filters_title))
            .setup(getBaseActivity());

    // The wiring crosses the names: secondLayout opens the specialization filter and firstLayout
    // the region picker. This matches showSelectedFilters, which writes specializations to
    // secondText and the region to firstText.
    binding.secondLayout.setOnClickListener(firstOptionListener);
    binding.firstLayout.setOnClickListener(secondOptionListener);
    binding.button.setOnClickListener(thirdOptionListener);
    // CompoundButton also fires this listener when setChecked changes the state from code. So
    // showSelectedFilters and resetStateFilters reach presenter.setStatusFilter too whenever they
    // flip the switch.
    binding.toggleSwitch.setOnCheckedChangeListener(checkedChangeListener);
  }

  private void onFirstOptionClicked(View view) {
    presenter.showFilters();
  }

  private void onSecondOptionClicked(View view) {
    presenter.showRegionPicker();
  }

  private void onThirdOptionClicked(View view) {
    presenter.resetFilters();
  }

  private void onOptionChecked(CompoundButton buttonView, boolean isChecked) {
    presenter.setStatusFilter(isChecked);
  }


  public static PartnershipFilterFragment newInstance() {
    Bundle args = new Bundle();
    PartnershipFilterFragment fragment = new PartnershipFilterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void openSpecializationFilter() {
    attachFragment(SpecializationFilterFragment.newInstance());
  }

  @Override
  public void setRegionFilters(Set<Region> regions) {
    // The current selection is copied into a new ArrayList and passed as the picker's preselected
    // items; the answer returns in onActivityResult under requestCode.
    RegionsSelectActivity.start(getContext(), this, requestCode, true, new ArrayList<>(regions));
  }

  @Override
  public void showSelectedFilters(boolean isChecked, String specializationsName, String regionName) {
    binding.toggleSwitch.setChecked(isChecked);
    binding.secondText.setText(specializationsName);
    binding.firstText.setText(regionName);
  }

  @Override
  public void setClearFiltersVisible(boolean visibility) {
    ViewUtils.setVisible(binding.button, visibility);
  }

  @Override
  public void resetStateFilters() {
    // Puts the switch and both summary texts back to their unset look. The presenter is told only
    // what the switch listener forwards when the checked state actually changes.
    binding.toggleSwitch.setChecked(false);
    binding.secondText.setText(R.string.screen_partnership_programs_filters_title_non_stated);
    binding.firstText.setText(R.string.screen_partnership_programs_filters_title_non_stated);
  }

  PartnershipProgramFiltersPresenter createPresenter() {
    // Needs a non-null getContext() for the ResourceHelper, so it must be called while the
    // fragment is attached.
    return new PartnershipProgramFiltersPresenter(FilterState.getInstance(), new ResourceHelper(getContext()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates without attaching to the container (false); the fragment machinery attaches the
    // returned root.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_partnership_programs_filters, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupToolbar();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Both checks are needed: a cancelled picker returns another result code, and results for
    // other requests may reach this fragment with their own codes. On RESULT_OK, data is expected
    // to hold the picked regions as a parcelable list under RESULT_SELECTED_ITEMS.
    if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
      presenter.setRegions(data.getParcelableArrayListExtra("RESULT_SELECTED_ITEMS"));
    }
  }
}
