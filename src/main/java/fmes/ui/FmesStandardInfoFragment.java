/*
 * Shows one standard's implant items through FmesDetailsAdapter and adds an info button with a
 * single entry. The items are loaded from FmesRepository by the standard's id when the activity is
 * created.
 */
package fmes.ui;

import app.pelleren.FmesRepository;
import ui.adapters.FmesDetailsAdapter;

import android.os.Bundle;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesStandard;

public class FmesStandardInfoFragment extends FmesBaseFragment {

    public static FmesStandardInfoFragment newInstance(FmesStandard standard, CharSequence header, CharSequence footer) {
        FmesStandardInfoFragment fragment = new FmesStandardInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FmesDetailsAdapter adapter = new FmesDetailsAdapter(getContext(), FmesRepository.getInstance(getContext()).getImplantItems(standard.id));
        addDecoration(adapter);
        // A single entry built from the same title, abbreviation and description resources as the
        // matching entry on the drug screen.
        setupInfoButton(new FmesInfoItem[]{
                new FmesInfoItem(getString(R.string.fmes_info_upcp_title), getString(R.string.fmes_info_upcp_abbr), getString(R.string.fmes_info_upcp_desc))
        });
    }
}
