/*
 * Shows two radio groups, one of document types and one of search-by options, and hands the user's
 * choice to a listener. newInstance stores the starting choices in the arguments, and
 * createPresenter reads them back to build the presenter. The presenter then fills the groups
 * through setDocTypes and setSearchByOptions. Each radio button carries its enum value as a tag,
 * so pressing the apply menu item reads the checked tags and passes them to presenter.applyFilter.
 * applySearch gives the result, with a save flag, to the listener if one is set, and then
 * navigates back.
 */
package femb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.base.PresenterFragment;
import app.core.AnalyticsHelper;
import app.databinding.FragmentFembSettingsBinding;
import app.views.FembSearchView;

import presenters.FembSearchFilterPresenter;

import ru.torlenia.R;
import ru.torlenia.models.femb.FembDocType;
import ru.torlenia.models.femb.FembSearchBy;

public class SearchSettingsFragment extends PresenterFragment implements FembSearchView {

    /**
     * Set in onCreateView. setDocTypes, setSearchByOptions and onOptionsItemSelected reach the
     * radio groups through it, so the view must exist before any of them runs.
     */
    private FragmentFembSettingsBinding binding;
    /**
     * Optional receiver of the chosen filter. When it is null, applySearch skips it but still
     * navigates back.
     */
    private SearchSettingsListener listener;
    FembSearchFilterPresenter presenter;

    /**
     * Both radio groups draw from this counter, so ids keep rising across them. For example, three
     * doc types take ids 1 to 3 and the first search-by button gets 4. The fragment is retained,
     * so the counter is not reset when the view is recreated.
     */
    private int nextButtonId = 1;

    /**
     * The button is inflated without being attached (attachToRoot false), so the caller can tag it
     * before adding it to the group.
     */
    private RadioButton createRadioButton(LayoutInflater inflater, ViewGroup container, String title, boolean checked){
        RadioButton button = (RadioButton) inflater.inflate(R.layout.view_femb_radio_button, container, false);
        button.setText(title);
        button.setChecked(checked);
        // set unique ID for button. It's necessary for correct working radio group
        button.setId(nextButtonId++);
        return button;
    }

    // get user checked tag in group
    private Object getCheckedTag(RadioGroup group){
        // Assumes a button in the group is checked. The checked id is looked up inside the group,
        // and the tag set when that button was added is returned.
        return group.findViewById(group.getCheckedRadioButtonId()).getTag();
    }

    /**
     * These argument keys must match the ones createPresenter reads. The enum values are stored as
     * Serializable.
     */
    public static SearchSettingsFragment newInstance(FembDocType docType, FembSearchBy searchBy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_INIT_DOC_TYPE", docType);
        bundle.putSerializable("PARAM_INIT_SEARCH_BY", searchBy);
        SearchSettingsFragment fragment = new SearchSettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setDocTypes(FembDocType[] docTypes, FembDocType currentDockType) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // fill check points
        for (FembDocType docType : docTypes) {
            // create new radio button
            RadioButton childView = createRadioButton(layoutInflater,
                    binding.contentBinding.dbRadioGroup,
                    getString(docType.getTitleId()),
                    docType == currentDockType);
            // getCheckedTag later returns this tag, so it must be the enum itself for the cast in
            // onOptionsItemSelected to hold.
            childView.setTag(docType);
            // add in to group
            binding.contentBinding.dbRadioGroup.addView(childView);
        }
    }

    @Override
    public void applySearch(FembDocType docType, FembSearchBy searchBy, boolean saveFilter) {
        if (listener != null){
            listener.apply(docType, searchBy, saveFilter);
        }
        // Navigation happens whether or not a listener was set.
        navigateBack();
    }

    @Override
    public void setSearchByOptions(FembSearchBy[] searchBys, FembSearchBy currentSearchBy) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // fill check points
        for (FembSearchBy searchBy : searchBys) {
            // create new radio button
            RadioButton childView = createRadioButton(layoutInflater,
                    binding.contentBinding.searchByRadioGroup,
                    getString(searchBy.getTitleId()),
                    searchBy == currentSearchBy);
            // This tag is read back and cast to FembSearchBy when apply is pressed.
            childView.setTag(searchBy);
            // add in to group
            binding.contentBinding.searchByRadioGroup.addView(childView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the apply item inflated in onCreateOptionsMenu would not be shown.
        setHasOptionsMenu(true);
        // Keeps this instance, including nextButtonId and the listener, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set each time the view is created, so it is shown again after the view is
        // rebuilt.
        setScreenTitle();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFembSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_apply) {
            // Both casts rely on the tags set in setDocTypes and setSearchByOptions.
            FembDocType docType = (FembDocType) getCheckedTag(binding.contentBinding.dbRadioGroup);
            FembSearchBy searchBy = (FembSearchBy) getCheckedTag(binding.contentBinding.searchByRadioGroup);
            presenter.applyFilter(docType, searchBy);
            // Returning true consumes the event, so the apply action is not passed on to other
            // handlers.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setScreenTitle() {
        getActivity().setTitle(getString(R.string.fragment_search_settings_title));
    }

    public void setListener(SearchSettingsListener listener) {
        this.listener = listener;
    }

    FembSearchFilterPresenter createPresenter() {
        // Reads back the values stored by newInstance, so the fragment must be created through
        // newInstance for getArguments to hold them.
        FembDocType currentDocType = (FembDocType) getArguments().getSerializable("PARAM_INIT_DOC_TYPE");
        FembSearchBy currentSearchBy = (FembSearchBy) getArguments().getSerializable("PARAM_INIT_SEARCH_BY");
        return new FembSearchFilterPresenter(currentDocType, currentSearchBy, AnalyticsHelper.getInstance());
    }

    /**
     * Receives the chosen document type, the search-by option and whether the filter should be
     * saved.
     */
    public interface SearchSettingsListener {
        void apply (FembDocType docType, FembSearchBy searchBy, boolean saveFilter);
    }
}
