/*
 * Subscriber that hands each signal to one of four callbacks and also acts as its own Subscription
 * with dispose and isDisposed. It keeps the current upstream subscription in its AtomicReference.
 * The reference becomes g_2.CANCELLED on cancel or on a terminal signal; after that isDisposed is
 * true, onNext is ignored, and a late error goes to sb.a_2.q. A throwing next or subscribe
 * callback cancels the upstream and becomes onError. A throwing error or complete callback is
 * passed to sb.a_2.q.
 */
package pb;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

import qb.g_2;

import xa.i_2;

public final class c_2<T> extends AtomicReference<Subscription>
        implements i_2<T>, Subscription, ab.b_2 {

    final db.d_2<? super T> a;

    final db.d_2<? super Throwable> b;

    final db.a_2 c;

    final db.d_2<? super Subscription> d;

    public c_2(
            db.d_2<? super T> nextConsumer,
            db.d_2<? super Throwable> errorConsumer,
            db.a_2 completeAction,
            db.d_2<? super Subscription> subscribeConsumer) {
        this.a = nextConsumer;
        this.b = errorConsumer;
        this.c = completeAction;
        this.d = subscribeConsumer;
    }

    @Override
    public void cancel() {
        g_2.cancel(this);
    }

    @Override
    public void dispose() {
        cancel();
    }

    @Override
    public boolean isDisposed() {
        return get() == g_2.CANCELLED;
    }

    @Override
    public void onComplete() {
        if (get() != g_2.CANCELLED) {
            // The reference is marked CANCELLED before the action runs, so any signal arriving
            // during or after it is ignored or rerouted.
            lazySet(g_2.CANCELLED);

            try {
                c.run();
            } catch (Throwable ex) {
                bb.b_2.b(ex);
                sb.a_2.q(ex);
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get() != g_2.CANCELLED) {
            lazySet(g_2.CANCELLED);

            try {
                b.accept(t);
            } catch (Throwable ex) {
                bb.b_2.b(ex);
                // The original error and the callback's own failure are wrapped together in
                // bb.a_2, so both are reported.
                sb.a_2.q(new bb.a_2(t, ex));
            }
        } else {
            sb.a_2.q(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                a.accept(t);
            } catch (Throwable ex) {
                bb.b_2.b(ex);

                get().cancel();
                // Only the upstream subscription is cancelled here, and the reference is not
                // changed, so onError still sees a live state and delivers ex to the error
                // callback.
                onError(ex);
            }
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The subscribe callback runs only when g_2.setOnce accepts s. If that callback throws, s
        // is cancelled and the failure is reported through onError.
        if (g_2.setOnce(this, s)) {
            try {
                d.accept(this);
            } catch (Throwable ex) {
                bb.b_2.b(ex);

                s.cancel();
                onError(ex);
            }
        }
    }

    @Override
    public void request(long n) {
        get().request(n);
    }
}
