package app.rx.observers;

import io.reactivex.Observer;
import disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import app.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 *
 * Abstract base class for queue-fuseable downstream {@link Observer}s.
 *
 * @param <T> the upstream element type
 * @param <R> the downstream element type
 */
public abstract class BaseFusionObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    /**
     * Receives the mapped values and all terminal signals; it is set once and never replaced.
     */
    protected final Observer<? super R> downstream;

    /**
     * Non-null only when the upstream Disposable is a QueueDisposable, and clear() and isEmpty()
     * dereference it without a check.
     */
    protected QueueDisposable<T> queue;

    protected boolean done;

    protected Disposable upstream;

    /**
     * The negotiated fusion mode as reported by an
     * {@link QueueDisposable#requestFusion(int)} call.
     */
    protected int sourceMode;

    public BaseFusionObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // d is stored and forwarded only when validate accepts it against the current upstream.
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>)d;
            }

            // Subclasses can return false to keep the downstream from being subscribed.
            // afterDownstream then runs after the downstream has had its chance to request fusion.
            if (checkSubscribe()) {
                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }

    /**
     * Called once the upstream Disposable has been received and forwarded to
     * the downstream Observer.
     */
    protected void afterDownstream() {
        // default is no-op
    }

    /**
     * Check if the {@link #onSubscribe(Disposable)} should proceed forwarding the
     * Disposable to the downstream.
     * <p>
     * The default implementation always returns true
     * @return true if the onSubscribe should proceed
     */
    protected boolean checkSubscribe() {
        return true;
    }

    @Override
    public void clear() {
        queue.clear();
    }

    /**
     * Call when a fatal error occurs.
     * Rethrows the error if it is fatal, otherwise disposes the {@link #upstream}
     * and calls {@link #onError} with the supplied error.
     *
     * @param t the error that occurred
     */
    protected final void fail(Throwable t) {
        // A fatal error is rethrown before the upstream is disposed or onError is called.
        Exceptions.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    /**
     * Requests fusion from the upstream queue unless the mode asks for a boundary.
     * @param mode Mode expected
     * @return the mode established by the upstream, or NONE if fusion was not attempted
     */
    protected final int establishFusion(int mode) {
        QueueFuseable<T> qs = queue;
        // With the BOUNDARY bit set, or with no queue, fusion is not attempted and NONE is
        // returned.
        if (qs != null && (mode & QueueFuseable.BOUNDARY) == 0) {
            int m = qs.requestFusion(mode);
            // When the upstream refuses, sourceMode keeps its previous value.
            if (m != QueueFuseable.NONE) {
                sourceMode = m;
            }
            return m;
        }
        return QueueFuseable.NONE;
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Not supported, always throws.
     */
    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // done lets at most one terminal signal reach the downstream.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A second error is routed to RxJavaPlugins.
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }
}
