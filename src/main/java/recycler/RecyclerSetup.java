package recycler;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list its layout manager (a vertical LinearLayoutManager unless one is passed) and its
 * adapter.
 */
public final class RecyclerSetup {

    private RecyclerSetup() {
    }

    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        setup(recyclerView, adapter, new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same as setup, with a divider line between rows.
     */
    public static void setupWithDivider(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, LinearLayoutManager layoutManager) {
        setup(recyclerView, adapter, layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
    }
}
