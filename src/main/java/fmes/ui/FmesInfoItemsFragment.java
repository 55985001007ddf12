/*
 * Shows a given array of info entries through FmesDetailsAdapter; unlike the standard-based
 * fragments, it takes only this array, under the key "items".
 */
package fmes.ui;

import ui.adapters.FmesDetailsAdapter;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;

import ru.torlenia.models.fmes.FmesInfoItem;

public class FmesInfoItemsFragment extends FmesBaseFragment {

    public static FmesInfoItemsFragment newInstance(FmesInfoItem[] items) {
        FmesInfoItemsFragment fragment = new FmesInfoItemsFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("items", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The array comes back typed as Parcelable[], so it is copied into a FmesInfoItem[]
        // instead of cast. If the array is missing, nothing is added.
        Parcelable[] parcelables = getArguments().getParcelableArray("items");
        FmesInfoItem[] items = parcelables == null ? null
                : Arrays.copyOf(parcelables, parcelables.length, FmesInfoItem[].class);
        if (items != null) {
            addDecoration(new FmesDetailsAdapter(getContext(), Arrays.asList(items)));
        }
    }
}
