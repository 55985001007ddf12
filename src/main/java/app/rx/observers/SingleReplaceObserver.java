/*
 * Relays a Single's success or error straight to the downstream. onSubscribe puts each new
 * upstream Disposable into an AtomicReference that the caller supplies and may share, so the owner
 * of that reference can cancel whichever source is current.
 */
package app.rx.observers;

import io.reactivex.SingleObserver;
import disposables.Disposable;
import app.disposables.DisposableHelper;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards signals to the downstream while replacing the disposable held in a shared reference.
 */
public final class SingleReplaceObserver<T> implements SingleObserver<T> {
    final AtomicReference<Disposable> upstream;
    final SingleObserver<? super T> downstream;

    public SingleReplaceObserver(AtomicReference<Disposable> upstream, SingleObserver<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // After this call the shared reference points at this source's Disposable, and no longer
        // at the previous one.
        DisposableHelper.replace(upstream, d);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }
}
