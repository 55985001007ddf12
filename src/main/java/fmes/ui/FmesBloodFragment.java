/*
 * Shows the blood and blood-component rows of one standard. newInstance packs the standard, the
 * header and the footer under the keys that the base class's onCreate reads back.
 * onActivityCreated loads the rows for standard.id from the repository and installs an info button
 * with three abbreviation entries.
 */
package fmes.ui;

import android.os.Bundle;

import app.pelleren.FmesRepository;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesStandard;

import ui.adapters.FmesDetailsAdapter;

public class FmesBloodFragment extends FmesBaseFragment {

    /**
     * Always create the fragment through this method, because the base onCreate depends on these
     * arguments.
     */
    public static FmesBloodFragment newInstance( FmesStandard standard, CharSequence header, CharSequence footer) {
        Bundle bundle = new Bundle();
        bundle.putParcelable( "standard", standard);
        bundle.putCharSequence( "header", header);
        bundle.putCharSequence( "footer", footer);

        FmesBloodFragment fragment = new FmesBloodFragment();
        fragment.setArguments( bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);

        FmesRepository repository = FmesRepository.getInstance( getContext());
        // Runs after the base onCreate, so standard is already set here.
        addDecoration( new FmesDetailsAdapter( getContext(), repository.getBloodItems( standard.id)));

        // Only the first entry carries a description; the other two pass null.
        FmesInfoItem[] items = {
                new FmesInfoItem( getString( R.string.fmes_info_upcp_title), getString( R.string.fmes_info_upcp_abbr), getString( R.string.fmes_info_upcp_desc)),
                new FmesInfoItem( getString( R.string.fmes_info_ssd_title), getString( R.string.fmes_info_ssd_abbr), null),
                new FmesInfoItem( getString( R.string.fmes_info_skd_title), getString( R.string.fmes_info_skd_abbr), null)
        };

        setupInfoButton( items);
    }
}
