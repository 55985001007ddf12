/*
 * Holds one current Disposable in the AtomicReference it extends and hands itself to
 * DisposableHelper to replace, set or dispose it and to test it, so all of its state is that
 * single reference.
 */
package app.disposables;

import disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SwappableDisposable extends AtomicReference<Disposable> implements Disposable {

    public boolean replace(Disposable value) {
        return DisposableHelper.replace(this, value);
    }

    public boolean assign(Disposable value) {
        return DisposableHelper.set(this, value);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }
}
