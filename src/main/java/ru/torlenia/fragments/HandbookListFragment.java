/*
 * Shared list screen for reference entries. Subclasses supply the title, the entries and the
 * analytics section. This class shows the entries in a RecyclerView and opens the tapped entry's
 * activity. onCreateView builds and keeps the list, and the click handler later indexes it by
 * position.
 */
package ru.torlenia.fragments;

import ui.adapters.HandBookListAdapter;

import app.core.AnalyticsHelper.FromType;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.HandBookItem;

public abstract class HandbookListFragment extends Fragment {
    /**
     * Filled in onCreateView and read by onItemClick, so clicks depend on the view having been
     * created.
     */
    private List<HandBookItem> items;

    protected abstract FromType getSection();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handbooks, container, false);
        getActivity().setTitle(getTitle());
        final RecyclerView recyclerView = view.findViewById(R.id.recycle_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        items = createItems();

        final HandBookListAdapter adapter = new HandBookListAdapter(getContext(), items, this::onItemClick);
        recyclerView.setAdapter(adapter);

        return view;
    }

    protected abstract List<HandBookItem> createItems();

    protected abstract CharSequence getTitle();

    private void onItemClick(View view, int position) {
        HandBookItem item = items.get(position);
        Intent intent = new Intent(getActivity(), item.classToOpen);
        // The section's enum name travels as the "extra:start_from" extra, and SINGLE_TOP keeps
        // the target from being relaunched if it is already on top.
        intent.putExtra("extra:start_from", getSection().name());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
