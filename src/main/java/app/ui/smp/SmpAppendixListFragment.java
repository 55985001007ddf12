/*
 * Lists SMP appendices in a RecyclerView and opens the tapped one as an SmpAppendixFragment. When
 * the fragment is created through newInstanceWithIds, the argument array of id strings limits the
 * list to those appendices, in the array's order. Otherwise every appendix from the repository is
 * shown. A tap hands the detail fragment to SmpActivity paired with this list, sets the title and
 * logs the opening. The log entry records whether the list was filtered by ids or shown in full.
 */
package app.ui.smp;

import app.core.AnalyticsHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import smp.AppendixAdapter;
import smp.db.SmpRepository;

import app.adapters.BaseRecyclerAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.SmpActivity;
import ru.torlenia.models.smp.SmpAppendix;

public class SmpAppendixListFragment extends Fragment {
    private RecyclerView recyclerView;
    private List<SmpAppendix> appendices;
    /**
     * Non-null only when the fragment was created with an id list. Besides filtering, it selects
     * the source type logged on each click.
     */
    private String[] idFilter;

    private void onAppendixClicked(Object view, int position) {
        // position indexes the same list given to the adapter, so it selects the tapped appendix.
        SmpAppendix appendix = appendices.get(position);
        SmpAppendixFragment fragment = SmpAppendixFragment.newInstance(appendix);
        ((SmpActivity)getActivity()).addFragmentPair(fragment, this);
        if (getActivity() != null) {
            ((SmpActivity)getActivity()).updateTitle(fragment, appendix.title);
            // A filtered list is logged with the URI source type, and the full list as opened
            // directly from the list.
            AnalyticsHelper
                    .getInstance()
                    .logSmpAppendixOpen(
                            appendix.id,
                            appendix.title,
                            idFilter != null ? AnalyticsHelper.FromType.URI : AnalyticsHelper.FromType.DIRECT_FROM_LIST
                    );
        }
    }

    public static SmpAppendixListFragment newInstanceWithIds(String[] ids) {

        Bundle args = new Bundle();

        args.putStringArray("id_list", ids);

        SmpAppendixListFragment fragment = new SmpAppendixListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public SmpAppendixListFragment() {
    }

    public static SmpAppendixListFragment newInstance() {
        return new SmpAppendixListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if(getArguments() != null) {
            // Read once here and kept with the retained instance, so the filter still applies when
            // the view is rebuilt.
            idFilter = getArguments().getStringArray("id_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_smp_appendix_list, container, false);
        
        LinearLayoutManager lm = new LinearLayoutManager(getContext());

        recyclerView = v.findViewById(R.id.recycler_appendices);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        SmpRepository repository = SmpRepository.getInstance(getContext());
        if(idFilter == null) {
            appendices = repository.getAppendices();

        } else {
            appendices = new ArrayList<>();
            for (String id : idFilter) {
                // Each id string must parse as an integer, or parseInt throws
                // NumberFormatException. Rows follow the array's order, and a repeated id gives a
                // repeated row.
                SmpAppendix appendix = repository.getAppendix(Integer.parseInt(id));
                appendices.add(appendix);
            }
        }
        BaseRecyclerAdapter<SmpAppendix> adapter = new AppendixAdapter(getContext(), appendices);
        // The adapter reports the row position, which onAppendixClicked resolves against
        // appendices.
        adapter.setOnItemClickListener((view, position) -> onAppendixClicked(view, position));
        recyclerView.setAdapter(adapter);

        return v;
    }
}
