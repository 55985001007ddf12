/*
 * Wraps one non-null value in an atomic reference and releases it exactly once, on the first
 * dispose; a null reference is what marks it disposed.
 */
package disposables;

import java.util.concurrent.atomic.AtomicReference;

import fb.ObjectHelper;

abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    protected abstract void releaseValue(T value);

    ReferenceDisposable(T value) {
        super(ObjectHelper.requireNonNull(value, "value is null"));
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            // The get() check skips the write when already disposed. getAndSet lets only one
            // racing caller receive the value, so releaseValue runs at most once.
            T value = getAndSet(null);
            if (value != null) {
                releaseValue(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
