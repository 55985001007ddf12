/*
 * RecyclerView-backed fragment base. It inflates getLayoutResId, finds recycler_view in that
 * layout and gives it a vertical LinearLayoutManager, and subclasses then attach an adapter
 * through addDecoration.
 */
package ui.base;

import app.adapters.BaseRecyclerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.torlenia.R;

public abstract class RecyclerFragment extends Fragment {

    protected RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutResId(), container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    /**
     * An overriding layout must still contain recycler_view, or onCreateView fails when it sets
     * the layout manager.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_base_recycler_list;
    }

    protected void addDecoration(BaseRecyclerAdapter decoration) {
        // Sets the argument as the adapter, which works only after onCreateView has assigned
        // recyclerView.
        recyclerView.setAdapter(decoration);
    }
}
