/*
 * Consumes one completable signal and keeps only its Disposable. onSubscribe stores the upstream
 * Disposable in this AtomicReference, and either terminal event overwrites it with the DISPOSED
 * marker, so isDisposed reports true after completion or error as well as after dispose.
 */
package app.rx.observers;

import io.reactivex.CompletableObserver;
import disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import app.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link CompletableObserver} that ignores completion and reports errors
 * to {@link RxJavaPlugins} as not handled.
 */
public final class CompletableConsumer
        extends AtomicReference<Disposable>
        implements CompletableObserver, Disposable {

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }


    @Override
    public void onComplete() {
        // Storing DISPOSED drops the upstream reference without calling dispose on it, since the
        // source has already finished.
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        // Wrapping the error marks it as having had no handler when it reaches the global hook.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
