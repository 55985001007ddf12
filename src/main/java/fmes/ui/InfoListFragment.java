/*
 * Shows a list of info items handed in as a Parcelable array argument, with the same adapter and
 * decoration as the per-standard info screen.
 */
package fmes.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

import ru.torlenia.models.fmes.FmesInfoItem;

import adapters.InfoItemAdapter;

public class InfoListFragment extends FmesBaseFragment {

    public static InfoListFragment newInstance(FmesInfoItem[] items) {
        Bundle args = new Bundle();
        args.putParcelableArray("items", items);
        InfoListFragment f = new InfoListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A Bundle returns a Parcelable[], which cannot be cast to FmesInfoItem[]. The elements
        // are therefore copied into a new array of that type, so each one must be an FmesInfoItem.
        Parcelable[] parcelables = getArguments().getParcelableArray("items");
        FmesInfoItem[] infoItems = parcelables == null ? null
                : Arrays.copyOf(parcelables, parcelables.length, FmesInfoItem[].class);
        // Without the "items" argument no adapter is added and the list stays empty.
        if (infoItems != null) {
            InfoItemAdapter adapter = new InfoItemAdapter(getContext(), Arrays.asList(infoItems));
            addDecoration(adapter);
        }
    }
}
