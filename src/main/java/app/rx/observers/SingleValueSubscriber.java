package app.rx.observers;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Holds at most one value and delivers it to the downstream {@link Observer},
 * either directly or through queue fusion.
 * <p>
 * States: 2 terminated, 4 disposed, 8 fused and empty, 16 fused with a value ready,
 * 32 fused and consumed.
 *
 * @param <T> the value type
 */
public class SingleValueSubscriber<T> extends AtomicFusionState<T> {
    /**
     * Receives the value, or an empty onNext in fused mode, followed by the terminal signal.
     */
    protected final Observer<? super T> downstream;

    /** The value waiting to be polled in fusion mode. */
    protected T value;

    /** Constructor that forwards the calls to the given downstream {@link Observer}. */
    public SingleValueSubscriber(Observer<? super T> downstream) {
        this.downstream = downstream;
    }


    /**
     * Complete the downstream without any value.
     */
    public final void complete() {
        // terminated, disposed, fused ready or fused consumed
        if ((get() & 0x36) != 0) {
            return;
        }

        lazySet(2);
        downstream.onComplete();
    }

    public final void emit(T v) {
        int s = get();
        // Same mask as complete(). Only state 0 or 8 (fused and empty) lets the value through.
        if ((s & 0x36) != 0) {
            return;
        }
        Observer<? super T> a = downstream;
        // In fused mode the value is parked for poll(), and onNext(null) only tells the downstream
        // to drain it.
        if (s == 8) {
            value = v;
            lazySet(16);
            a.onNext(null);
        } else {
            lazySet(2);
            a.onNext(v);
        }
        // onComplete is skipped if the downstream disposed during onNext. State 32 after a poll
        // still completes.
        if (get() != 4) {
            a.onComplete();
        }
    }

    /** Clears the value field and marks it consumed. */
    @Override
    public final void clear() {
        // After clear(), the state is 32 whatever it was before, so complete and emit are ignored
        // and error goes to RxJavaPlugins.
        lazySet(32);
        value = null;
    }

    /**
     * Signals the error to the downstream unless already terminated or disposed.
     * @param e the error to deliver, not null
     */
    public final void error(Throwable e) {
        if ((get() & 0x36) != 0) {
            RxJavaPlugins.onError(e);
            return;
        }
        lazySet(2);
        downstream.onError(e);
    }

    /**
     * Marks this as disposed and clears the value.
     * @see #isDisposed()
     */
    @Override
    public void dispose() {
        set(4);
        // Only dispose() writes state 4, so isDisposed() turns true only here.
        value = null;
    }

    /**
     * Returns true if this was disposed.
     */
    @Override
    public final boolean isDisposed() {
        return get() == 4;
    }

    /**
     * Returns true unless a value is ready to be polled.
     */
    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    /**
     * Returns the ready value and marks it consumed.
     * @return the value or null if no value is ready
     */
    @Override
    public final T poll() throws Exception {
        if (get() == 16) {
            T v = value;
            value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    /**
     * Requests fusion, only asynchronous fusion is supported.
     */
    @Override
    public final int requestFusion(int mode) {
        // Sync fusion is refused and leaves the state unchanged, so values go through onNext.
        if ((mode & QueueFuseable.ASYNC) != 0) {
            lazySet(8);
            return QueueFuseable.ASYNC;
        }
        return QueueFuseable.NONE;
    }
}
