/*
 * Shows the reference items of one standard, loaded from FmesFavorites by the standard's id,
 * through InfoItemAdapter and addDecoration. The entry for the info button is the same whatever
 * the standard is.
 */
package fmes.ui;

import android.os.Bundle;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.fmes.FmesInfoItem;
import ru.torlenia.models.fmes.FmesStandard;

import db.FmesFavorites;

import adapters.InfoItemAdapter;

/**
 * Lists the standard's info items, then passes one fixed item built from string resources to
 * setupInfoButton.
 */
public class InfoFragment extends FmesBaseFragment {

    /**
     * Uses the same "standard", "header" and "footer" argument keys as the other fragments on
     * FmesBaseFragment.
     */
    public static InfoFragment newInstance(FmesStandard standard, CharSequence header, CharSequence footer) {
        Bundle args = new Bundle();
        args.putParcelable("standard", standard);
        args.putCharSequence("header", header);
        args.putCharSequence("footer", footer);
        InfoFragment f = new InfoFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<FmesInfoItem> infoItems = FmesFavorites.getInstance(getContext()).getInfoItems(standard.id);
        InfoItemAdapter adapter = new InfoItemAdapter(getContext(), infoItems);
        addDecoration(adapter);
        // The fixed entry's three texts are read from string resources each time the activity is
        // created.
        FmesInfoItem item = new FmesInfoItem(getString(R.string.fmes_info_upcp_title),
                getString(R.string.fmes_info_upcp_abbr),
                getString(R.string.fmes_info_upcp_desc));
        setupInfoButton(new FmesInfoItem[]{item});
    }
}
