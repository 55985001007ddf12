/*
 * Keeps a lazily created list of disposables that are disposed together, guarded by this object's
 * lock and a volatile disposed flag. add, remove and dispose each check the flag without the lock
 * first, then again inside it, because another thread can dispose the group between the two
 * checks. dispose sets the flag and detaches the list in one locked step, then disposes the
 * children outside the lock. After disposal, add disposes whatever it is given and returns false,
 * and remove and delete return false.
 */
package app.disposables;

import disposables.Disposable;

import exceptions.CompositeException;
import exceptions.ErrorReporter;
import checks.ObjectHelper;
import util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class DisposableGroup implements Disposable, DisposableContainer {
    /**
     * Null until the first add, and set back to null by dispose so the group drops its references
     * to the children.
     */
    List<Disposable> disposables;

    /**
     * Volatile so the checks made outside the lock see a dispose from another thread; it is only
     * written inside the lock.
     */
    volatile boolean disposed;

    @Override
    public boolean delete(Disposable disposable) {
        // The argument is disposed only if it was really in the group, so one that was never added
        // is left untouched and false is returned.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            // List.remove takes out one matching element by equals, so a disposable added twice
            // needs two removes.
            if (set == null || !set.remove(disposable)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }
                    set.add(disposable);

                    return true;
                }
            }
        }
        // Reached only when the group is already disposed: the incoming item is disposed at once
        // so it is not left running, and false says the group did not keep it.
        disposable.dispose();
        return false;
    }

    /**
     * Every child is disposed even when earlier ones throw. Anything throwIfFatal rethrows ends
     * the loop at once. With one failure that error is rethrown through wrapOrThrow; with two or
     * more, for example two of three children failing, all of them go into one CompositeException.
     */
    void disposeAll(List<Disposable> set) {
        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        for (Disposable o : set) {
            try {
                o.dispose();
            } catch (Throwable ex) {
                ErrorReporter.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }

        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Only the caller that flips the flag gets the list, so each child is disposed at most
            // once by this group, and disposeAll runs after the lock is released.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
