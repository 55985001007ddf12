/*
 * Reacts to the end of a library deletion's snackbar. For any event code other than 1 it
 * initializes FembStorage with the owner's context and deletes the book it was given at
 * construction. The other overloads forward their arguments to the superclass or to the int-only
 * method.
 */
package ru.torlenia.adapters;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.Snackbar;

import ru.torlenia.common.FembStorage;
import ru.torlenia.models.femb.FembRecord;

final class UndoSnackbarCallback extends Snackbar.Callback {
    private LibraryAdapter owner;
    private FembRecord book;

    UndoSnackbarCallback(LibraryAdapter owner, FembRecord book) {
        this.owner = owner;
        this.book = book;
    }

    // The book is deleted for good only when the snackbar went away without undo
    public final void a(int event) {
        if(event != 1) {
            FembStorage storage = FembStorage.getInstance();
            storage.init(this.owner.context2);
            storage.deleteBook(this.book);
        }

    }

    public final void a(Snackbar snackbar) {
        super.a(snackbar);
    }

    public final void a(Object snackbar) {
        super.a((Snackbar)snackbar);
    }

    /**
     * This overload drops the snackbar argument and forwards only the event code, so whether the
     * book is deleted depends on that code alone.
     */
    public final void a(Object snackbar, int event) {
        this.a(event);
    }
}
