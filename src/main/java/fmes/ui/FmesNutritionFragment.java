/*
 * Shows the therapeutic nutrition rows of one standard. newInstance packs the standard, the header
 * and the footer under the keys that the base class reads in onCreate. onActivityCreated loads the
 * diet rows for standard.id from the repository and installs an info button with one described
 * abbreviation entry.
 */
package fmes.ui;

import android.os.Bundle;

import app.pelleren.FmesRepository;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesStandard;

import ui.adapters.FmesDetailsAdapter;

public class FmesNutritionFragment extends FmesBaseFragment {

    public static FmesNutritionFragment newInstance( FmesStandard standard, CharSequence header, CharSequence footer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "standard", standard);
        bundle.putCharSequence( "header", header);
        bundle.putCharSequence( "footer", footer);

        FmesNutritionFragment fragment = new FmesNutritionFragment();
        fragment.setArguments( bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);

        FmesRepository repository = FmesRepository.getInstance( getContext());
        // The standard is already set by the base onCreate, which runs before this method.
        addDecoration( new FmesDetailsAdapter( getContext(), repository.getDietItems( standard.id)));

        FmesInfoItem[] items = {
                new FmesInfoItem( getString( R.string.fmes_info_upcp_title), getString( R.string.fmes_info_upcp_abbr), getString( R.string.fmes_info_upcp_desc)),
        };

        setupInfoButton( items);
    }
}
