/*
 * Puts a removed library record back at the index it had when removed, notifies the insertion,
 * then calls removeEmptyItem on the owner.
 */
package ru.torlenia.adapters;

import android.view.View;

import ru.torlenia.models.femb.FembRecord;

final class UndoClickListener implements View.OnClickListener {
    private LibraryAdapter owner;
    private int index;
    private FembRecord book;

    UndoClickListener(LibraryAdapter owner, int index, FembRecord book) {
        this.owner = owner;
        this.index = index;
        this.book = book;
    }

    public final void onClick(View view) {
        this.owner.items.add(this.index, this.book);
        this.owner.notifyItemInserted(this.index);
        this.owner.removeEmptyItem();
    }
}
