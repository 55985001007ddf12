/*
 * Tracks a group of disposables so they can be released together, and disposes any that arrive
 * after the group itself has been disposed. Every add, delete and remove checks the volatile
 * disposed flag first without locking, then checks it again while holding the object's monitor
 * before touching the set. dispose sets the flag and detaches the set under that same lock, then
 * disposes the detached items outside it. Failures from individual items are collected and
 * rethrown together once every item has been tried.
 */
package disposables;

import java.util.ArrayList;
import java.util.List;

import rb.ExceptionHelper;
import rb.OpenHashSet;

import bb.CompositeException;
import bb.Exceptions;

import app.disposables.DisposableContainer;

import fb.ObjectHelper;

/**
 * A Disposable container that can hold onto multiple other Disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily by the first add and set back to null by dispose. It is read and written only
     * while holding this object's monitor.
     */
    OpenHashSet<Disposable> resources;

    /**
     * Volatile, so the unlocked checks see a dispose made on another thread. Each of those checks
     * is repeated inside the lock, because the flag may change in between.
     */
    volatile boolean disposed;

    /**
     * Takes the item out of the set and, only if it was actually present, disposes it. The dispose
     * call runs outside the lock.
     */
    @Override
    public boolean remove(Disposable d) {
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean delete(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = resources;
            // A null set means nothing has been added yet. Either way the item is not owned here,
            // so false is returned and the caller's item is left alone.
            if (set == null || !set.remove(d)) {
                return false;
            }
        }

        return true;
    }
    /**
     * Adds a Disposable to this container or disposes it if the container has been disposed.
     * @param d the Disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = resources;
                    if (set == null) {
                        set = new OpenHashSet<Disposable>();
                        resources = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed. Disposing the rejected item keeps a
        // late add from outliving the group.
        d.dispose();
        return false;
    }

    void disposeAll(OpenHashSet<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> exceptions = null;
        // Works on the array returned by keys(). The instanceof test also filters out null
        // entries.
        Object[] array = set.keys();
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // Errors that Exceptions.throwIfFatal rethrows leave at once. All others are
                    // collected, so the remaining items are still disposed.
                    Exceptions.throwIfFatal(ex);
                    if (exceptions == null) {
                        exceptions = new ArrayList<Throwable>();
                    }
                    exceptions.add(ex);
                }
            }
        }
        if (exceptions != null) {
            // One failure is rethrown through ExceptionHelper.wrapOrThrow. Two or more are bundled
            // into a single CompositeException.
            if (exceptions.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(exceptions.get(0));
            }
            throw new CompositeException(exceptions);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Flipping the flag and detaching the set under the lock means no concurrent add can
            // insert into the set being disposed. The items are disposed after the lock is
            // released.
            disposed = true;
            set = resources;
            resources = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
