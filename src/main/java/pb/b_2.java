/*
 * Same structure as the gb.a_2-facing base, but its downstream is a plain Reactive Streams
 * Subscriber and it implements i_2 upstream. onSubscribe stores the upstream subscription and
 * keeps it as the queue when it is a g_2. If c() allows, it hands this object to the downstream
 * and then calls a(). request and cancel pass straight to the upstream, while clear, isEmpty and
 * fusion use the stored queue. The flag d lets only the first onComplete or onError reach the
 * subscriber, and later errors go to sb.a_2.q.
 */
package pb;

import reactive3.f_2;
import reactive3.g_2;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import xa.i_2;

public abstract class b_2<T, R> implements i_2<T>, g_2<R> {

    protected final Subscriber<? super R> a;
    protected g_2<T> c;
    protected Subscription b;
    protected boolean d;
    protected int e;

    public b_2(Subscriber<? super R> downstream) {
        this.a = downstream;
    }

    // hook run after the downstream has been subscribed
    protected void a() {

    }

    // decides whether the downstream gets subscribed at all
    protected boolean c() {
        return true;
    }

    @Override
    public void cancel() {
        b.cancel();
    }

    @Override
    public void clear() {
        c.clear();
    }

    /**
     * Used when subclass code throws. It passes t to bb.b_2.b, cancels the upstream, and reports
     * through onError so d prevents a second terminal signal.
     */
    protected final void d(Throwable t) {
        bb.b_2.b(t);
        b.cancel();
        onError(t);
    }

    // asks the upstream queue for fusion unless bit 4 is set in the requested mode
    protected final int e(int mode) {
        f_2 qs = this.c;
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A nonzero granted mode is kept in e. A 0 result also comes back when the upstream is
            // not a g_2 queue.
            if (m != 0) {
                e = m;
            }
            return m;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return c.isEmpty();
    }

    @Override
    public final boolean offer(R o) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (d) {
            return;
        }
        d = true;
        a.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (d) {
            sb.a_2.q(t);
            return;
        }
        d = true;
        a.onError(t);
    }

    @Override
    public final void onSubscribe(Subscription s) {
        if (qb.g_2.validate(this.b, s)) {
            this.b = s;
            if (s instanceof g_2) {
                this.c = (g_2<T>) s;
            }

            // If c() returns false, the subscription is stored but the downstream is never
            // subscribed and a() is skipped.
            if (c()) {
                a.onSubscribe(this);

                a();
            }
        }
    }

    @Override
    public void request(long n) {
        b.request(n);
    }
}
