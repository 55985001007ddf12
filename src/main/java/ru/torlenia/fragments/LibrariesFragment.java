/*
 * Library screen that lists two article sources, FEMB and PubMed, in a RecyclerView and opens the
 * tapped source's activity. Its adapter callback passes the item itself, so, unlike the shared
 * handbook list, it keeps no list field and adds no section extra.
 */
package ru.torlenia.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ui.adapters.HandBookAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.femb.FembActivity;
import ru.torlenia.activities.pubmed.PubMedActivity;
import ru.torlenia.models.HandBookItem;

public class LibrariesFragment extends Fragment {

    private ArrayList<HandBookItem> createLibraryItems(){
        ArrayList<HandBookItem> items = new ArrayList<>();

        items.add(new HandBookItem(R.string.library_femb, FembActivity.class, R.string.library_femb_description));

        HandBookItem pubmedItem = new HandBookItem(R.string.library_pubmed, PubMedActivity.class, R.string.library_pubmed_description);
        // PubMed is the only entry with an extra description line.
        pubmedItem.setAdditionalDescriptions(R.string.library_pubmed_additional_description);
        items.add(pubmedItem);

        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_libraries, container, false);
        getActivity().setTitle(R.string.title_library);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);
        ArrayList<HandBookItem> handBookItems = createLibraryItems();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new HandBookAdapter(handBookItems, this::openItem));

        return view;
    }

    /**
     * The item comes straight from the adapter and the position goes unused. SINGLE_TOP avoids
     * stacking a second copy of an activity that is already on top.
     */
    private void openItem(HandBookItem item, int position) {
        Intent intent = new Intent(getActivity(), item.classToOpen);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
