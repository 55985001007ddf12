package app.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.torlenia.R;
import ru.torlenia.models.EmptyView;

/** A header title stays first; the empty view row shows only while no data rows are left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void emptyViewFollowsTheDataRows() {
        Application context = RuntimeEnvironment.getApplication();
        List<Object> items = new ArrayList<>();
        BaseRecyclerAdapter<Object> adapter = new BaseRecyclerAdapter<Object>(context, items, "Книги",
                new EmptyView("Пусто", "Добавьте книгу")) {
            @Override
            public boolean isDataItem(int position) {
                return getItem(position) instanceof Integer;
            }
        };
        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder empty = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(1));
        adapter.onBindViewHolder(empty, 1);
        assertEquals("Добавьте книгу", ((TextView) empty.itemView.findViewById(R.id.tv_subtitle)).getText().toString());

        items.add(7);
        adapter.notifyItemsAdded();
        assertEquals(2, adapter.getItemCount());
        assertEquals(7, adapter.getItem(1));

        adapter.clearItems();
        assertEquals("Книги", adapter.getItem(0));
        assertTrue(adapter.getItem(1) instanceof EmptyView);
    }
}
