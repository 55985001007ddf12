/*
 * Lists the user's library records with a title and status per record, passing "Моя библиотека"
 * and an empty-state message to the base adapter. onPageChanged removes a record from the list at
 * once and shows a snackbar. Its undo action puts the record back through UndoClickListener, and
 * UndoSnackbarCallback deletes it from storage. removeBookById drops a record by its code.
 */
package ru.torlenia.adapters;

import android.content.Context;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import ru.torlenia.R;
import ru.torlenia.models.EmptyStateInfo;
import ru.torlenia.models.femb.FembRecord;

public final class LibraryAdapter extends BaseListAdapter {
    public LibraryAdapter(Context context, List items) {
        super(context, items, "Моя библиотека", new EmptyStateInfo("В вашей библиотеке пока нет книг.", "Воспользуйтесь поиском, чтобы добавить необходимые публикации"));
    }

    protected final RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.femb_lib_item, parent, false);

        return new LibraryViewHolder(this, view);
    }

    public final void onPageChanged(int position, RecyclerView recyclerView) {
        // The record is read before removal so the undo listener can reinsert it at the same
        // index, e.g. a record at position 4 goes back to 4.
        FembRecord record = (FembRecord)this.items.get(position);
        this.items.remove(position);
        this.notifyItemRemoved(position);
        this.addEmptyItem();
        // The snackbar carries "Удалено" and an "Отмена" action; storage is touched only inside
        // UndoSnackbarCallback, so at this point the record is gone from the list alone.
        Snackbar.a(recyclerView, "Удалено", 0).a("Отмена", new UndoClickListener(this, position, record)).a(new UndoSnackbarCallback(this, record)).b();
    }

    protected final void bindCustomItem(RecyclerView.ViewHolder holder, int position) {
        LibraryViewHolder viewHolder = (LibraryViewHolder)holder;
        FembRecord record = (FembRecord)this.items.get(position);
        // Empty or null text hides its view so a recycled row does not keep old text; the status
        // is shown in the author view.
        if(!TextUtils.isEmpty(record.title)) {
            viewHolder.titleView.setText(record.title);
            viewHolder.titleView.setVisibility(0);
        } else {
            viewHolder.titleView.setVisibility(8);
        }

        if(!TextUtils.isEmpty(record.status)) {
            viewHolder.authorView.setText(record.status);
            viewHolder.authorView.setVisibility(0);
        } else {
            viewHolder.authorView.setVisibility(8);
        }

    }

    public final void removeBookById(String id) {
        Iterator iterator = this.items.iterator();

        int index = 0;
        // Scans every item; index ends at the first record whose code equals id, or at -1 once the
        // iterator runs out.
        while(true) {
            if(iterator.hasNext()) {
                Object item = iterator.next();
                // Rows that are not records still advance index, so it stays equal to the adapter
                // position.
                if(!(item instanceof FembRecord) || !((FembRecord)item).code.equals(id)) {
                    ++index;
                    continue;
                }

                break;
            }

            index = -1;
            break;
        }

        if(index != -1) {
            this.items.remove(index);
            this.notifyItemRemoved(index);
            this.addEmptyItem();
        }

    }

    public final boolean isCustomItem(int position) {
        return this.getItem(position) instanceof FembRecord;
    }
}
