/*
 * Edits a PubMedFilter through three radio groups, a free-only checkbox and a start/end year
 * range. The previous filter comes in through the arguments, and restoreSelections copies it into
 * the controls. When the user taps apply, applySettings builds a new filter from the controls and
 * passes it to FilterSettingsListener only if its hashCode differs from the old one, then goes
 * back. The checkbox and year inputs are shown only while their radio buttons are checked.
 */
package app.pubmed.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ru.torlenia.R;
import ru.torlenia.models.pubmed.PubMedFilter;

import ui.base.BaseFragment;

public class PubMedSearchSettingsFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener {
    private RadioGroup typeGroup;
    private RadioGroup contentGroup;
    private RadioGroup timeGroup;
    private CheckBox onlyFreeCheckBox;

    private LinearLayout timeRangeLayout;
    private EditText startYearInput;
    private EditText endYearInput;

    private PubMedFilter oldFilter;
    private FilterSettingsListener listener;

    public interface FilterSettingsListener {
        void onFilterApplied(PubMedFilter filter);
    }

    /**
     * Builds a new filter rather than editing oldFilter, so the two can be compared before the
     * listener is told. A group with no matching checked id leaves that field at its PubMedFilter
     * default.
     */
    private void applySettings() {
        PubMedFilter filter = new PubMedFilter();

        switch (typeGroup.getCheckedRadioButtonId()) {
            case R.id.type_all:
                filter.articleType = "All[type]";
                break;
            case R.id.type_review:
                filter.articleType = "Review[ptyp]";
                break;
            case R.id.type_clinical_trial:
                filter.articleType = "Clinical Trial[ptyp]";
                break;
        }

        switch (contentGroup.getCheckedRadioButtonId()) {
            case R.id.content_all:
                filter.articleAccess = "All[sb]";
                break;
            case R.id.content_abstract:
                filter.articleAccess = "hasabstract[text]";
                break;
            case R.id.content_full_text:
                // For full text, the free-only checkbox picks which of two access strings is
                // stored. restoreSelections maps both strings back to the same radio button.
                filter.articleAccess = onlyFreeCheckBox.isChecked() ?
                        "\"loattrfree full text\"[sb]" :
                        "\"loattrfull text\"[sb]";
                break;
        }

        switch (timeGroup.getCheckedRadioButtonId()) {
            case R.id.time_all:
                filter.articlePubDate = 0;
                break;
            case R.id.time_five_year:
                filter.articlePubDate = 1;
                break;
            case R.id.time_ten_year:
                filter.articlePubDate = 2;
                break;
            case R.id.time_range:
                // An incomplete year range returns early, before navigateBack, so the screen stays
                // open with the field errors showing.
                if (isTimeRangeValid()) {
                    filter.articlePubDate = 3;
                    filter.startYear = Integer.parseInt(startYearInput.getText().toString());
                    filter.endYear = Integer.parseInt(endYearInput.getText().toString());
                } else {
                    return;
                }
                break;
        }

        // Compares by hashCode, so the listener is called only when a selection changed. If
        // nothing changed, it just navigates back.
        if (oldFilter.hashCode() != filter.hashCode()) {
            listener.onFilterApplied(filter);
        }

        navigateBack();
    }

    /**
     * Checks both fields without stopping at the first failure, so both empty inputs get an error
     * at the same time.
     */
    private boolean isTimeRangeValid() {
        boolean valid = true;

        if (TextUtils.isEmpty(endYearInput.getText().toString())) {
            endYearInput.setError(getString(R.string.error_field_not_filled));
            valid = false;
        }

        if (TextUtils.isEmpty(startYearInput.getText().toString())) {
            startYearInput.setError(getString(R.string.error_field_not_filled));
            valid = false;
        }

        return valid;
    }

    public static PubMedSearchSettingsFragment newInstance(PubMedFilter oldSettings) {
        Bundle args = new Bundle();
        args.putParcelable("old_settings", oldSettings);
        PubMedSearchSettingsFragment fragment = new PubMedSearchSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void restoreSelections() {
        // The same strings and numeric codes that applySettings writes are mapped back to radio
        // checks here. A value outside these cases leaves that group as it is in the layout.
        oldFilter = getArguments().getParcelable("old_settings");

        switch (oldFilter.articleType) {
            case "All[type]":
                typeGroup.check(R.id.type_all);
                break;
            case "Clinical Trial[ptyp]":
                typeGroup.check(R.id.type_clinical_trial);
                break;
            case "Review[ptyp]":
                typeGroup.check(R.id.type_review);
                break;
        }

        switch (oldFilter.articleAccess) {
            case "All[sb]":
                contentGroup.check(R.id.content_all);
                break;
            case "hasabstract[text]":
                contentGroup.check(R.id.content_abstract);
                break;
            case "\"loattrfree full text\"[sb]":
                contentGroup.check(R.id.content_full_text);
                onlyFreeCheckBox.setChecked(true);
                break;
            case "\"loattrfull text\"[sb]":
                contentGroup.check(R.id.content_full_text);
                break;
        }

        switch (oldFilter.articlePubDate) {
            case 0:
                timeGroup.check(R.id.time_all);
                break;
            case 1:
                timeGroup.check(R.id.time_five_year);
                break;
            case 2:
                timeGroup.check(R.id.time_ten_year);
                break;
            case 3:
                timeGroup.check(R.id.time_range);
                // Restores the years as text for range mode, which is code 3, so isTimeRangeValid
                // passes on a later apply without re-entry.
                startYearInput.setText(String.valueOf(oldFilter.startYear));
                endYearInput.setText(String.valueOf(oldFilter.endYear));
                break;
        }
    }

    public void setListener(FilterSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the full-text and time-range buttons are registered, so these two ids are the only
        // ones expected here.
        switch (compoundButton.getId()) {
            case R.id.content_full_text:
                onlyFreeCheckBox.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case R.id.time_range:
                timeRangeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        getActivity().setTitle(getString(R.string.fragment_pubmed_settings_title));

        View root = inflater.inflate(R.layout.fragment_pubmed_search_settings, container, false);

        typeGroup = root.findViewById(R.id.radio_group_type);
        contentGroup = root.findViewById(R.id.radio_group_content);
        timeGroup = root.findViewById(R.id.radio_group_time);
        onlyFreeCheckBox = root.findViewById(R.id.check_box_only_free);

        timeRangeLayout = root.findViewById(R.id.layout_set_time_range);
        startYearInput = timeRangeLayout.findViewById(R.id.start_year);
        endYearInput = timeRangeLayout.findViewById(R.id.end_year);

        RadioButton contentFullText = root.findViewById(R.id.content_full_text);
        // The listeners are set before restoreSelections runs, so the restored checks also show
        // the checkbox and year inputs when their options were saved.
        contentFullText.setOnCheckedChangeListener(this);

        RadioButton contentRangeText = root.findViewById(R.id.time_range);
        contentRangeText.setOnCheckedChangeListener(this);

        restoreSelections();

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Apply is handled only here. Other items go to the base class.
        if (item.getItemId() == R.id.action_apply) {
            applySettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
